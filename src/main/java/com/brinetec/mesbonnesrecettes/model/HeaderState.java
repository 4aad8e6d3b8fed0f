package com.brinetec.mesbonnesrecettes.model;

/**
 * A state with a header bar: title, images and the actions of its side buttons.
 */
public class HeaderState extends BaseState
{
	/**
	 * The same fields as HeaderNode, for states that are not laid out by nodes.
	 */
	public String title, headerImage, leftImage, rightImage, leftClick, rightClick;
}
