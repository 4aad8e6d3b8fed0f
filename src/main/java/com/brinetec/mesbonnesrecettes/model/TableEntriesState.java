package com.brinetec.mesbonnesrecettes.model;

import java.util.ArrayList;

/**
 * A table of text rows.
 */
public class TableEntriesState extends BaseState
{
	public String onSelect, text, title, icon;
	/**
	 * rows starts null until it is set.
	 */
	public ArrayList<TableRow> rows;
}
