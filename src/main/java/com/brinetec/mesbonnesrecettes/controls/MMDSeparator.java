package com.brinetec.mesbonnesrecettes.controls;

import android.content.Context;
import android.view.View;

import com.brinetec.mesbonnesrecettes.controls.impl.Control;

/**
 * The line of a separator node: a solid block of its colour.
 */
public class MMDSeparator extends View {
	protected final Decoration decoration = new Decoration(this);
	protected Control control;
	
	public MMDSeparator(Context context) {
		super(context);
	}
	
	public void setControl(Control control) {
		this.control = control;
	}
	
	/**
	 * The whole line is the decoration's fill. Opacity runs from 0 to 100, and no colour leaves it
	 * clear.
	 */
	public void setBackgroundColor(String color, int opacity) {
		decoration.setColor(color, opacity);
	}
}
