package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Stand-in for the ad SDK: a native ad, shown as a solid placeholder; a video one when it has a media listener. */
public class NativeExpressADView extends View {
	private final NativeExpressAD.NativeExpressADListener listener;
	private NativeExpressMediaListener mediaListener;

	NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
		super(context);
		this.listener = listener;
		setBackgroundColor(Color.rgb(255, 200, 0));
	}

	public void setMediaListener(NativeExpressMediaListener mediaListener) {
		this.mediaListener = mediaListener;
		new Handler(Looper.getMainLooper()).post(() -> mediaListener.onVideoCached(this));
	}

	public void render() {
		listener.onRenderSuccess(this);
		listener.onADExposure(this);
		if (mediaListener != null) {
			mediaListener.onVideoStart(this);
			mediaListener.onVideoComplete(this);
		}
	}
}
