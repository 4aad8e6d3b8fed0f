package com.brinetec.mesbonnesrecettes.controls.impl;

import android.view.View;

/**
 * Survey: forwards the click to onReview
 */
class ThrottledReviewClick extends ThrottledClickListener {
	/**
	 * Calls onReview at most once per second through the parent throttle.
	 */
	final SurveyControl owner5;
	
	ThrottledReviewClick(SurveyControl pollControl) {
		super(pollControl);
		this.owner5 = pollControl;
	}

	@Override
	public void onThrottledClick(View arg0) {
		owner5.onReview();
	}
}
