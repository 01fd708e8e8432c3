// Stand-in for the Tapjoy SDK: full-screen ads answer at once and open and close at once, points
// come from the stand-in's own balance, and the offer wall only logs that it was opened. No network,
// no screen.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public class TapjoyConnect {

	/** On by default; only a test turns it off, to have no full-screen ad available. */
	public static boolean fullScreenAdsAvailable = true;

	static final int FULL_SCREEN_AD_VIEW = 1;

	private static TapjoyConnect instance;

	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private TapjoyViewNotifier viewNotifier;
	private int tapPoints;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags) {
		instance = new TapjoyConnect();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints("points", tapPoints);
	}

	public void getFullScreenAd(TapjoyFullScreenAdNotifier notifier) {
		if (fullScreenAdsAvailable)
			notifier.getFullScreenAdResponse();
		else
			notifier.getFullScreenAdResponseFailed(0);
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void showFullScreenAd() {
		if (viewNotifier == null)
			return;
		viewNotifier.viewWillOpen(FULL_SCREEN_AD_VIEW);
		viewNotifier.viewDidOpen(FULL_SCREEN_AD_VIEW);
		viewNotifier.viewWillClose(FULL_SCREEN_AD_VIEW);
		viewNotifier.viewDidClose(FULL_SCREEN_AD_VIEW);
	}

	public void showOffers() {
		Log.i("Tapjoy", "offer wall opened");
	}
}
