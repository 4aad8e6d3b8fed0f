/*
 * Handles the survey review button: taps that pass ThrottledClickListener's one-second gap call
 * the owner's onReview.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.view.View;

/**
 * Survey: forwards the click to onReview
 */
class ThrottledReviewClick extends ThrottledClickListener {
	ThrottledReviewClick(SurveyControl surveyControl) {
		super(surveyControl);
	}

	@Override
	public void onThrottledClick(View v) {
		owner.onReview();
	}
}
