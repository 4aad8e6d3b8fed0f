/*
 * Stacks all child controls on top of each other inside a custom frame layout that also draws the
 * node's background image, color, border and rounded corners. Each child view gets fill-both,
 * top-gravity params with its own margins, and children that produce no view are skipped. A
 * non-empty action makes the whole frame clickable through FrameGroupClickListener. Start and stop
 * are forwarded to the frame, which is set only in createView, so createView must run before
 * onStart.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinetec.mesbonnesrecettes.controls.MMDFrameLayout;
import com.brinetec.mesbonnesrecettes.model.ActionView;
import com.brinetec.mesbonnesrecettes.model.LayoutHelper;
import com.brinetec.mesbonnesrecettes.model.StackNode;
import com.brinetec.mesbonnesrecettes.model.ViewNode;

/**
 * Frame group containing one or more children
 */
public class FrameGroupControl extends ControlContainer {
	protected final StackNode model;
	
	/**
	 * The same object as view, kept typed so frame-specific setters and lifecycle hooks need no
	 * casts.
	 */
	protected MMDFrameLayout frame;
	
	public FrameGroupControl(Context context, ViewNode node)
	{
		super(context, node);
		this.model = (StackNode) node;
	}

	@Override
	public void createView(ViewGroup root, Bundle icicle) {
	     view = new MMDFrameLayout(context);
	     frame = (MMDFrameLayout) view;
     	frame.setControl(this);
     	
     	frame.setBackgroundImage(node.backgroundImage);
     	frame.setBackgroundColor(node.backgroundColor, node.backgroundOpacity);
     	frame.setBorder(node.borderColor, node.borderWidth);
     	frame.setCornerRadius(node.cornerRadius);
     	
     	// Go through children and stack them
     	for (int i = 0; i < children.size(); i++) {
     		// Each child builds its view with the frame as parent and is added in list order, so
     		// later children are drawn above earlier ones.
     		children.get(i).createView((ViewGroup) view, icicle);
     		View childView = children.get(i).getView();
     		
     		// Handle fill
     		if (childView != null) {
     			FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
     			LayoutHelper.applyMargins(param, view, children.get(i).node.margins.left, children.get(i).node.margins.top, children.get(i).node.margins.right, children.get(i).node.margins.bottom);
     			param.gravity = Gravity.TOP;
     			childView.setLayoutParams(param);
     		
     			frame.addView(childView);
     		}
     	}
     	
     	// Only a non-empty action installs the click listener and flags the view as showing
     	// something.
     	if (!node.action.equals("")) {
     		view.setOnClickListener(new FrameGroupClickListener(this));
     		((ActionView) view).setWantsToShowSomething(true);
     	}
     	
		LayoutHelper.applyPadding(view, node.padding.left, node.padding.top, node.padding.right, node.padding.bottom);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		frame.onControlStart();
	}
	
	@Override
	public void onStop() {
		// Stop mirrors start: here the frame stops before the base, while onStart runs the base
		// before the frame.
		frame.onControlStop();
		super.onStop();
	}
}
