package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

/** Stand-in for APICloud's engine: the app's activity; its layout holds the web view and the views that modules insert. */
public class UZAppActivity extends Activity {
	public RelativeLayout layout;
	public UZWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UZResourcesIDFinder.context = getApplicationContext();
		layout = new RelativeLayout(this);
		webView = new UZWebView(this, getIntent().getStringExtra("widget"));
		layout.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
		setContentView(layout);
	}
}
