package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/** Stand-in for the ad SDK: a splash ad, a solid placeholder dismissed after a 5 s countdown, with no network. */
public class SplashAD {
	private final Activity activity;
	private final String posId;
	private final SplashADListener listener;

	public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
		this.activity = activity;
		this.posId = posId;
		this.listener = listener;
	}

	public void fetchAndShowIn(ViewGroup container) {
		AdError error = GDTAdSdk.check(posId);
		if (error != null) {
			listener.onNoAD(error);
			return;
		}
		View ad = new View(activity);
		ad.setBackgroundColor(Color.rgb(255, 80, 80));
		container.addView(ad, -1, -1);
		listener.onADLoaded(SystemClock.elapsedRealtime() + 1800000);
		listener.onADPresent();
		listener.onADExposure();
		// onADTick never fires here, while the SDK reports the countdown before dismissing.
		new Handler(Looper.getMainLooper()).postDelayed(listener::onADDismissed, 5000);
	}
}
