/*
 * Tests TencentAds against the stub SDK and engine under Robolectric, calling its jsmethod_
 * methods directly. setUp builds an activity on the test widget, makes the module with its web
 * view and runs init, so the app id is set before each test. Every call made through call() logs
 * its replies into one shared list, in order. expect compares that whole list and then clears it,
 * and replies.clear() drops replies a test does not check. Views the module inserts sit after the
 * web view in the activity's layout, so the first one is child 1.
 */
package com.dorrobex.tencentads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Each job through TencentAds as the host joins it; the widget's config.xml gives the APPID alone. */
@RunWith(RobolectricTestRunner.class)
public class TencentAdsTest {
	private final List<String> replies = new ArrayList<>();
	private UZAppActivity activity;
	private TencentAds module;

	@Before
	public void setUp() throws JSONException {
		activity = Robolectric.buildActivity(UZAppActivity.class, new Intent().putExtra("widget", "src/test/resources/widget")).setup().get();
		module = new TencentAds(activity.webView);
		module.jsmethod_init(call("init", "{}"));
	}

	/** A call's context; each reply is logged as "name status[id][ description]". */
	private UZModuleContext call(String name, String json) throws JSONException {
		// optString gives an empty string for a missing key, so a reply with status onVideoCache,
		// id 0 and no err logs as "load onVideoCache0".
		return new UZModuleContext(json, activity.webView, (ret, err) -> replies.add(name + " " + ret.optString("status")
				+ ret.optString("id") + (err == null ? "" : " " + err.optString("NSLocalizedDescription"))));
	}

	private void expect(String... expected) {
		assertEquals(Arrays.asList(expected), replies);
		replies.clear();
	}

