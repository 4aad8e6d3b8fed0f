package com.brinetec.mesbonnesrecettes.model;

/**
 * One page of a display text state.
 */
public class StatePage
{
	public String type, textFormat, path, text;
}
