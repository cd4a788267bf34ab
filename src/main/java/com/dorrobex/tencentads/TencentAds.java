/*
 * Bridges JavaScript calls from the host app container to the ad SDK. Each jsmethod_ entry point
 * reads its options from a UZModuleContext, builds or reuses an SDK ad object, and sends most of
 * that object's listener events back to JS as a JSON object with a "status" string. Native
 * template ads take two calls in order: loadNative fills mAdViewList through onADLoaded, then each
 * showNative takes one queued view, inserts it and renders it. A banner lives in UnifiedBv until
 * closeBanner; an interstitial is rebuilt and shown on each showInterstitialAD; a reward video
 * must be loaded before it is shown. Default position IDs come from feature values read when the
 * module is constructed.
 */
package com.dorrobex.tencentads;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The module is itself the listener for native template load results and for every queued view's
 * video events, so those callbacks share the fields below with the jsmethod_ entry points.
 */
public class TencentAds extends UZModule implements NativeExpressAD.NativeExpressADListener, NativeExpressMediaListener{
	static final int ACTIVITY_REQUEST_CODE_A = 100;
	/**
	 * Default banner position ID from the feature config. showBanner overwrites this field with a
	 * non-empty caller value, and later calls that pass none keep that last value.
	 */
	String BannerPosID = getFeatureValue("tencentAds","BannerPosID");
	/**
	 * Read under the feature key exactly as spelled. getUnifiedIAD replaces it with
	 * newInterstitialID when that is longer than two characters, and the replacement persists for
	 * later calls.
	 */
	String InterstitialPosID =getFeatureValue("tencentAds","InterteristalPosID");
	/**
	 * Fallback for showSplash and showSplashActivity when the caller's "SplashPosID" is empty.
	 */
	final  String SplashPosID =getFeatureValue("tencentAds","SplashPosID");
	/**
	 * Set by showSplashActivity. Being static, it can be reached without a reference to this
	 * module instance.
	 */
	public static UZModuleContext mJsCallback;
	/**
	 * Context of the latest showBanner call; closeBanner answers through it.
	 */
	private UZModuleContext mJsBannerCallback;
	/**
	 * Context of the latest showInterstitialAD call. The interstitial listener reads it each time
	 * an event fires.
	 */
	private UZModuleContext mJsInterstitialCallback;
	/**
	 * Context of the latest loadNative call; it receives the load result, the no-ad error and
	 * every native video event.
	 */
	private UZModuleContext loadNativeCallback;
	/**
	 * Raw "InterstitialID" from the latest showInterstitialAD call. The default is "0", which is
	 * too short to replace InterstitialPosID.
	 */
	private String newInterstitialID;
	private RewardVideoAD rewardVideoAD;
	private UZModuleContext rewardCallback;
	public TencentAds(UZWebView webView) {
		super(webView);
	}

	/**
	 * Starts the SDK with the APPID feature value. No reply is sent to moduleContext.
	 */
	public void jsmethod_init(UZModuleContext moduleContext){
		GDTAdSdk.init(context(), getFeatureValue("tencentAds","APPID"));
	}

