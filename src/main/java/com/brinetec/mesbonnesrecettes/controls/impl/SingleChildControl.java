package com.brinetec.mesbonnesrecettes.controls.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinetec.mesbonnesrecettes.model.ViewNode;

/**
 * group containing one child, uses an empty text view if no children
 */
public class SingleChildControl extends ControlContainer {
	/**
	 * Makes no view of its own; it uses the view of its only child.
	 */
	public SingleChildControl(Context context, ViewNode node)
	{
		super(context, node);
	}
	
	@Override
	public void createView(ViewGroup root, Bundle icicle)
	{
		if (children.size() == 0) {
			// Empty container
			view = new TextView(context);
		} else {
			// Else pass through to only child
			children.get(0).createView(root, icicle);
			view = children.get(0).getView();
		}
	}
}
