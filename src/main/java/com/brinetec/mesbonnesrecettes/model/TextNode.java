/*
 * A text node's content and styling: alignment starts at LEFT, and every style flag starts false.
 */
package com.brinetec.mesbonnesrecettes.model;

/**
 * A text.
 */
public class TextNode extends ViewNode
{
	public String text, textFont, textColor;
	public int textSize, lines;
	public TextAlign textAlign = TextAlign.LEFT;
	public boolean bold, italic, underline;
}
