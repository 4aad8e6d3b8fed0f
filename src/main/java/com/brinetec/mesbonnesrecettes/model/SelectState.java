package com.brinetec.mesbonnesrecettes.model;

import java.util.ArrayList;

/**
 * A menu of items.
 */
public class SelectState extends HeaderState
{
	/**
	 * Starts null until it is set.
	 */
	public ArrayList<SelectMenuItem> menuItems;
}
