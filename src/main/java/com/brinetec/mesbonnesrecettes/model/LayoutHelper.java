package com.brinetec.mesbonnesrecettes.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Turns the configuration's spacings, given in dp, into a view's margins and padding.
 */
public class LayoutHelper
{
	public static int dp(Context context, int value)
	{
		// At density 1.5, 10 dp gives 15 px, and 3 dp gives 4.5, which rounds to 5.
		return Math.round(value * context.getResources().getDisplayMetrics().density);
	}
	
	public static void applyMargins(ViewGroup.MarginLayoutParams params, View view, int left, int top, int right, int bottom)
	{
		Context context = view.getContext();
		// Only sets the params; the caller still has to assign them to the view.
		params.setMargins(dp(context, left), dp(context, top), dp(context, right), dp(context, bottom));
	}
	
	public static void applyPadding(View view, int left, int top, int right, int bottom)
	{
		Context context = view.getContext();
		view.setPadding(dp(context, left), dp(context, top), dp(context, right), dp(context, bottom));
	}
	
	/** The screen that shows the controls of this context, or null when it is no screen. */
	public static Activity getCurrentScreen(Context context)
	{
		// A context that merely wraps an activity is no Activity itself, so it gives null.
		return context instanceof Activity ? (Activity) context : null;
	}
}
