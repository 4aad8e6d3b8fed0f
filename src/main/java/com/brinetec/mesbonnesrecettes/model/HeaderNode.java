package com.brinetec.mesbonnesrecettes.model;

/**
 * A header bar with a title, images and side buttons.
 */
public class HeaderNode extends GenericNode
{
	public String title, headerImage, leftImage, rightImage, leftClick, rightClick;
	/**
	 * Shown unless visible is set false. The fields are the same as in HeaderState.
	 */
	public boolean visible = true;
}
