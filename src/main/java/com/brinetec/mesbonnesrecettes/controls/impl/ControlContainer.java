/*
 * At construction, builds a child control for each child of a GenericNode through ControlFactory,
 * which can build containers in turn, so a whole tree of controls grows from one root node. Start
 * and resume reach the children after this control, while stop, pause and release reach them
 * before it.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.content.Context;

import com.brinetec.mesbonnesrecettes.model.GenericNode;
import com.brinetec.mesbonnesrecettes.model.ViewNode;

import java.util.ArrayList;

/**
 * A control with a child control for each child node; the lifecycle passes down to them.
 */
public abstract class ControlContainer extends Control {
	public final ArrayList<Control> children = new ArrayList<Control>();
	
	public ControlContainer(Context context, ViewNode node) {
		super(context, node);
		// Nodes of any other type get no child controls.
		if (node instanceof GenericNode) {
			for (ViewNode child : ((GenericNode) node).children) {
				children.add(ControlFactory.create(context, child));
			}
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		for (Control child : children) {
			child.onStart();
		}
	}
	
	@Override
	public void onStop() {
		for (Control child : children) {
			child.onStop();
		}
		super.onStop();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		for (Control child : children) {
			child.onResume();
		}
	}
	
	@Override
	public void onPause() {
		for (Control child : children) {
			child.onPause();
		}
		super.onPause();
	}
	
	@Override
	public void release() {
		for (Control child : children) {
			child.release();
		}
		super.release();
	}
}
