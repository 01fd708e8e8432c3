// Stand-in for the AdMarvel SDK's interstitials: a request is received at once and a display is
// closed at once, through the one listener set on the class. No network, no screen.
package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import com.admarvel.android.ads.AdMarvelUtils.ErrorReason;
import com.admarvel.android.ads.AdMarvelUtils.SDKAdNetwork;

public class AdMarvelInterstitialAds {

	public interface AdMarvelInterstitialAdListener {
		void onAdMarvelVideoActivityLaunched(AdMarvelVideoActivity video_activity);

		void onAdmarvelActivityLaunched(AdMarvelActivity admarvel_activity);

		void onClickInterstitialAd(String url);

		void onCloseInterstitialAd();

		void onFailedToReceiveInterstitialAd(SDKAdNetwork network, String publisherId, int errorCode,
				ErrorReason errorReason);

		void onReceiveInterstitialAd(SDKAdNetwork network, String publisherId, AdMarvelAd ad);

		void onRequestInterstitialAd();
	}

	private static AdMarvelInterstitialAdListener listener;
	private static int requests;

	public AdMarvelInterstitialAds(Context context, int textBorderColor, int textBackgroundColor,
			int textFontColor, int backgroundColor) {
	}

	public static void setListener(AdMarvelInterstitialAdListener l) {
		listener = l;
	}

	public void requestNewInterstitialAd(Context context, Map<String, Object> targetParams,
			String partnerId, String siteId, Activity activity) {
		if (listener == null)
			return;
		listener.onRequestInterstitialAd();
		listener.onReceiveInterstitialAd(SDKAdNetwork.ADMARVEL, partnerId,
				new AdMarvelAd(siteId + "-" + (++requests)));
	}

	/**
	 * The activity, network, publisher id and ad are ignored here, so any ad closes at once. The
	 * real SDK shows the given ad first.
	 */
	public void displayInterstitial(Activity activity, SDKAdNetwork network, String publisherId,
			AdMarvelAd ad) {
		if (listener != null)
			listener.onCloseInterstitialAd();
	}
}
