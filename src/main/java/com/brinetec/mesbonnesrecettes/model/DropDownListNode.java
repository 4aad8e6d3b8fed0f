package com.brinetec.mesbonnesrecettes.model;

import java.util.ArrayList;

/**
 * A drop-down list of values, each with its action.
 */
public class DropDownListNode extends ViewNode
{
	/**
	 * Both lists start empty; valuesActions holds the actions for the entries of values.
	 */
	public ArrayList<String> values = new ArrayList<String>(), valuesActions = new ArrayList<String>();
	public String textColor;
	public int textSize;
	public boolean bold, italic;
}
