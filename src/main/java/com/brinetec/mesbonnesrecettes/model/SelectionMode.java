package com.brinetec.mesbonnesrecettes.model;

/**
 * How many choices of a survey page may be checked at once.
 */
public enum SelectionMode
{
	/**
	 * SINGLE is the default; SurveyLayout.selectionModeOf parses it.
	 */
	SINGLE, MULTIPLE
}
