package com.brinetec.mesbonnesrecettes.model;

import java.util.ArrayList;

/**
 * A survey: its options, its pages and what its end shows and sends.
 */
public class Survey
{
	/**
	 * -1 means no id was read. SurveyNode.surveyId uses the same mark.
	 */
	public int id = -1;
	public String name;
	public Config config = new Config();
	public ArrayList<SurveyPage> pages = new ArrayList<SurveyPage>();
	public Ending ending = new Ending();
	
	public static class Config
	{
		/** A finished single usage survey shows only its ending when shown again. */
		public boolean singleUsage;
		/**
		 * Every part starts made and inactive, so none is shown unless it is turned on.
		 */
		public Part welcome = new Part();
	}
	
	public static class Ending
	{
		public Part score = new Part(), goodbye = new Part();
		public CollectedData collectedData = new CollectedData();
	}
	
	public static class CollectedData
	{
		public SendToEmail sendToEmail = new SendToEmail();
	}
	
	public static class SendToEmail
	{
		/**
		 * The collected data is sent to email only while this is true.
		 */
		public boolean active;
		public String email;
	}
	
	/** A part of the survey that is shown only when active. */
	public static class Part
	{
		public boolean active;
		public String text;
	}
}
