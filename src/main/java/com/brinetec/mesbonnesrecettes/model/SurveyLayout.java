package com.brinetec.mesbonnesrecettes.model;

/**
 * How a survey page lays out its choices: one under the other, or side by side.
 */
public enum SurveyLayout
{
	VERTICAL, HORIZONTAL;
	
	/** "horizontal" lays the choices side by side; anything else one under the other. */
	public static SurveyLayout layoutOf(String value)
	{
		// Case matters, so "Horizontal" and null both give VERTICAL.
		return "horizontal".equals(value) ? HORIZONTAL : VERTICAL;
	}
	
	/** "multiple" lets several choices be checked; anything else only one. */
	public static SelectionMode selectionModeOf(String value)
	{
		return "multiple".equals(value) ? SelectionMode.MULTIPLE : SelectionMode.SINGLE;
	}
}
