// Stand-in for the Vungle SDK: a video is available once init ran, and a display reports a whole
// view at once. No video plays.
package com.vungle.sdk;

import android.content.Context;

public class VunglePub {

	public interface EventListener {
		void onVungleView(double secondsWatched, double videoSeconds);

		void onVungleAdStart();

		void onVungleAdEnd();
	}

	/** On by default; only a test turns it off, to have no Vungle video available. */
	public static boolean videosAvailable = true;

	static final double VIDEO_SECONDS = 15;

	private static boolean initialized;
	private static EventListener eventListener;

	public static void init(Context context, String appId) {
		initialized = true;
	}

	public static void setEventListener(EventListener listener) {
		eventListener = listener;
	}

	public static boolean isVideoAvailable(boolean debug) {
		return initialized && videosAvailable;
	}

	public static void displayAdvert() {
		if (!isVideoAvailable(false) || eventListener == null)
			return;
		eventListener.onVungleAdStart();
		eventListener.onVungleView(VIDEO_SECONDS, VIDEO_SECONDS);
		eventListener.onVungleAdEnd();
	}

	public static void onPause() {
	}

	public static void onResume() {
	}
}
