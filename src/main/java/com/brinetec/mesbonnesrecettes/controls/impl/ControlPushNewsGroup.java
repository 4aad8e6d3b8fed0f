/*
 * Builds the push-news screen by inflating a fixed layout, placing only the node's first child
 * inside its middle bar and wiring the hide and delete buttons to listeners that finish the
 * hosting activity. The child control creates its view against the inflated view as parent, then
 * gets fill-both layout params with its own node margins before being added. Padding from this
 * node is applied last. Release is overridden, so the base class tears nothing down.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinetec.mesbonnesrecettes.R;
import com.brinetec.mesbonnesrecettes.model.GenericNode;
import com.brinetec.mesbonnesrecettes.model.LayoutHelper;
import com.brinetec.mesbonnesrecettes.model.ViewNode;

/**
 * Pushnews: group containing a Screen + buttons below
 */
public class ControlPushNewsGroup extends ControlContainer {
	/**
	 * The same node as the base node field, cast once so the generic node's children can be
	 * counted.
	 */
	protected GenericNode model;
	
	public ControlPushNewsGroup(Context context, ViewNode node) {
		super(context, node);
		this.model = (GenericNode) node;
	}

	/**
	 * Inflating with attachToRoot false leaves the view unattached; the caller is left to add it.
	 */
	@Override
	public void createView(ViewGroup root, Bundle icicle) {
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     	view = vi.inflate(R.layout.ctpushnews, root, false);

     	// With no child nodes, the middle bar stays empty and only the buttons and padding are set
     	// up; children after the first never get a view here.
     	if (model.children.size() > 0) {
     		// Attach to root, else we won't have a layoutparams to modify
     		children.get(0).createView((ViewGroup) view, icicle);
     		View childView = children.get(0).getView();
     		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
     		LayoutHelper.applyMargins(param, view, children.get(0).node.margins.left, children.get(0).node.margins.top, children.get(0).node.margins.right, children.get(0).node.margins.bottom);
		
     		childView.setLayoutParams(param);
     		((LinearLayout) view.findViewById(R.id.middlebar)).addView(childView);
     	}

     	((Button) view.findViewById(R.id.hidebutton)).setOnClickListener(new PushNewsHideListener(this));
     	((Button) view.findViewById(R.id.deletebutton)).setOnClickListener(new PushNewsDeleteListener(this));
     	
		LayoutHelper.applyPadding(view, this.node.padding.left, this.node.padding.top, this.node.padding.right, this.node.padding.bottom);
	}
	
	@Override
	public void release() {
		// Intentionally empty, skips the default release
	}
}
