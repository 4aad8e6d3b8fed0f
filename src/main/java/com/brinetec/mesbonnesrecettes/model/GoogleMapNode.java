/*
 * A view node that holds a url and a destination string.
 */
package com.brinetec.mesbonnesrecettes.model;

/**
 * A map.
 */
public class GoogleMapNode extends ViewNode
{
	public String url, destination;
}
