package com.brinetec.mesbonnesrecettes.model;

/**
 * Plays a media stream.
 */
public class MediaStreamState extends BaseState
{
	public String url;
}
