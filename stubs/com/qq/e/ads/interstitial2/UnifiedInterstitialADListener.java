package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/** Stand-in for the ad SDK: interstitial events. */
public interface UnifiedInterstitialADListener {
	void onNoAD(AdError error);

	void onADReceive();

	void onVideoCached();

	void onRenderSuccess();

	void onRenderFail();

	void onADOpened();

	void onADExposure();

	void onADClicked();

	void onADLeftApplication();

	void onADClosed();
}