	/**
	 * Works only on views placed with RelativeLayout params; comparing one list shows all four
	 * values when it fails.
	 */
	private static void assertPlaced(View view, int width, int height, int x, int y) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		assertEquals(Arrays.asList(width, height, x, y), Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin));
	}

	@Test
	public void initLetsAdsLoad() throws JSONException {
		// A null app id makes every stub load fail, and running init again restores the id from
		// config.xml.
		GDTAdSdk.init(activity, null);
		module.jsmethod_loadRewardVideoAD(call("load", "{rewardVideoID:'r'}"));
		expect("load onNoAD the SDK is not initialised with an app id");
		module.jsmethod_init(call("init", "{}"));
		module.jsmethod_loadRewardVideoAD(call("load", "{rewardVideoID:'r'}"));
		expect("load onADLoad", "load onVideoCached");
	}

	@Test
	public void loadNative() throws JSONException {
		module.jsmethod_loadNative(call("load", "{}"));
		expect("load onNoAD no position ID");
		module.jsmethod_loadNative(call("load", "{NativeId:'n',limit:2}"));
		// The stub posts onVideoCached to the main looper, so those replies appear only after
		// idling; a limit of 2 gives ids 0 and 1.
		shadowOf(Looper.getMainLooper()).idle();
		expect("load onADLoad", "load onVideoCache0", "load onVideoCache1");
	}

	@Test
	public void showNativeTakesQueuedAds() throws JSONException {
		module.jsmethod_loadNative(call("load", "{NativeId:'n',limit:1}"));
		replies.clear();
		// h:0 is expected to come out as WRAP_CONTENT, while x, y and w are used as given.
		module.jsmethod_showNative(call("show", "{x:5,y:10,w:300,h:0}"));
		View view = activity.layout.getChildAt(1);
		assertPlaced(view, 300, ViewGroup.LayoutParams.WRAP_CONTENT, 5, 10);
		// Video events come on the load call's context with id -1, not on the show call's.
		expect("show onADShow", "show onADExposure", "load onVideoStart-1", "load onVideoComplete-1");
		module.jsmethod_showNative(call("show", "{}"));
		// Nothing is left queued, so the second show gets onNoAD with no message.
		expect("show onNoAD");
	}

	@Test
	public void loadRewardVideoAD() throws JSONException {
		module.jsmethod_loadRewardVideoAD(call("load", "{}"));
		expect("load onNoAD no position ID");
	}

	@Test
	public void showRewardVideoADOnce() throws JSONException {
		module.jsmethod_showRewardVideoAD(call("show", "{}"));
		// Before any load, show answers overdue on its own context. After a load, replies go to
		// the load call, and one show spends the ad.
		expect("show overdue");
		module.jsmethod_loadRewardVideoAD(call("load", "{rewardVideoID:'r'}"));
		replies.clear();
		module.jsmethod_showRewardVideoAD(call("show", "{}"));
		expect("load onADShow", "load onADExpose", "load onVideoComplete", "load onReward", "load onADClose");
		module.jsmethod_showRewardVideoAD(call("show", "{}"));
		expect("load overdue");
	}

	@Test
	public void showSplash() throws JSONException {
		module.jsmethod_showSplash(call("splash", "{SplashPosID:'s'}"));
		View container = activity.layout.getChildAt(1);
		assertPlaced(container, -1, -1, 0, 0);
		expect("splash onADShow", "splash onADExposure");
		// Five seconds reach the stub's delayed dismissal, which removes the container before
		// onADClose.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		expect("splash onADClose");
		assertNull(container.getParent());
		module.jsmethod_showSplash(call("splash", "{}"));
		expect("splash onNoAD no position ID");
		assertEquals(1, activity.layout.getChildCount());
	}

	@Test
	public void showSplashActivity() throws JSONException {
		module.jsmethod_showSplashActivity(call("splash", "{SplashPosID:'s',splashlogo:'widget://logo.png'}"));
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(activity.getResources().getIdentifier("mo_tencent_anim_zoomin", "anim", activity.getPackageName()), shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(activity.getResources().getIdentifier("mo_tencent_anim_zoomout", "anim", activity.getPackageName()), shadow.getPendingTransitionExitAnimationResourceId());
		Intent intent = shadow.getNextStartedActivity();
		assertEquals("src/test/resources/widget/logo.png", intent.getStringExtra("logo"));
		// Robolectric only records the start, so the test builds SplashActivity from the recorded
		// intent itself.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		// the logo under the ad; no holder image behind it, as the path is empty
		assertEquals(Arrays.asList(2, 1), Arrays.asList(root.getChildCount(), ((ViewGroup) root.getChildAt(0)).getChildCount()));
		expect("splash onADShow", "splash onADExposure");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		expect("splash onADClose");
		// The end SplashActivity gives is finish, so the dismissal leaves the activity finishing.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void showBanner() throws JSONException {
		module.jsmethod_showBanner(call("banner", "{}"));
		expect("banner onNoAD no position ID");
		// Closes with no banner shown; whatever it replies is dropped.
		module.jsmethod_closeBanner(call("close", "{}"));
		replies.clear();
		module.jsmethod_showBanner(call("banner", "{x:5,y:10,w:300,BannerPosID:'b'}"));
		// No h is given, so the banner's height is expected to be WRAP_CONTENT.
		assertPlaced(activity.layout.getChildAt(1), 300, ViewGroup.LayoutParams.WRAP_CONTENT, 5, 10);
		expect("banner onADShow", "banner onADExposure");
	}

	@Test
	public void refreshBannerShowsOnce() throws JSONException {
		module.jsmethod_showBanner(call("banner", "{BannerPosID:'b'}"));
		replies.clear();
		module.jsmethod_refreshBanner(call("refresh", "{}"));
		// refresh is expected to answer nothing itself; the new exposure arrives on the banner
		// call's context.
		expect("banner onADExposure");
	}

	@Test
	public void closeBanner() throws JSONException {
		module.jsmethod_showBanner(call("banner", "{BannerPosID:'b'}"));
		View banner = activity.layout.getChildAt(1);
		module.jsmethod_showBanner(call("second", "{}"));
		replies.clear();
		module.jsmethod_closeBanner(call("close", "{}"));
		assertNull(banner.getParent());
		// Close answers on the latest showBanner context, and a later showBanner without an ID
		// still loads with the earlier one.
		expect("second onADClose");
		module.jsmethod_showBanner(call("banner", "{}"));
		expect("banner onADShow", "banner onADExposure");
	}

	@Test
	public void showInterstitialAD() throws JSONException {
		module.jsmethod_showInterstitialAD(call("inter", "{InterstitialID:'ab'}"));
		expect("inter onNoAD no position ID");
		module.jsmethod_showInterstitialAD(call("inter", "{InterstitialID:'abc',PopupWindow:false}"));
		expect("inter onRenderSuccess", "inter onADShow", "inter onADExposure");
	}

	@Test
	public void closeInterstitialAD() throws JSONException {
		module.jsmethod_showInterstitialAD(call("inter", "{InterstitialID:'abc'}"));
		replies.clear();
		module.jsmethod_closeInterstitialAD(call("close", "{}"));
		// Close answers on the show call's context.
		expect("inter onADClose");
	}

	@Test
	public void removeOverlayIds() throws JSONException {
		// The ids come back as a list, and an empty array gives null.
		assertEquals(Arrays.asList(1, 2), module.removeOverlayIds(call("remove", "{id:[1,2]}")));
		assertNull(module.removeOverlayIds(call("remove", "{id:[]}")));
	}
}
