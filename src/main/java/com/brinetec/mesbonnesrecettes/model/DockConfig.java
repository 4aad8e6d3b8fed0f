package com.brinetec.mesbonnesrecettes.model;

import java.util.ArrayList;

/**
 * The dock at the bottom of the screens.
 */
public class DockConfig
{
	/**
	 * Starts as an empty list, so it is never null by default.
	 */
	public ArrayList<DockItem> items = new ArrayList<DockItem>();
}
