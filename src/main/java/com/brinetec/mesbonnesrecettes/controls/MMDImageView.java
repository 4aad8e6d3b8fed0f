package com.brinetec.mesbonnesrecettes.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brinetec.mesbonnesrecettes.controls.impl.Control;
import com.brinetec.mesbonnesrecettes.model.ActionView;

/**
 * The image of a picture node, over its background, with edges that may fade out.
 */
public class MMDImageView extends ImageView implements ActionView {
	protected final Decoration decoration = new Decoration(this);
	protected Control control;
	protected boolean fadingEdges = false;
	
	public MMDImageView(Context context) {
		super(context);
	}
	
	public MMDImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setControl(Control control) {
		this.control = control;
	}
	
	public void setBackgroundColor(String color, int opacity) {
		decoration.setColor(color, opacity);
	}
	
	public void setBorder(String color, int width) {
		decoration.setBorder(color, width);
	}
	
	/** The picture fades out over the outer eighth of its view on every side. */
	public void setDrawFadingEdges() {
		fadingEdges = true;
		invalidate();
	}
	
	@Override
	public void setWantsToShowSomething(boolean wants) {
		Decoration.showAction(this, wants);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Without fading edges, the view draws as a plain ImageView.
		if (!fadingEdges) {
			super.onDraw(canvas);
			return;
		}
		int width = getWidth();
		int height = getHeight();
		// An eighth of the shorter side: 400 by 240 px gives 30 px on every side.
		int edge = Math.min(width, height) / 8;
		// The picture goes into an offscreen layer, so DST_OUT erases only from it and not from
		// the background already drawn.
		int layer = canvas.saveLayer(0, 0, width, height, null);
		super.onDraw(canvas);
		Paint paint = new Paint();
		// DST_OUT removes the layer's pixels where the paint is opaque. Black at the outer edge
		// erases fully, and transparent further in keeps them.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		// Each side: where the gradient is solid and where it is clear, then the strip it covers
		int[][] sides = {
				{ 0, 0, edge, 0, 0, 0, edge, height },
				{ width, 0, width - edge, 0, width - edge, 0, width, height },
				{ 0, 0, 0, edge, 0, 0, width, edge },
				{ 0, height, 0, height - edge, 0, height - edge, width, height } };
		for (int[] side : sides) {
			// The gradient runs from the side inward, and each rect covers only that side's strip.
			paint.setShader(new LinearGradient(side[0], side[1], side[2], side[3], Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
			canvas.drawRect(side[4], side[5], side[6], side[7], paint);
		}
		// Restoring draws the faded layer onto the canvas.
		canvas.restoreToCount(layer);
	}
}
