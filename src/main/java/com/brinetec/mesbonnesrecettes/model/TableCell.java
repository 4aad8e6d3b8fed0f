package com.brinetec.mesbonnesrecettes.model;

/**
 * One cell of a table entries row.
 */
public class TableCell
{
	public String text;
}
