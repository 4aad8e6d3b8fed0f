package com.brinetec.mesbonnesrecettes.controls.impl;

import android.view.View;

/**
 * Forwards the click to the browser content control
 */
class HeaderClickListener implements View.OnClickListener {
	/**
	 * Forwards every tap directly to onHeaderClick, with no throttling.
	 */
	final BrowserContentControl owner;
	
	HeaderClickListener(BrowserContentControl browserContentControl) {
		this.owner = browserContentControl;
	}
	
	@Override
	public void onClick(View v) {
		owner.onHeaderClick();
	}
}
