package com.brinetec.mesbonnesrecettes.model;

import java.util.TreeSet;

/**
 * The ids of the choices that make a right answer.
 */
public class SurveyRightSelection
{
	/**
	 * TreeSet keeps the ids sorted and unique.
	 */
	public TreeSet<Integer> ids = new TreeSet<Integer>();
	
	/** Reads ids separated by semicolons, such as "1;3"; parts that are no number are passed over. */
	public static SurveyRightSelection rightSelectionOf(String value)
	{
		SurveyRightSelection selection = new SurveyRightSelection();
		// Null reads as empty. "1; x;3;3" gives {1, 3}: spaces are trimmed and repeats collapse.
		for (String part : (value == null ? "" : value).split(";"))
		{
			try
			{
				selection.ids.add(Integer.parseInt(part.trim()));
			}
			catch (NumberFormatException e) {}
		}
		return selection;
	}
}
