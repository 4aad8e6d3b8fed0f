package com.brinetec.mesbonnesrecettes.model;

/**
 * A free layout area.
 */
public class FreeLayoutNode extends GenericNode
{
	/**
	 * Background picture of the area; null when none is given.
	 */
	public String bgPicture;
}
