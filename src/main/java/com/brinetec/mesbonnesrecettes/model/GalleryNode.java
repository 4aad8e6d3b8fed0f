package com.brinetec.mesbonnesrecettes.model;

/**
 * A gallery of pictures.
 */
public class GalleryNode extends GenericNode
{
	public boolean showLr, autoScroll;
	/**
	 * Pause between automatic scrolls while autoScroll is on.
	 */
	public int scrollPause;
	public String dataSource;
}
