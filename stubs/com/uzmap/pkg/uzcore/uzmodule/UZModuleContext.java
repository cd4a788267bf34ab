package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;
import java.util.function.BiConsumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for APICloud's engine: one JS call, its JSON parameters (read as org.json's) and its
 * callback, which gets (ret, null) for success and (ret, err) for error. A reply with del == true is
 * the last one.
 */
public class UZModuleContext extends JSONObject {
	private final UZWebView webView;
	private final BiConsumer<JSONObject, JSONObject> callback;
	private boolean closed;

	public UZModuleContext(String json, UZWebView webView, BiConsumer<JSONObject, JSONObject> callback) throws JSONException {
		super(json);
		this.webView = webView;
		this.callback = callback;
	}

	public void success(JSONObject ret, boolean del) {
		error(ret, null, del);
	}

	public void error(JSONObject ret, JSONObject err, boolean del) {
		if (!closed) {
			closed = del;
			callback.accept(ret, err);
		}
	}

	public String makeRealPath(String path) {
		return path.startsWith("widget://") ? new File(webView.widget, path.substring(9)).getPath() : path;
	}
}
