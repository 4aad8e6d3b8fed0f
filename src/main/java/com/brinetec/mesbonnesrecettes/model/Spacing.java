package com.brinetec.mesbonnesrecettes.model;

/**
 * Four distances in dp, as margins or padding.
 */
public class Spacing
{
	public int left, top, right, bottom;

	/**
	 * Values stay in dp; LayoutHelper turns them into pixels.
	 */
	public Spacing(int left, int top, int right, int bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
