package com.brinetec.mesbonnesrecettes.controls.impl;

import java.util.ArrayList;

/**
 * State of a group, contains item states
 */
public class GroupState {
	/**
	 * Mutable per page state; items follow the page's choice order.
	 */
	public boolean checked = false;
	public int count = 0;
	public ArrayList<ItemState> items = new ArrayList<ItemState>();
}
