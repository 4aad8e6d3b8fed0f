/*
 * Lays out a grid where each child control is a row container and each of its children is a cell.
 * The table is sized from the row count and the first row's cell count: rows of 3, 3 and 2 cells
 * give 3 columns by 3 rows. Cells are created against the table and added in row-major order. A
 * cell with no view is replaced by an empty TextView so later cells keep their positions. Start
 * and stop are forwarded to the table view.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinetec.mesbonnesrecettes.controls.MMDTableLayout;
import com.brinetec.mesbonnesrecettes.controls.MMDTableLayoutParams;
import com.brinetec.mesbonnesrecettes.model.GenericNode;
import com.brinetec.mesbonnesrecettes.model.LayoutHelper;
import com.brinetec.mesbonnesrecettes.model.ViewNode;

/**
 * Table group containing several row groups
 */
public class TableControl extends ControlContainer {
	public TableControl(Context context, ViewNode node)
	{
		super(context, node);
	}
	
	@Override
	public void createView(ViewGroup root, Bundle icicle)
	{
		// Find max dimensions
		int rows = children.size();
		// Only the first row sets the column count, and an empty table gets 0 by 0.
		int columns = children.size() > 0 ? ((ControlContainer) children.get(0)).children.size() : 0;
        view = new MMDTableLayout(context, columns, rows);
        ((MMDTableLayout) view).setControl(this);
        
     	((MMDTableLayout) view).setBackgroundImage(node.backgroundImage);
     	((MMDTableLayout) view).setBackgroundColor(node.backgroundColor, node.backgroundOpacity);
     	((MMDTableLayout) view).setBorder(node.borderColor, node.borderWidth);
     	((MMDTableLayout) view).setCornerRadius(node.cornerRadius);
     	
		for (int row = 0; row < children.size(); row ++) {
			ControlContainer rowControl = (ControlContainer) children.get(row);
			for (int column = 0; column < rowControl.children.size(); column ++) {
				rowControl.children.get(column).createView((ViewGroup) view, icicle);
				// The cell node supplies the horizontal alignment, while vertical alignment, fill
				// flag and margins come from its first child node.
				GenericNode cell = (GenericNode) rowControl.children.get(column).node;
				View childView = rowControl.children.get(column).getView();
				
				if (childView != null) {
					MMDTableLayoutParams param =
							new MMDTableLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					if (cell.children.size() > 0) {
						// Child aligns and as expands
						ViewNode child = cell.children.get(0);
						// A filling child gets weight 0 and any other child weight 1.
						if (child.fill) {
							// Child fills cell
							param.weight = 0;
						} else {
							// Stay at best size, may extend cell
							param.weight = 1;
						}
						
						// Vertiacl alignment
						if (child.verticalAlignment == 0) {
							// Vertical 0, 1 or other gives top, center or bottom, and the cell's
							// horizontal value ORs in left, center or right; for example 1 and 2
							// give CENTER_VERTICAL | RIGHT.
							param.gravity = Gravity.TOP;
						} else if (child.verticalAlignment == 1) {
							param.gravity = Gravity.CENTER_VERTICAL;
						} else {
							param.gravity = Gravity.BOTTOM;
						}
						
						// Horizontal alignment
						if (cell.horizontalAlignment == 0) {
							param.gravity |= Gravity.LEFT;
						} else if (cell.horizontalAlignment == 1) {
							param.gravity |= Gravity.CENTER_HORIZONTAL;
						} else {
							param.gravity |= Gravity.RIGHT;
						}

						LayoutHelper.applyMargins(param, childView, child.margins.left, child.margins.top, child.margins.right, child.margins.bottom);
					}
					
					// A cell with no child node keeps plain wrap-content params, with no gravity
					// or margins.
					childView.setLayoutParams(param);
				} else {
					// Just have an invisible view here - table needs to take it
					childView = new TextView(context);
				}
			
				// Always add, or else we'll have holes in the table
				((MMDTableLayout) view).addView(childView);
			}
		}
		
		LayoutHelper.applyPadding(view, node.padding.left, node.padding.top, node.padding.right, node.padding.bottom);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		((MMDTableLayout) view).onControlStart();
	}
	
	@Override
	public void onStop() {
		((MMDTableLayout) view).onControlStop();
		super.onStop();
	}
}
