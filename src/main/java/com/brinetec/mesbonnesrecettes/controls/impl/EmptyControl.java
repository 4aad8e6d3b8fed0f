package com.brinetec.mesbonnesrecettes.controls.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.brinetec.mesbonnesrecettes.model.ViewNode;

/**
 * Empty/invisible element
 */
public class EmptyControl extends ControlContainer {
	/**
	 * createView leaves view unset, so callers get whatever the base control holds, possibly null.
	 */
	public EmptyControl(Context context, ViewNode node) 
	{
		super(context, node);
	}
	
	@Override
	public void createView(ViewGroup root, Bundle icicle) {
		// Do nothing, we don't really create anything here
	}
}
