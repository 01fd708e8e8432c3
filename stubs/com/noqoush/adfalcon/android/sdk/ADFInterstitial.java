// Stand-in for the AdFalcon SDK's interstitial: a load succeeds at once, a show presents and
// dismisses at once. No network, no screen.
package com.noqoush.adfalcon.android.sdk;

import android.content.Context;

public class ADFInterstitial implements ADFAd {

	private final ADFListener listener;
	private boolean loaded;

	public ADFInterstitial(Context context, String appId, ADFListener listener) {
		this.listener = listener;
	}

	public void loadInterstitialAd() {
		loaded = true;
		listener.onLoadAd(this);
	}

	public void showInterstitialAd() {
		if (!loaded)
			return;
		loaded = false;
		listener.onPresentAdScreen(this);
		listener.onDismissAdScreen(this);
	}
}
