package com.brinetec.mesbonnesrecettes.model;

/**
 * How a picture is scaled into its view.
 */
public enum StretchMode
{
	/**
	 * FIT_INSIDE is the default of PictureNode.stretchMode.
	 */
	FIT_INSIDE, FILL, MATCH_INSIDE
}
