package com.brinetec.mesbonnesrecettes.controls;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.brinetec.mesbonnesrecettes.R;
import com.brinetec.mesbonnesrecettes.model.LayoutHelper;
import com.brinetec.mesbonnesrecettes.model.Utils;

/**
 * The background of an MMD view: a colour with its opacity, a picture of the app folder over it,
 * and a border over both, all with the same rounded corners. Sizes are in dp.
 */
class Decoration {
	private final View view;
	private final GradientDrawable fill = new GradientDrawable();
	private final GradientDrawable border = new GradientDrawable();
	private String image;
	private boolean showImage = true;
	
	Decoration(View view) {
		this.view = view;
		fill.setColor(Color.TRANSPARENT);
		border.setColor(Color.TRANSPARENT);
	}
	
	/** Opacity runs from 0 (invisible) to 100 (solid); no colour leaves the ground clear. */
	void setColor(String color, int opacity) {
		if (color != null && !color.equals("")) {
			// Color.parseColor throws on a string it cannot read. Null or empty keeps the fill
			// colour set before.
			int rgb = Color.parseColor(color);
			// Integer maths: opacity 50 gives alpha 50 * 255 / 100 = 127.
			fill.setColor(Color.argb(opacity * 255 / 100, Color.red(rgb), Color.green(rgb), Color.blue(rgb)));
		}
		apply();
	}
	
	void setBorder(String color, int width) {
		// No colour, or a width of 0 or less, leaves the stroke set before as it was.
		if (color != null && !color.equals("") && width > 0) {
			border.setStroke(LayoutHelper.dp(view.getContext(), width), Color.parseColor(color));
		}
		apply();
	}
	
	void setCornerRadius(int radius) {
		fill.setCornerRadius(LayoutHelper.dp(view.getContext(), radius));
		border.setCornerRadius(LayoutHelper.dp(view.getContext(), radius));
		apply();
	}
	
	void setImage(String file) {
		image = file;
		apply();
	}
	
	/** The picture is shown while the control is started, and let go while it is stopped. */
	void showImage(boolean show) {
		showImage = show;
		apply();
	}
	
	/**
	 * Rebuilds the whole background after each setter, so the setters can come in any order.
	 */
	private void apply() {
		Bitmap bitmap = null;
		if (showImage && image != null && !image.equals("")) {
			String file = Utils.getAppFolder(view.getContext().getString(R.string.app_key)) + image;
			// Passes the view's current size, which is 0 by 0 before its first layout.
			bitmap = Utils.getGlobalState(view.getContext()).getBitmapCache().getBitmap(file, view.getWidth(), view.getHeight());
		}
		// A new LayerDrawable each time, with the fill at the bottom and the border on top, so the
		// picture never covers the border.
		view.setBackground(new LayerDrawable(bitmap == null ? new Drawable[] { fill, border }
				: new Drawable[] { fill, new BitmapDrawable(view.getResources(), bitmap), border }));
	}
	
	/** A view that can be tapped darkens while pressed. */
	static void showAction(View view, boolean wants) {
		view.setClickable(wants);
		StateListDrawable pressed = new StateListDrawable();
		// Black at alpha 0x40, about a quarter, tints whatever is under it.
		pressed.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(0x40000000));
		view.setForeground(wants ? pressed : null);
	}
}
