/*
 * Draws a separator as a custom view filled with the node's border color at opacity 100, then
 * applies the node's padding; it has no children and no click action.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.brinetec.mesbonnesrecettes.controls.MMDSeparator;
import com.brinetec.mesbonnesrecettes.model.LayoutHelper;
import com.brinetec.mesbonnesrecettes.model.SeparatorNode;
import com.brinetec.mesbonnesrecettes.model.ViewNode;

public class SeparatorControl extends Control {
	protected final SeparatorNode model;
	
	/**
	 * The same object as view, kept typed so separator-specific setters can be called.
	 */
	protected MMDSeparator separator;
	
	public SeparatorControl(Context context, ViewNode node)
	{
		super(context, node);
		this.model = (SeparatorNode) node;
	}
	
	@Override
	public void createView(ViewGroup root, Bundle icicle)
	{
		// The view is built in code, so root is not used.
		view = new MMDSeparator(context);
		separator = (MMDSeparator) view;
		separator.setControl(this);
		
		// Separator is drawn in the border color
		separator.setBackgroundColor(node.borderColor, 100);
		LayoutHelper.applyPadding(view, node.padding.left, node.padding.top, node.padding.right, node.padding.bottom);
	}
}
