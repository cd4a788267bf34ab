package com.qq.e.ads.cfg;

/** Stand-in for the ad SDK: video play options, which its placeholders do not play. */
public class VideoOption {
	public static class Builder {
		public Builder setAutoPlayPolicy(int policy) {
			return this;
		}

		public Builder setAutoPlayMuted(boolean muted) {
			return this;
		}

		public Builder setDetailPageMuted(boolean muted) {
			return this;
		}

		public VideoOption build() {
			return new VideoOption();
		}
	}
}
