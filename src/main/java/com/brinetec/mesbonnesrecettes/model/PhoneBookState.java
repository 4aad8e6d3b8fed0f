package com.brinetec.mesbonnesrecettes.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A list of contacts.
 */
public class PhoneBookState extends HeaderState
{
	/**
	 * Starts null; finish needs it set before it is called.
	 */
	public ArrayList<PhoneContact> contacts;

	/**
	 * Called once every contact is read: orders the contacts by last name, then first name.
	 */
	public void finish()
	{
		Collections.sort(contacts, new Comparator<PhoneContact>()
		{
			@Override
			public int compare(PhoneContact a, PhoneContact b)
			{
				// Case is ignored, so "smith" and "Smith" sort together.
				return name(a).compareToIgnoreCase(name(b));
			}
		});
	}

	private static String name(PhoneContact contact)
	{
		// A missing part counts as empty, so a contact with no last name sorts before the named
		// ones.
		return (contact.lastName == null ? "" : contact.lastName) + " " + (contact.firstName == null ? "" : contact.firstName);
	}
}
