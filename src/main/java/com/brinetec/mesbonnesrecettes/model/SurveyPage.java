/*
 * Settings of one survey page, each group created up front. The defaults are a vertical layout,
 * single selection and answer type NONE, so a page the configuration leaves unset stacks its
 * choices and checks nothing.
 */
package com.brinetec.mesbonnesrecettes.model;

import java.util.ArrayList;

/**
 * One page of a survey: its content, its choices and how its answer is checked.
 */
public class SurveyPage
{
	public int id = -1;
	public Content content = new Content();
	public Choices choices = new Choices();
	public Answer answer = new Answer();
	
	public static class Content
	{
		public String text, picture;
	}
	
	public static class Choices
	{
		public SurveyLayout layout = SurveyLayout.VERTICAL;
		public SelectionMode selectionMode = SelectionMode.SINGLE;
		public ArrayList<SurveyChoice> options = new ArrayList<SurveyChoice>();
	}
	
	public static class Answer
	{
		public SurveyAnswerType type = SurveyAnswerType.NONE;
		public int successScore;
		public boolean retryUntilRight;
		public String successText, errorText;
		/**
		 * Both checks always exist. answer.type chooses which one applies: TEXT goes with
		 * textCheck, SELECTION with selectionCheck.
		 */
		public TextCheck textCheck = new TextCheck();
		public SelectionCheck selectionCheck = new SelectionCheck();
	}
	
	public static class TextCheck
	{
		public String text;
	}
	
	public static class SelectionCheck
	{
		public SurveyRightSelection rightSelection = new SurveyRightSelection();
	}
}
