package com.brinetec.mesbonnesrecettes.controls.impl;

import android.view.View;

/**
 * Survey: forwards the click on the welcome's Next to onNext
 */
class ThrottledWelcomeNextClick extends ThrottledClickListener {
	/**
	 * Calls onNext at most once per second through the parent throttle.
	 */
	ThrottledWelcomeNextClick(SurveyControl surveyControl) {
		super(surveyControl);
	}

	@Override
	public void onThrottledClick(View v) {
		// The welcome's page is -1, so onNext opens the first page.
		owner.onNext();
	}
}
