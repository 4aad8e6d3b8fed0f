package com.brinetec.mesbonnesrecettes.model;

/**
 * A web page, or HTML text when it has no url.
 */
public class HtmlNode extends ViewNode
{
	/**
	 * url takes precedence, and text is shown only when url is missing.
	 */
	public String text, url;
}
