package com.brinetec.mesbonnesrecettes.model;

import java.util.ArrayList;

/**
 * One row of a table entries state.
 */
public class TableRow
{
	/**
	 * cells starts null until it is set.
	 */
	public ArrayList<TableCell> cells;
}
