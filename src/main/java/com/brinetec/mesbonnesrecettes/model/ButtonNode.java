/*
 * A view node that adds one field of its own, its text.
 */
package com.brinetec.mesbonnesrecettes.model;

/**
 * A button.
 */
public class ButtonNode extends ViewNode
{
	public String text;
}
