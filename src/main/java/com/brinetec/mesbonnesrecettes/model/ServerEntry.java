package com.brinetec.mesbonnesrecettes.model;

/**
 * One server of the server list.
 */
public class ServerEntry
{
	public String address;
}
