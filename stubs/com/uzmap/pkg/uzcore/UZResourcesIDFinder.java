package com.uzmap.pkg.uzcore;

import android.content.Context;

/** Stand-in for APICloud's engine: finds the app's resources by name (its one caller asks for anims). */
public class UZResourcesIDFinder {
	static Context context;

	public static int getResIdID(String name) {
		return context.getResources().getIdentifier(name, "anim", context.getPackageName());
	}
}
