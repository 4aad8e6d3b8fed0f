package com.brinetec.mesbonnesrecettes.controls.impl;

import android.view.View;

/**
 * Survey: forwards the click on the Next under an answer's result to onNext
 */
class ThrottledResultNextClick extends ThrottledClickListener {
	/**
	 * Same as the other Next listeners: calls onNext at most once per second.
	 */
	ThrottledResultNextClick(SurveyControl surveyControl) {
		super(surveyControl);
	}

	@Override
	public void onThrottledClick(View v) {
		// While the result shows, onNext moves to the next page instead of checking again.
		owner.onNext();
	}
}
