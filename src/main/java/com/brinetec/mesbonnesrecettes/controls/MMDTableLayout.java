/*
 * Measures and places children in a grid, where child i sits in row i / columns and column i %
 * columns. onMeasure stores the cell width and the row heights in fields, and onLayout then reads
 * them, so layout depends on a measure pass having run over the same children. Inside its cell,
 * each child is set by its margins and by the gravity and weight in its MMDTableLayoutParams.
 */
package com.brinetec.mesbonnesrecettes.controls;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The table of a table node: its children, added row by row, laid out in columns of the same
 * width. Rows share a height that the table is given, else each is as high as its highest cell.
 */
public class MMDTableLayout extends MMDFrameLayout {
	private final int columns;
	private final int rows;
	private int cellWidth;
	private int[] rowHeights = new int[0];
	
	public MMDTableLayout(Context context, int columns, int rows) {
		super(context);
		// At least one column, so the divisions by columns below never divide by zero.
		this.columns = Math.max(1, columns);
		this.rows = rows;
	}
	
	@Override
	protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
		// Children added without params get table params, which the casts in params() need.
		return new MMDTableLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	private MMDTableLayoutParams params(View child) {
		return (MMDTableLayoutParams) child.getLayoutParams();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
		// Enough rows for all children, rounded up, but never fewer than the rows given: 7
		// children in 3 columns give (7 + 2) / 3 = 3 rows.
		rowHeights = new int[Math.max(rows, (getChildCount() + columns - 1) / columns)];
		
		int height = getPaddingTop() + getPaddingBottom();
		// With an exact height, every row gets an equal share of the inner height: 300 px over 3
		// rows gives 100 each, and any remainder stays unused at the bottom.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
			for (int row = 0; row < rowHeights.length; row++) {
				rowHeights[row] = (height - getPaddingTop() - getPaddingBottom()) / rowHeights.length;
			}
		} else {
			// Otherwise each child is first measured with no height limit, and each row is as high
			// as its tallest child plus that child's vertical margins.
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				measureInCell(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				rowHeights[i / columns] = Math.max(rowHeights[i / columns], child.getMeasuredHeight() + params(child).topMargin + params(child).bottomMargin);
			}
			for (int rowHeight : rowHeights) {
				height += rowHeight;
			}
		}
		
		// In the second pass each child gets its row's height less its margins: exactly for weight
		// 0, and as a limit for other weights, as measureInCell does for width.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int cellHeight = Math.max(0, rowHeights[i / columns] - params(child).topMargin - params(child).bottomMargin);
			measureInCell(child, MeasureSpec.makeMeasureSpec(cellHeight, params(child).weight == 0 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
		}
		setMeasuredDimension(width, height);
	}
	
	private void measureInCell(View child, int heightSpec) {
		MMDTableLayoutParams param = params(child);
		int width = Math.max(0, cellWidth - param.leftMargin - param.rightMargin);
		child.measure(MeasureSpec.makeMeasureSpec(width, param.weight == 0 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST), heightSpec);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int rowTop = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			// At the start of each new row, move down by the height of the row just finished.
			if (i > 0 && i % columns == 0) {
				rowTop += rowHeights[i / columns - 1];
			}
			View child = getChildAt(i);
			MMDTableLayoutParams param = params(child);
			int cellLeft = getPaddingLeft() + (i % columns) * cellWidth;
			Rect cell = new Rect(cellLeft + param.leftMargin, rowTop + param.topMargin,
					cellLeft + cellWidth - param.rightMargin, rowTop + rowHeights[i / columns] - param.bottomMargin);
			Rect placed = new Rect();
			// Sets the measured child inside its cell by its gravity, or at the top left when no
			// gravity is set (-1).
			Gravity.apply(param.gravity == -1 ? Gravity.TOP | Gravity.LEFT : param.gravity,
					child.getMeasuredWidth(), child.getMeasuredHeight(), cell, placed);
			child.layout(placed.left, placed.top, placed.right, placed.bottom);
		}
	}
}
