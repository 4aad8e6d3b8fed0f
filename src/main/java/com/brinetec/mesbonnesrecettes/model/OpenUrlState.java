package com.brinetec.mesbonnesrecettes.model;

/**
 * Opens a web address.
 */
public class OpenUrlState extends BaseState
{
	public String url;
}
