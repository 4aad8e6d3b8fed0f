package com.brinetec.mesbonnesrecettes.model;

/**
 * A layout state shown between two others.
 */
public class InterstitialState extends FreeLayoutState
{
	/**
	 * Kept as the configuration's text rather than an enum.
	 */
	public String displayMode;
}
