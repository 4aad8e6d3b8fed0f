package com.brinetec.mesbonnesrecettes.model;

/**
 * Shows an RSS feed.
 */
public class RssStreamState extends HeaderState
{
	public String url;
}
