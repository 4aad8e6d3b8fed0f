package com.brinetec.mesbonnesrecettes.model;

import java.util.ArrayList;

/**
 * A list filled at run time, with sorting.
 */
public class DynamicListNode extends GenericNode
{
	/**
	 * Both lists start empty rather than null.
	 */
	public ArrayList<String> sortValues = new ArrayList<String>(), sortCriteria = new ArrayList<String>();
	public boolean showSearchBox, showSortButton;
}
