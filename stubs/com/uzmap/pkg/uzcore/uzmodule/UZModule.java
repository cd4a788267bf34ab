package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for APICloud's engine: the base of a module, built with the web view it serves. Views
 * that it inserts go over the web view in the app activity's layout (fixedOn and fixed aside).
 */
public class UZModule {
	private final UZWebView webView;

	public UZModule(UZWebView webView) {
		this.webView = webView;
	}

	public Context context() {
		return webView.getContext();
	}

	public Activity activity() {
		return (Activity) webView.getContext();
	}

	/** The value of {@code <feature name=feature><param name=key value=.../>} in the widget's config.xml, or null. */
	public String getFeatureValue(String feature, String key) {
		try {
			NodeList features = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(webView.widget, "config.xml")).getElementsByTagName("feature");
			for (int i = 0; i < features.getLength(); i++) {
				Element element = (Element) features.item(i);
				NodeList params = element.getElementsByTagName("param");
				for (int j = 0; feature.equals(element.getAttribute("name")) && j < params.getLength(); j++) {
					Element param = (Element) params.item(j);
					if (key.equals(param.getAttribute("name"))) {
						return param.getAttribute("value");
					}
				}
			}
			return null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed, boolean insert) {
		((UZAppActivity) activity()).layout.addView(view, params);
	}

	public void removeViewFromCurWindow(View view) {
		((ViewGroup) view.getParent()).removeView(view);
	}

	public void startActivity(Intent intent) {
		activity().startActivity(intent);
	}
}
