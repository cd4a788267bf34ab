package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for APICloud's engine: the app's web view, which knows the app's widget folder. */
public class UZWebView extends WebView {
	public final String widget;

	public UZWebView(Context context, String widget) {
		super(context);
		this.widget = widget;
	}
}
