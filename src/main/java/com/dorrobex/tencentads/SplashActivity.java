package com.dorrobex.tencentads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qq.e.ads.splash.SplashAD;

/**
 * The splash ad as an activity: the holder image behind the ad, the logo under it. It answers on
 * TencentAds.mJsCallback and finishes when the ad is dismissed or fails.
 */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		FrameLayout frame = new FrameLayout(this);
		addImage(frame, intent.getStringExtra("splashholder"));
		FrameLayout container = new FrameLayout(this);
		frame.addView(container);
		root.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		addImage(root, intent.getStringExtra("logo"));
		setContentView(root);
		new SplashAD(this, intent.getStringExtra("SplashPosID"), new TencentSplash(TencentAds.mJsCallback, this::finish), 0).fetchAndShowIn(container);
	}

	// Adds nothing where the path is empty or not a readable image.
	private void addImage(ViewGroup parent, String path) {
		Bitmap bitmap = path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path);
		if (bitmap != null) {
			ImageView image = new ImageView(this);
			image.setImageBitmap(bitmap);
			parent.addView(image);
		}
	}
}
