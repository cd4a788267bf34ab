package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.AdError;

/** Stand-in for the ad SDK: remembers the app id; no network. */
public class GDTAdSdk {
	private static String appId;

	public static void init(Context context, String appId) {
		GDTAdSdk.appId = appId;
	}

	/** Why a load of this position cannot be served, or null when it can. */
	public static AdError check(String posId) {
		if (appId == null || appId.isEmpty()) {
			return new AdError("the SDK is not initialised with an app id");
		}
		return posId == null || posId.isEmpty() ? new AdError("no position ID") : null;
	}
}
