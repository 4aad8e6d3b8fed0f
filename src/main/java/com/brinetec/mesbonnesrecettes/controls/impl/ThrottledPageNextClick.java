package com.brinetec.mesbonnesrecettes.controls.impl;

import android.view.View;

/**
 * Survey: forwards the click on a page's Next to onNext
 */
class ThrottledPageNextClick extends ThrottledClickListener {
	/**
	 * Calls onNext at most once per second through the parent throttle.
	 */
	ThrottledPageNextClick(SurveyControl surveyControl) {
		super(surveyControl);
	}

	@Override
	public void onThrottledClick(View v) {
		// On a page, onNext saves and checks the answer.
		owner.onNext();
	}
}
