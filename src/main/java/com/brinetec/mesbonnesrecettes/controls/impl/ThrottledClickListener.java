package com.brinetec.mesbonnesrecettes.controls.impl;

import android.os.SystemClock;
import android.view.View;

/**
 * Prevent the same button from being clicked too often
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    /**
     * Starts at 0, so the first tap always passes because uptime is over 1000 ms.
     */
    private long lastClickTime;
    final SurveyControl owner;
    
    public ThrottledClickListener(SurveyControl surveyControl) {
    	this.owner = surveyControl;
    }
    
	@Override
    public final void onClick(View v) {
        final long now = SystemClock.uptimeMillis();
        final long elapsedTime = now - lastClickTime;
        // Updated only on taps that fire, so taps at 0, 800, 1600 ms fire the first and the third.
        if (elapsedTime > 1000) {
            this.lastClickTime = now;
            onThrottledClick(v);
        }
    }
    
    public abstract void onThrottledClick(View v);
}
