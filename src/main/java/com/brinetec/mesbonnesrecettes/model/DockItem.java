package com.brinetec.mesbonnesrecettes.model;

/**
 * One item of the dock: caption, icon and the state it opens.
 */
public class DockItem
{
	/**
	 * onSelect holds the id of the state that the item opens.
	 */
	public String onSelect, caption, icon;
}
