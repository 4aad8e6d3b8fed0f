package com.brinetec.mesbonnesrecettes.controls.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.brinetec.mesbonnesrecettes.model.LayoutHelper;
import com.brinetec.mesbonnesrecettes.model.SizeUnit;
import com.brinetec.mesbonnesrecettes.model.ViewNode;

/**
 * Shows one node of a layout state: createView makes its view, and the screen passes its
 * lifecycle on.
 */
public abstract class Control {
	public final Context context;
	public final ViewNode node;
	/**
	 * Set by createView. It is null before that and after release.
	 */
	protected View view;
	
	public Control(Context context, ViewNode node) {
		this.context = context;
		this.node = node;
	}
	
	/**
	 * Makes the view; root is the group that will hold it, which the view is not added to here.
	 */
	public abstract void createView(ViewGroup root, Bundle icicle);
	
	public View getView() {
		return view;
	}
	
	public void onStart() {
	}
	
	public void onStop() {
	}
	
	public void onResume() {
	}
	
	public void onPause() {
	}
	
	/**
	 * Lets the view go once the screen is gone.
	 */
	public void release() {
		// Subclasses free their own things before calling this, since afterwards getView returns
		// null.
		view = null;
	}
	
	/**
	 * A picture handed in from outside; controls that show none ignore it.
	 */
	public void setPreview(Object preview) {
	}
	
	/**
	 * What the control's content can be shared as, or null.
	 */
	public Uri getShareUri() {
		return null;
	}
	
	/**
	 * The node's width in pixels: dp, or percent of the screen's width.
	 */
	public int getTargetWidth() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Multiplied before divided, so small percents don't round to 0: 50 on a 1080 px wide
		// screen gives 540.
		return node.sizeUnit == SizeUnit.SIZE_UNIT_PERCENT ? metrics.widthPixels * node.width / 100 : LayoutHelper.dp(context, node.width);
	}
	
	/**
	 * The node's height in pixels: dp, or percent of the screen's height.
	 */
	public int getTargetHeight() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Same rule on the screen's height: 25 of 1920 px gives 480.
		return node.sizeUnit == SizeUnit.SIZE_UNIT_PERCENT ? metrics.heightPixels * node.height / 100 : LayoutHelper.dp(context, node.height);
	}
}
