package com.brinetec.mesbonnesrecettes.model;

import java.util.ArrayList;

/**
 * A node that holds child nodes.
 */
public class GenericNode extends ViewNode
{
	/**
	 * Starts as an empty list, so it is never null by default.
	 */
	public ArrayList<ViewNode> children = new ArrayList<ViewNode>();
	public int childrenPosition, horizontalAlignment;
	public String formName;
}
