package com.brinetec.mesbonnesrecettes.model;

import java.util.ArrayList;

/**
 * Pages of text or images.
 */
public class DisplayTextState extends BaseState
{
	public String onSelect, title, icon;
	/**
	 * Starts null, unlike the lists that start empty, until it is set.
	 */
	public ArrayList<StatePage> pages;
}
