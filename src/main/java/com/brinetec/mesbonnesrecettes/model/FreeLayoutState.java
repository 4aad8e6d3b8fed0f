package com.brinetec.mesbonnesrecettes.model;

/**
 * A screen laid out by a tree of nodes.
 */
public class FreeLayoutState extends BaseState
{
	/**
	 * Root of the node tree that lays out this screen.
	 */
	public ViewNode rootNode;
}
