package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/** Stand-in for the ad SDK: an interstitial, with no network; it is shown by its events alone. */
public class UnifiedInterstitialAD {
	private final String posId;
	private final UnifiedInterstitialADListener listener;
	private boolean shown;

	public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
		this.posId = posId;
		this.listener = listener;
	}

	/**
	 * Answers inside loadAD here; the SDK fetches over the network and answers later.
	 */
	public void loadAD() {
		AdError error = GDTAdSdk.check(posId);
		if (error != null) {
			listener.onNoAD(error);
		} else {
			listener.onADReceive();
		}
	}

	public void show() {
		shown = true;
		listener.onRenderSuccess();
		listener.onADOpened();
		listener.onADExposure();
	}

	public void showAsPopupWindow() {
		show();
	}

	public void close() {
		if (shown) {
			shown = false;
			listener.onADClosed();
		}
	}

	public void destroy() {
	}
}
