package com.brinetec.mesbonnesrecettes.model;

/**
 * A picture: a file of the app folder, or ds://key for one that the data source names.
 */
public class PictureNode extends ViewNode
{
	/**
	 * Empty rather than null by default.
	 */
	public String picture = "";
	public BorderEffect effect;
	public StretchMode stretchMode = StretchMode.FIT_INSIDE;
	public boolean hideIfEmpty;
}
