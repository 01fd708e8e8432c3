// Stand-in for the Applifier Impact SDK: campaigns are available at once, and a show opens, plays
// to the end and closes at once. No network, no video.
package com.applifier.impact.android;

import android.app.Activity;

import java.util.Map;

public class ApplifierImpact {

	/** On by default; only a test turns it off, to have no Applifier video available. */
	public static boolean videosAvailable = true;

	static final String REWARD_ITEM_KEY = "coins";

	public static ApplifierImpact instance;

	/** The game's listener, through which a test can also report what the SDK would. */
	public final IApplifierImpactListener listener;

	public ApplifierImpact(Activity activity, String gameId, IApplifierImpactListener listener) {
		this.listener = listener;
		instance = this;
		listener.onCampaignsAvailable();
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void setTestMode(boolean test) {
	}

	public boolean canShowImpact() {
		return videosAvailable;
	}

	public void showImpact(Map<String, Object> properties) {
		if (!canShowImpact())
			return;
		listener.onImpactOpen();
		listener.onVideoStarted();
		listener.onVideoCompleted(REWARD_ITEM_KEY, false);
		listener.onImpactClose();
	}
}
