/*
 * Per-choice state: checked flag, label text, option id in index (-1 until set) and its view.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.view.View;

/**
 * State of each item
 */
public class ItemState {
	public boolean checked = false;
	public String text = "";
	public int index = -1;
	public View view = null;
}
