package com.brinetec.mesbonnesrecettes.model;

/**
 * Horizontal alignment of a text node.
 */
public enum TextAlign
{
	/**
	 * LEFT is the default of TextNode.textAlign.
	 */
	LEFT, CENTER, RIGHT
}
