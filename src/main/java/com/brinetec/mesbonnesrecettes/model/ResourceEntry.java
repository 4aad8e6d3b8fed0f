package com.brinetec.mesbonnesrecettes.model;

/**
 * One downloadable resource: its path and its update time in seconds.
 */
public class ResourceEntry
{
	public String path;
	public long updated;
}
