package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

/** Stand-in for the ad SDK: a reward video, with no network; valid from a good load until shown. */
public class RewardVideoAD {
	private final String posId;
	private final RewardVideoADListener listener;
	private boolean valid;

	public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAD() {
		AdError error = GDTAdSdk.check(posId);
		if (error != null) {
			listener.onError(error);
			return;
		}
		valid = true;
		listener.onADLoad();
		listener.onVideoCached();
	}

	public boolean isValid() {
		return valid;
	}

	/**
	 * Fires every event at once; the SDK first plays the video full screen.
	 */
	public void showAD() {
		valid = false;
		listener.onADShow();
		listener.onADExpose();
		listener.onVideoComplete();
		listener.onReward(Collections.singletonMap("transId", posId));
		listener.onADClose();
	}
}
