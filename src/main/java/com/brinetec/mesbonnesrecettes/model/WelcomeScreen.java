package com.brinetec.mesbonnesrecettes.model;

/**
 * Welcome screen shown while the app starts.
 */
public class WelcomeScreen
{
	public String background, text, bgColor, textColor;
	/**
	 * Stays FIT_INSIDE until something sets another stretch mode.
	 */
	public StretchMode bgStretchMode = StretchMode.FIT_INSIDE;
}
