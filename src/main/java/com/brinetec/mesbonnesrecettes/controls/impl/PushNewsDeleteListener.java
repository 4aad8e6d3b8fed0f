/*
 * Handles the delete button of the push-news group: it removes the stored message through
 * PushNewsStore, then finishes the activity. The cast requires the owner's context to be an
 * Activity.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.app.Activity;
import android.view.View;

import com.brinetec.mesbonnesrecettes.model.PushNewsStore;

/**
 * Delete Button clicked
 */
class PushNewsDeleteListener implements View.OnClickListener {
	final ControlPushNewsGroup owner;
	
	PushNewsDeleteListener(ControlPushNewsGroup pushNewsGroup) {
		this.owner = pushNewsGroup;
	}
	
	@Override
    public void onClick(View v) {
    	// Delete message
    	PushNewsStore.deleteMessage(owner.context);

    	// Just end the activity
		((Activity) owner.context).finish();
	}
}
