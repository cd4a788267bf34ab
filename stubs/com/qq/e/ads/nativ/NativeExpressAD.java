package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK: loads native template ads, placeholder views, with no network. */
public class NativeExpressAD {
	private final Context context;
	private final String posId;
	private final NativeExpressADListener listener;

	public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
		this.context = context;
		this.posId = posId;
		this.listener = listener;
	}

	public void setVideoOption(VideoOption option) {
	}

	/**
	 * Answers at once with count views; the SDK loads over the network and answers later.
	 */
	public void loadAD(int count) {
		AdError error = GDTAdSdk.check(posId);
		if (error != null) {
			listener.onNoAD(error);
			return;
		}
		List<NativeExpressADView> views = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			views.add(new NativeExpressADView(context, listener));
		}
		listener.onADLoaded(views);
	}

	public interface NativeExpressADListener {
		void onNoAD(AdError error);

		void onADLoaded(List<NativeExpressADView> views);

		void onRenderFail(NativeExpressADView view);

		void onRenderSuccess(NativeExpressADView view);

		void onADExposure(NativeExpressADView view);

		void onADClicked(NativeExpressADView view);

		void onADClosed(NativeExpressADView view);

		void onADLeftApplication(NativeExpressADView view);
	}
}
