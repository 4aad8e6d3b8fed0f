package com.brinetec.mesbonnesrecettes.model;

/**
 * A contact form.
 */
public class ContactState extends HeaderState
{
	/**
	 * Title, images and side-button actions come from HeaderState.
	 */
	public String visibility, text, icon;
}
