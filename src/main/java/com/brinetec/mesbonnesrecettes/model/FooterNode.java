package com.brinetec.mesbonnesrecettes.model;

/**
 * A footer bar.
 */
public class FooterNode extends GenericNode
{
	/**
	 * The footer shows unless visible is set false.
	 */
	public boolean visible = true;
}
