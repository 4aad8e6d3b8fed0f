package com.brinetec.mesbonnesrecettes.controls;

import android.widget.FrameLayout;

/**
 * Where a child sits in its table cell: weight 0 fills the cell, weight 1 keeps the child's own
 * size, placed by gravity. Both inside the margins.
 */
public class MMDTableLayoutParams extends FrameLayout.LayoutParams {
	/**
	 * Only zero or not matters: 0 measures exactly to the cell, and anything else measures at most
	 * the cell.
	 */
	public int weight = 0;
	
	public MMDTableLayoutParams(int width, int height) {
		super(width, height);
	}
}
