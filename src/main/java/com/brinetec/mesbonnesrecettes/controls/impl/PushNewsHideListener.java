/*
 * Handles the hide button of the push-news group: it finishes the hosting activity and, unlike
 * delete, leaves the stored message in place.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.app.Activity;
import android.view.View;

/**
 * Hide Button clicked
 */
class PushNewsHideListener implements View.OnClickListener {
	final ControlPushNewsGroup owner;
	
	PushNewsHideListener(ControlPushNewsGroup pushNewsGroup) {
		this.owner = pushNewsGroup;
	}
	
	@Override
    public void onClick(View v) {
    	// Just end the activity
    	((Activity) owner.context).finish();
    }
}
