/*
 * Builds a vertical layout: a clickable header bar, with a WebView under it that fills the rest of
 * the height. The WebView loads the node's URL when there is one; otherwise it renders the node's
 * text as HTML. A click on the header shows or hides the WebView and swaps the header's arrow.
 * Resume, pause and release are passed on to the WebView.
 */
package com.brinetec.mesbonnesrecettes.controls.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinetec.mesbonnesrecettes.model.HtmlNode;
import com.brinetec.mesbonnesrecettes.model.LayoutHelper;
import com.brinetec.mesbonnesrecettes.model.ViewNode;

/**
 * A web page, or the node's text as HTML, under a header that folds and unfolds it.
 */
public class BrowserContentControl extends Control {
	protected final HtmlNode model;
	protected TextView header;
	protected WebView webView;
	
	public BrowserContentControl(Context context, ViewNode node) {
		super(context, node);
		this.model = (HtmlNode) node;
	}
	
	@Override
	public void createView(ViewGroup root, Bundle icicle) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		view = layout;
		
		header = new TextView(context);
		header.setBackgroundColor(Color.DKGRAY);
		header.setTextColor(Color.WHITE);
		LayoutHelper.applyPadding(header, 8, 8, 8, 8);
		header.setOnClickListener(new HeaderClickListener(this));
		layout.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		webView = new WebView(context);
		if (model.url != null && !model.url.equals("")) {
			webView.loadUrl(model.url);
		} else {
			// There is no base URL here, and null text gives an empty page.
			webView.loadDataWithBaseURL(null, model.text == null ? "" : model.text, "text/html", "UTF-8", null);
		}
		// Height 0 with weight 1 gives the WebView all the height left under the header.
		layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		// The content starts unfolded; this call also sets the header's first arrow.
		showFolded(false);
		
		LayoutHelper.applyPadding(view, node.padding.left, node.padding.top, node.padding.right, node.padding.bottom);
	}
	
	/**
	 * Folds the content away when it shows, and unfolds it when it is folded.
	 */
	public void onHeaderClick() {
		// The WebView's visibility is the only record of the fold state.
		showFolded(webView.getVisibility() == View.VISIBLE);
	}
	
	private void showFolded(boolean folded) {
		webView.setVisibility(folded ? View.GONE : View.VISIBLE);
		header.setText(folded ? "\u25B6" : "\u25BC");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}
	
	@Override
	public void onPause() {
		webView.onPause();
		super.onPause();
	}
	
	@Override
	public void release() {
		// The WebView is null if createView never ran.
		if (webView != null) {
			webView.destroy();
		}
		super.release();
	}
}
