package com.brinetec.mesbonnesrecettes.model;

/**
 * Effect drawn at a picture's edges.
 */
public enum BorderEffect
{
	/**
	 * PictureNode.effect has no default, so it stays null unless set.
	 */
	FADING
}
