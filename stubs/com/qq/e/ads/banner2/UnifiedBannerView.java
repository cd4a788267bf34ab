package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/** Stand-in for the ad SDK: a banner, shown as a solid placeholder, with no network. */
public class UnifiedBannerView extends FrameLayout {
	private final String posId;
	private final UnifiedBannerADListener listener;
	int refresh;

	public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
		super(activity);
		this.posId = posId;
		this.listener = listener;
		setBackgroundColor(Color.rgb(0, 150, 255));
	}

	public void setRefresh(int seconds) {
		refresh = seconds;
	}

	/**
	 * Answers inside loadAD here; the SDK loads over the network and answers later.
	 */
	public void loadAD() {
		AdError error = GDTAdSdk.check(posId);
		if (error != null) {
			listener.onNoAD(error);
			return;
		}
		listener.onADReceive();
		listener.onADExposure();
	}

	public void destroy() {
	}
}
