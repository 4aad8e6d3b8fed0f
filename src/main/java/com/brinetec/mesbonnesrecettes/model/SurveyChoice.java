package com.brinetec.mesbonnesrecettes.model;

/**
 * One choice of a survey page.
 */
public class SurveyChoice
{
	/**
	 * -1 until an id is read. Right answers name choices by this id.
	 */
	public int id = -1;
	public String text, picture;
}
