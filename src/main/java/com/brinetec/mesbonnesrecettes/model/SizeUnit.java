package com.brinetec.mesbonnesrecettes.model;

/**
 * How a node's width and height are read: fixed dp, or percent of the screen.
 */
public enum SizeUnit
{
	/**
	 * With percent, 50 means half of the screen's width or height.
	 */
	SIZE_UNIT_DP, SIZE_UNIT_PERCENT
}
