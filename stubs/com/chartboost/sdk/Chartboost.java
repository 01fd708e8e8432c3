// Stand-in for the Chartboost SDK: a cache request is answered at once as cached, a show as shown
// and dismissed, each when the delegate agrees. No network, no screen.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {

	private static final Chartboost shared = new Chartboost();

	private ChartboostDelegate delegate;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature,
			ChartboostDelegate delegate) {
		this.delegate = delegate;
	}

	public void startSession() {
	}

	public void cacheInterstitial(String location) {
		if (delegate != null && delegate.shouldRequestInterstitial(location))
			delegate.didCacheInterstitial(location);
	}

	public void showInterstitial(String location) {
		if (delegate != null && delegate.shouldDisplayInterstitial(location)) {
			delegate.didShowInterstitial(location);
			delegate.didDismissInterstitial(location);
		}
	}
}
