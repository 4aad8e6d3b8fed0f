package com.brinetec.mesbonnesrecettes.model;

/**
 * Children scrolled vertically, optionally from a data source.
 */
public class VerticalScrollNode extends GenericNode
{
	/**
	 * Null by default, since nothing here sets it.
	 */
	public String dataSource;
}
