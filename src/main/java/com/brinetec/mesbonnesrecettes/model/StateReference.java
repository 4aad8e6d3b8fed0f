package com.brinetec.mesbonnesrecettes.model;

/**
 * Byte offset of a state element in the configuration, found by collectStates.
 */
public class StateReference
{
	public String id;
	/**
	 * Bytes from the file's start, passed to skipBytes before the parse.
	 */
	public long offset;
}
