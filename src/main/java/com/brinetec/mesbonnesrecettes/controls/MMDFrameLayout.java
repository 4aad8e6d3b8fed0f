/*
 * A frame layout whose background comes from the Decoration it owns; each setter passes its value
 * on, and the background is rebuilt. onControlStop drops the picture from the background and
 * onControlStart brings it back, so a stopped frame keeps only its colour and border.
 */
package com.brinetec.mesbonnesrecettes.controls;

import android.content.Context;
import android.widget.FrameLayout;

import com.brinetec.mesbonnesrecettes.controls.impl.Control;
import com.brinetec.mesbonnesrecettes.model.ActionView;

/**
 * The frame of a stack node: its children on top of each other, over its background.
 */
public class MMDFrameLayout extends FrameLayout implements ActionView {
	protected final Decoration decoration = new Decoration(this);
	protected Control control;
	
	public MMDFrameLayout(Context context) {
		super(context);
	}
	
	public void setControl(Control control) {
		this.control = control;
	}
	
	public void setBackgroundImage(String file) {
		decoration.setImage(file);
	}
	
	public void setBackgroundColor(String color, int opacity) {
		decoration.setColor(color, opacity);
	}
	
	public void setBorder(String color, int width) {
		decoration.setBorder(color, width);
	}
	
	public void setCornerRadius(int radius) {
		decoration.setCornerRadius(radius);
	}
	
	public void onControlStart() {
		decoration.showImage(true);
	}
	
	public void onControlStop() {
		decoration.showImage(false);
	}
	
	@Override
	public void setWantsToShowSomething(boolean wants) {
		// With wants false the frame stops taking clicks and loses its pressed tint.
		Decoration.showAction(this, wants);
	}
}
