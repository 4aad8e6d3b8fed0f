package com.brinetec.mesbonnesrecettes.controls.impl;

import android.view.View;

/**
 * Survey: forwards the click to onNext
 */
class ThrottledNextClickTwo extends ThrottledClickListener {
	/**
	 * Calls onNext at most once per second through the parent throttle.
	 */
	final SurveyControl owner3;
	
	ThrottledNextClickTwo(SurveyControl pollControl) {
		super(pollControl);
		this.owner3 = pollControl;
	}

	@Override
	public void onThrottledClick(View arg0) {
		owner3.onNext();
	}
}
