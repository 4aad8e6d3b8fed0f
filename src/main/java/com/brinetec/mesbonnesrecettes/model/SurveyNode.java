package com.brinetec.mesbonnesrecettes.model;

/**
 * Shows the survey whose id is surveyId.
 */
public class SurveyNode extends ViewNode
{
	/**
	 * Matched against Survey.id; -1 is the unset mark on both.
	 */
	public int surveyId = -1;
	public String textFont, textColor;
}
