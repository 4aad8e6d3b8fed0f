package com.brinetec.mesbonnesrecettes.model;

/**
 * Shows a web page or HTML text.
 */
public class ShowHtmlState extends HeaderState
{
	public String onSelect, url, html;
}
