package com.qq.e.ads.nativ;

/** Stand-in for the ad SDK: the size asked of a native ad. */
public class ADSize {
	public ADSize(int width, int height) {
	}
}
