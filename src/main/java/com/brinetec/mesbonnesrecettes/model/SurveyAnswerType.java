package com.brinetec.mesbonnesrecettes.model;

/**
 * How a survey page's answer is checked: not at all, by the checked choices, or by a typed text.
 */
public enum SurveyAnswerType
{
	NONE, SELECTION, TEXT;
	
	public static SurveyAnswerType answerTypeOf(String value)
	{
		// Anything but exactly "selection" or "text", null included, gives NONE.
		return "selection".equals(value) ? SELECTION : "text".equals(value) ? TEXT : NONE;
	}
}
