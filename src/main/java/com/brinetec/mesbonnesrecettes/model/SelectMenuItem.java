package com.brinetec.mesbonnesrecettes.model;

/**
 * One item of a select state's menu.
 */
public class SelectMenuItem
{
	/**
	 * onSelect holds the action that runs when the item is tapped.
	 */
	public String title, icon, onSelect, text;
}
