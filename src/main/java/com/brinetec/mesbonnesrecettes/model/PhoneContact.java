package com.brinetec.mesbonnesrecettes.model;

/**
 * One contact of a phone book state.
 */
public class PhoneContact
{
	/**
	 * Any field may be null; sorting treats a null name as empty.
	 */
	public String firstName, lastName, position, company, mainPhone, secondaryPhone, email, notes, picture;
}
