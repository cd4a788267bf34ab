/*
 * Turns splash ad events into replies on one JS call's context. The public constructor puts a
 * full-window container over the current window, starts the ad in it and sets end to remove it;
 * SplashActivity uses the other constructor with its own end. Show, exposure and click give
 * success replies that keep the call open. Dismissal and no ad run end first, then send the call's
 * last reply.
 */
package com.dorrobex.tencentads;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A splash ad over the current window, answered on the showSplash context. SplashActivity answers
 * through it too, with its own end.
 */
public class TencentSplash implements SplashADListener {
	private final UZModuleContext moduleContext;
	// Runs when the ad is dismissed or fails: removes the container, or finishes the activity.
	private final Runnable end;

	public TencentSplash(TencentAds module, UZModuleContext moduleContext, UZAppActivity activity, String posId) {
		this.moduleContext = moduleContext;
		FrameLayout container = new FrameLayout(activity);
		module.insertViewToCurWindow(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), "", true, true);
		// Captures the container so that dismissal or failure removes this same view.
		end = () -> module.removeViewFromCurWindow(container);
		new SplashAD(activity, posId, this, 0).fetchAndShowIn(container);
	}

	TencentSplash(UZModuleContext moduleContext, Runnable end) {
		this.moduleContext = moduleContext;
		this.end = end;
	}

	/**
	 * A null description picks success; any other picks error, with the text under
	 * NSLocalizedDescription. Passing del as true makes this the call's last reply.
	 */
	private void reply(String status, String description, boolean del) {
		JSONObject ret = new JSONObject();
		JSONObject err = new JSONObject();
		try {
			ret.put("status",status);
			err.put("NSLocalizedDescription",description);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (description == null) {
			moduleContext.success(ret,del);
		} else {
			moduleContext.error(ret,err,del);
		}
	}

	@Override
	public void onADPresent() {
		reply("onADShow",null,false);
	}

	@Override
	public void onADExposure() {
		reply("onADExposure",null,false);
	}

	@Override
	public void onADClicked() {
		reply("onADClick",null,false);
	}

	@Override
	public void onADDismissed() {
		end.run();
		reply("onADClose",null,true);
	}

	@Override
	public void onNoAD(AdError adError) {
		end.run();
		// A null message from getErrorMsg would send onNoAD through success instead of error.
		reply("onNoAD",adError.getErrorMsg(),true);
	}

	@Override
	public void onADLoaded(long expireTimestamp) {
	}

	@Override
	public void onADTick(long millisUntilFinished) {
	}
}