	//加载原生模板广告
	public void jsmethod_loadNative(UZModuleContext moduleContext){
		// Stored before loading, because onADLoaded and onNoAD report to this field rather than to
		// a local.
		loadNativeCallback = moduleContext;
		// A missing or zero "w" becomes MATCH_PARENT, so -1 is passed as the ad width.
		int width = moduleContext.optInt("w");
		String nativeid = moduleContext.optString("NativeId");
		if (width == 0){
			 width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		// Height defaults to 100 when "h" is absent. An explicit 0 becomes WRAP_CONTENT (-2); for
		// example {h:0} gives ADSize(w, -2).
		int height = moduleContext.optInt("h",100);
		if (height==0){
			height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		// A new manager is built on each call, with this module as its listener.
		NativeExpressAD mADManager = new NativeExpressAD(context(),new ADSize(width, height),nativeid, this);
		mADManager.setVideoOption(new VideoOption.Builder()
				.setAutoPlayPolicy(0) // WIFI 环境下可以自动播放视频
				.setAutoPlayMuted(moduleContext.optBoolean("videoMuted",true)) // 自动播放时是否静音
				.setDetailPageMuted(moduleContext.optBoolean("detailPageVideoMuted",false)) // 视频的详情页播放是否静音
				.build());
		// Asks for up to "limit" ads, 3 by default. onADLoaded appends all of them to the queue.
		int limit = moduleContext.optInt("limit",3);
		mADManager.loadAD(limit);// 加载广告
	}

	//显示模板广告
	public void jsmethod_showNative(UZModuleContext moduleContext){
		int x = moduleContext.optInt("x",0);
		int y = moduleContext.optInt("y",0);
		// With nothing queued, the caller gets status "onNoAD" as a success reply, not as an
		// error, unlike the SDK's own no-ad case in onNoAD below.
		if (mAdViewList.isEmpty()) {
			JSONObject ret = new JSONObject();
			try {
				ret.put("status","onNoAD");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			moduleContext.success(ret,false);
			return;
		}
		// Views are shown first-in, first-out. The view leaves the queue here, so a second
		// showNative uses the next loaded ad.
		NativeExpressADView expressADView = mAdViewList.remove(0);
		String fixedOn = moduleContext.optString("fixedOn");
		boolean fixed = moduleContext.optBoolean("fixed", true);

		// Same size defaults as loadNative: missing width gives MATCH_PARENT, missing height gives
		// 100, zero height gives WRAP_CONTENT.
		int width = moduleContext.optInt("w");
		if (width == 0){
			width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		int height = moduleContext.optInt("h",100);
		if (height==0){
			height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,height);
		layoutParams.leftMargin = x;
		layoutParams.topMargin = y;
		// The tag carries this caller's context, so the click, close, exposure and render
		// callbacks reply to the caller that showed this view.
		expressADView.setTag(moduleContext);
		// The view is inserted before render(); onRenderSuccess then reports "onADShow" to the
		// tagged context.
		insertViewToCurWindow(expressADView,layoutParams,fixedOn,fixed,true);
		expressADView.render();
	}
	/**
	 * Ads that are loaded but not yet shown. onADLoaded appends to it and showNative removes from
	 * its front.
	 */
	private final List<NativeExpressADView> mAdViewList = new ArrayList<NativeExpressADView>();
	/**
	 * Reports the SDK failure to the loadNative caller as status "onNoAD", with the SDK message
	 * under "NSLocalizedDescription".
	 */
	@Override
	public void onNoAD(AdError adError) {
		JSONObject ret = new JSONObject();
		JSONObject err = new JSONObject();
		try {
			ret.put("status","onNoAD");
			err.put("NSLocalizedDescription",adError.getErrorMsg());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadNativeCallback.error(ret,err,true);
	}

	/**
	 * The target context comes from the view tag set in showNative, not from loadNativeCallback.
	 */
	@Override
	public void onADClicked(NativeExpressADView nativeExpressADView) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onADClick");
			((UZModuleContext)nativeExpressADView.getTag()).success(ret,false);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onADClosed(NativeExpressADView nativeExpressADView) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onADClose");
			((UZModuleContext)nativeExpressADView.getTag()).success(ret,false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onADExposure(NativeExpressADView nativeExpressADView) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onADExposure");
			((UZModuleContext)nativeExpressADView.getTag()).success(ret,false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends rather than replaces, so views from repeated loadNative calls add up in one queue.
	 * Registering the media listener routes each view's video events to the onVideo* methods
	 * below.
	 */
	@Override
	public void onADLoaded(List<NativeExpressADView> list) {

		mAdViewList.addAll(list);
		for (NativeExpressADView view : list) {
			view.setMediaListener(this);
		}
		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onADLoad");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadNativeCallback.success(ret,false);
	}

	/**
	 * A render failure sends nothing to JS.
	 */
	@Override
	public void onRenderFail(NativeExpressADView nativeExpressADView) {
	}
	/**
	 * A successful render is what JS sees as "onADShow" for a native ad.
	 */
	@Override
	public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onADShow");
			((UZModuleContext)nativeExpressADView.getTag()).success(ret,false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

	}

	//关闭js创建的指定id的控件
	public List<Integer> removeOverlayIds(UZModuleContext moduleContext) {
		List<Integer> removedIdList = new ArrayList<Integer>();
		JSONArray ids = moduleContext.optJSONArray("id");
		if (ids == null || ids.length() <= 0) {
			return null;
		}
		for (int j = 0; j < ids.length(); j++) {
			removedIdList.add(ids.optInt(j));
		}
		return removedIdList;
	}
	//激励视频广告加载
	public void jsmethod_loadRewardVideoAD(final UZModuleContext moduleContext){
		// Kept so showRewardVideoAD can report "overdue" to the load caller. The listener below
		// captures moduleContext directly, so every reward event goes to this load call's context.
		rewardCallback = moduleContext;
		boolean volumeOn = moduleContext.optBoolean("volumeOn", false);
		String rewardVideoID = moduleContext.optString("rewardVideoID");
		RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
			@Override
			public void onADLoad() {
				//广告数据加载成功
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onADLoad");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,false);
			}
			@Override
			public void onVideoCached() {
				//视频素材缓存成功
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onVideoCached");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,false);
			}
			@Override
			public void onADShow() {
				//广告展示
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onADShow");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,false);
			}
			@Override
			public void onADExpose() {
				//广告曝光  ---
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onADExpose");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,false);
			}
			// Only the status is forwarded; the info map is not passed to JS.
			@Override
			public void onReward(Map<String, Object> info) {
				// 激励发放时的回调  ---
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onReward");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,false);
			}
			@Override
			public void onADClick() {
				//用户点击素材时的回调  ---
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onADClick");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,false);
			}
			@Override
			public void onVideoComplete() {
				//激励视频播发完成  ---
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onVideoComplete");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,false);
			}
			@Override
			public void onADClose() {
				//激励视频广告被关闭  ---
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onADClose");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret,false);
			}
			@Override
			public void onError(AdError adError) {
				//激励视频广告错误回调
				JSONObject ret = new JSONObject();
				JSONObject err = new JSONObject();
				try {
					ret.put("status","onNoAD");
					err.put("NSLocalizedDescription",adError.getErrorMsg());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.error(ret,err,true);
			}
		};
		// Each load replaces any earlier reward ad. "volumeOn" defaults to false.
		rewardVideoAD = new RewardVideoAD(context(), rewardVideoID, rewardVideoADListener, volumeOn);
		rewardVideoAD.loadAD();

	}
	//显示激励视频
	public void jsmethod_showRewardVideoAD(UZModuleContext moduleContext){
		// Both success and "overdue" reach JS through the load context. The show call's own context
		// is answered only with "overdue" when no load came first.
		if (rewardVideoAD != null && rewardVideoAD.isValid()){
			rewardVideoAD.showAD();
		}else {
			JSONObject ret = new JSONObject();
			try {
				ret.put("status","overdue");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			(rewardCallback == null ? moduleContext : rewardCallback).success(ret,false);
		}
	}
	// 开屏广告
	public void jsmethod_showSplash(final UZModuleContext moduleContext){
		// The local variable shadows the field. An empty caller value falls back to the configured
		// ID. TencentSplash receives this module and the caller's context, and this method sends
		// no reply of its own.
		String SplashPosID = moduleContext.optString("SplashPosID").isEmpty()?this.SplashPosID : moduleContext.optString("SplashPosID");
		new TencentSplash(this,moduleContext,(UZAppActivity) activity(),SplashPosID);
	}
	// 开屏广告
	public void jsmethod_showSplashActivity(final UZModuleContext moduleContext){
		mJsCallback = moduleContext;
		// Enter and exit animations are looked up by resource name. They are applied by
		// overridePendingTransition right after startActivity, which is the order Android needs
		// for the transition to affect this launch.
		int enterAnim = UZResourcesIDFinder.getResIdID("mo_tencent_anim_zoomin");
		int exitAnim = UZResourcesIDFinder.getResIdID("mo_tencent_anim_zoomout");
		// Both image paths are passed through makeRealPath before being sent as intent extras.
		String holderPath = moduleContext.optString("splashholderimg");
		holderPath= moduleContext.makeRealPath(holderPath);
		String logo = moduleContext.optString("splashlogo");
		String logoPath = moduleContext.makeRealPath(logo);

		Intent intent = new Intent(context(), SplashActivity.class);
		String splashPosID = moduleContext.optString("SplashPosID").isEmpty()?this.SplashPosID : moduleContext.optString("SplashPosID");
		intent.putExtra("SplashPosID",splashPosID);
		// The "logo" extra is added only when optString returned a non-null value.
		if (logo!=null){
			intent.putExtra("logo",logoPath);
		}
		intent.putExtra("splashholder",holderPath);
		startActivity(intent);
		activity().overridePendingTransition(enterAnim, exitAnim);
	}

	/**
	 * The single banner view. While it is non-null, showBanner only updates mJsBannerCallback and
	 * BannerPosID and builds nothing new.
	 */
	UnifiedBannerView UnifiedBv;
	//加载banner广告
	public void jsmethod_showBanner(final UZModuleContext moduleContext){
		// Assigned before the null check. A repeated showBanner therefore moves closeBanner's
		// reply to the new caller, while banner events still go to the context captured when the
		// view was built.
		mJsBannerCallback = moduleContext;
		int x = moduleContext.optInt("x",0);
		int y = moduleContext.optInt("y",0);
		int width = moduleContext.optInt("w");
		// Unlike native ads, a missing "h" here is 0, not 100, so it also becomes WRAP_CONTENT.
		int height = moduleContext.optInt("h");
		// "refresh" defaults to 30 and is passed unchanged to setRefresh.
		int refresh = moduleContext.optInt("refresh",30);
		if (width == 0){
			width = RelativeLayout.LayoutParams.MATCH_PARENT;
		}
		// As for native ads, a zero height becomes WRAP_CONTENT.
		if (height==0){
			height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,height);
		layoutParams.leftMargin = x;
		layoutParams.topMargin = y;
		String fixedOn = moduleContext.optString("fixedOn");
		boolean fixed = moduleContext.optBoolean("fixed", true);
		 BannerPosID = moduleContext.optString("BannerPosID").isEmpty()? BannerPosID : moduleContext.optString("BannerPosID");
		if (UnifiedBv == null){
			UnifiedBv = new UnifiedBannerView(activity(),BannerPosID, new UnifiedBannerADListener() {

				@Override
				public void onNoAD(AdError adError) {
					JSONObject ret = new JSONObject();
					JSONObject err = new JSONObject();
					try {
						ret.put("status","onNoAD");
						err.put("NSLocalizedDescription",adError.getErrorMsg());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					moduleContext.error(ret,err,true);
				}
				@Override
				public void onADClicked() {
					JSONObject ret = new JSONObject();
					try {
						ret.put("status","onADClick");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					moduleContext.success(ret,false);
				}
				@Override
				public void onADLeftApplication() {
				}
				@Override
				public void onADClosed() {
					JSONObject ret = new JSONObject();
					try {
						ret.put("status","onADClose");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					moduleContext.success(ret,false);
				}

				@Override
				public void onADExposure() {
					JSONObject ret = new JSONObject();
					try {
						ret.put("status","onADExposure");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					moduleContext.success(ret, false);
				}
				// Every reload, automatic or from refreshBanner, fires onADReceive. The gate makes
				// only the first one after showBanner report "onADShow"; for example show, receive
				// ("onADShow"), then a refresh and receive (nothing sent).
				@Override
				public void onADReceive() {
					if(bannerShowGate.equals("1")){
						JSONObject ret = new JSONObject();
						try {
							ret.put("status","onADShow");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						moduleContext.success(ret, false);
						bannerShowGate = "2";
					}
				}
			});
			// Refresh and load start before the view is inserted, so the view is already in the
			// window when the first ad arrives.
			UnifiedBv.setRefresh(refresh);
			UnifiedBv.loadAD();
			insertViewToCurWindow(UnifiedBv,layoutParams,fixedOn,fixed,true);
		}
	}
	/**
	 * "1" means the next onADReceive reports "onADShow"; "2" means it has already been reported.
	 * closeBanner resets the value to "1".
	 */
	String bannerShowGate = "1";

	//刷新
	public void jsmethod_refreshBanner(UZModuleContext moduleContext){
		if (UnifiedBv != null){
			UnifiedBv.loadAD();
		}
	}
	/**
	 * Destroys and removes the banner and clears UnifiedBv, so the next showBanner builds a fresh
	 * view. It then replies "onADClose" with the final flag set to true. Nothing is sent when no
	 * banner exists.
	 */
	public void jsmethod_closeBanner(UZModuleContext moduleContext){
		if (UnifiedBv != null){
			UnifiedBv.destroy();
			removeViewFromCurWindow(UnifiedBv);
			UnifiedBv = null;
			JSONObject ret = new JSONObject();
			try {
				ret.put("status","onADClose");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mJsBannerCallback.success(ret, true);
			bannerShowGate = "1";
		}
	}
	UnifiedInterstitialAD Unifiediad;
	/**
	 * Closes and destroys any previous interstitial first, so only one exists at a time. Needs
	 * newInterstitialID to be set already, which showInterstitialAD does. For example, "0" keeps
	 * the current ID, while "1234567" replaces it for this call and for later ones.
	 */
	private UnifiedInterstitialAD getUnifiedIAD(final boolean PopupWindow) {
		if (Unifiediad !=null){
			Unifiediad.close();
			Unifiediad.destroy();
			Unifiediad = null;
		}
		if (newInterstitialID.length()>2){
			InterstitialPosID = newInterstitialID;
		}
		// The listener reads mJsInterstitialCallback when each event fires, so events go to the most
		// recent showInterstitialAD caller.
		Unifiediad = new UnifiedInterstitialAD(activity(), InterstitialPosID, new UnifiedInterstitialADListener() {
			@Override
			public void onNoAD(AdError adError) {
				JSONObject ret = new JSONObject();
				JSONObject err = new JSONObject();
				try {
					ret.put("status","onNoAD");
					err.put("NSLocalizedDescription",adError.getErrorMsg());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mJsInterstitialCallback.error(ret,err,true);
			}
			@Override
			public void onADReceive() {
			   if (PopupWindow){
					Unifiediad.showAsPopupWindow();
			   }else{
				   Unifiediad.show();
			   }
			}
			@Override
			public void onVideoCached() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onVideoCached");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mJsInterstitialCallback.success(ret,false);
			}

			@Override
			public void onADExposure() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onADExposure");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mJsInterstitialCallback.success(ret,false);

			}

			@Override
			public void onADClicked() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onADClick");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mJsInterstitialCallback.success(ret,false);
			}

			@Override
			public void onADLeftApplication() {

			}

			@Override
			public void onADOpened() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onADShow");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mJsInterstitialCallback.success(ret,false);
			}
			@Override
			public void onADClosed() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onADClose");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mJsInterstitialCallback.success(ret, false);
			}

			//渲染成功的回调
			@Override
			public void onRenderSuccess() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onRenderSuccess");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mJsInterstitialCallback.success(ret, false);
			}//渲染失败的回调
			@Override
			public void onRenderFail() {
				JSONObject ret = new JSONObject();
				try {
					ret.put("status","onRenderFail");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mJsInterstitialCallback.success(ret, false);
			}
		});
		return Unifiediad;
	}
	/**
	 * The callback and ID must be stored before getUnifiedIAD runs, because it reads both.
	 * PopupWindow defaults to true.
	 */
	public void jsmethod_showInterstitialAD(final UZModuleContext moduleContext){
		mJsInterstitialCallback = moduleContext;
		boolean PopupWindow = moduleContext.optBoolean("PopupWindow",true);
		newInterstitialID = moduleContext.optString("InterstitialID","0");
		getUnifiedIAD(PopupWindow).loadAD();
	}
	/**
	 * Tears down the current interstitial without sending anything to JS.
	 */
	public void jsmethod_closeInterstitialAD(UZModuleContext moduleContext) {
		if (Unifiediad != null){
			Unifiediad.close();
			Unifiediad.destroy();
			Unifiediad = null;
		}
	}

	@Override
	public void onVideoCached(NativeExpressADView nativeExpressADView) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onVideoCache");
			// The id is the view's index in the load queue. A view already taken by showNative is
			// no longer in the queue, so indexOf gives -1 for it.
			ret.put("id",mAdViewList.indexOf(nativeExpressADView));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadNativeCallback.success(ret,false);
	}

	@Override
	public void onVideoComplete(NativeExpressADView nativeExpressADView) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onVideoComplete");
			ret.put("id",mAdViewList.indexOf(nativeExpressADView));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadNativeCallback.success(ret,false);
	}

	@Override
	public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
		JSONObject ret = new JSONObject();
		JSONObject err = new JSONObject();
		try {
			ret.put("status","onVideoError");
			err.put("NSLocalizedDescription",adError.getErrorMsg());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadNativeCallback.error(ret,err,true);
	}

	@Override
	public void onVideoInit(NativeExpressADView nativeExpressADView) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onVideoInit");
			ret.put("id",mAdViewList.indexOf(nativeExpressADView));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadNativeCallback.success(ret,false);
	}

	@Override
	public void onVideoLoading(NativeExpressADView nativeExpressADView) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onVideoLoading");
			ret.put("id",mAdViewList.indexOf(nativeExpressADView));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadNativeCallback.success(ret,false);
	}

	@Override
	public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onVideoPageClose");
			ret.put("id",mAdViewList.indexOf(nativeExpressADView));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadNativeCallback.success(ret,false);
	}

	@Override
	public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onVideoPageOpen");
			ret.put("id",mAdViewList.indexOf(nativeExpressADView));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadNativeCallback.success(ret,false);
	}

	@Override
	public void onVideoPause(NativeExpressADView nativeExpressADView) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onVideoPause");
			ret.put("id",mAdViewList.indexOf(nativeExpressADView));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadNativeCallback.success(ret,false);
	}

	@Override
	public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onVideoReady");
			ret.put("id",mAdViewList.indexOf(nativeExpressADView));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadNativeCallback.success(ret,false);
	}

	@Override
	public void onVideoStart(NativeExpressADView nativeExpressADView) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("status","onVideoStart");
			ret.put("id",mAdViewList.indexOf(nativeExpressADView));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadNativeCallback.success(ret,false);
	}

}
