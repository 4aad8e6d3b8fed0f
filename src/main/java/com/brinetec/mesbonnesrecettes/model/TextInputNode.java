/*
 * Text field node: its font, colour, size and style flags, with the input format starting as plain
 * TEXT.
 */
package com.brinetec.mesbonnesrecettes.model;

/**
 * A text field.
 */
public class TextInputNode extends ViewNode
{
	public String textFont, textColor;
	public int textSize;
	public boolean bold, italic, multiline, hidden, mandatory;
	public InputFormat inputFormat = InputFormat.TEXT;
}
