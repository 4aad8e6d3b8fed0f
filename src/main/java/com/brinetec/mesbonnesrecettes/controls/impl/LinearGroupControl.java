/*
 * Wraps the node's first child in a plain LinearLayout with a black background. That child gets
 * fill-both layout params with its own node margins, and any further children get no view. Padding
 * comes from this node's left, top and bottom values, with the right side set to a fixed 1.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brinetec.mesbonnesrecettes.model.GenericNode;
import com.brinetec.mesbonnesrecettes.model.LayoutHelper;
import com.brinetec.mesbonnesrecettes.model.ViewNode;

/**
 * Linear group containing one item
 */
public class LinearGroupControl extends ControlContainer {
	protected GenericNode model;
	
	public LinearGroupControl(Context context, ViewNode node) {
		super(context, node);
		this.model = (GenericNode) node;
	}

	@Override
	public void createView(ViewGroup root, Bundle icicle) {
		view = new LinearLayout(context);
     	// Black shows wherever the child's margins or the padding leave the layout uncovered.
     	view.setBackgroundColor(Color.BLACK);
     		
     	// With no child nodes the result is an empty black layout with padding only.
     	if (model.children.size() > 0) {
     		// Attach to root
     		children.get(0).createView((ViewGroup) view, icicle);
     		View childView = children.get(0).getView();
     		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
     		LayoutHelper.applyMargins(param, view, children.get(0).node.margins.left, children.get(0).node.margins.top, children.get(0).node.margins.right, children.get(0).node.margins.bottom);
		
     		childView.setLayoutParams(param);
     		((LinearLayout) view).addView(childView);
     	}
     	
		LayoutHelper.applyPadding(view, node.padding.left, node.padding.top, 1, node.padding.bottom);
	}
}
