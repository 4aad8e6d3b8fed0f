package com.brinetec.mesbonnesrecettes.controls.impl;

import android.view.View;

/**
 * Survey: forwards the click to onNext
 */
class ThrottledNextClickOne extends ThrottledClickListener {
	/**
	 * Calls onNext at most once per second through the parent throttle.
	 */
	final SurveyControl owner2;
	
	ThrottledNextClickOne(SurveyControl pollControl) {
		super(pollControl);
		this.owner2 = pollControl;
	}

	@Override
	public void onThrottledClick(View arg0) {
		owner2.onNext();
	}
}
