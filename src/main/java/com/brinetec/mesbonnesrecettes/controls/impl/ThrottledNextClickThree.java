package com.brinetec.mesbonnesrecettes.controls.impl;

import android.view.View;

/**
 * Survey: forwards the click to onNext
 */
class ThrottledNextClickThree extends ThrottledClickListener {
	/**
	 * Same as the other Next listeners: calls onNext at most once per second.
	 */
	final SurveyControl owner4;
	
	ThrottledNextClickThree(SurveyControl pollControl) {
		super(pollControl);
		this.owner4 = pollControl;
	}

	@Override
	public void onThrottledClick(View arg0) {
		owner4.onNext();
	}
}
