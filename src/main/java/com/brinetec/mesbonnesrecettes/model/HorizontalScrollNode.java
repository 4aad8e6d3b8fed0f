package com.brinetec.mesbonnesrecettes.model;

/**
 * Children scrolled horizontally, optionally from a data source.
 */
public class HorizontalScrollNode extends GenericNode
{
	/**
	 * Optional; names the data source that the children come from.
	 */
	public String dataSource;
}
