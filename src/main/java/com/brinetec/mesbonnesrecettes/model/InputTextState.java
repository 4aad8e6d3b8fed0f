package com.brinetec.mesbonnesrecettes.model;

/**
 * A text the user types, kept under a storage name.
 */
public class InputTextState extends BaseState
{
	/**
	 * storage is the name that the typed text is kept under.
	 */
	public String onSelect, title, icon, text, storage, defaultValue;
}
