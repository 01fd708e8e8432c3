/*
 * Wraps the AdMarvel interstitial SDK behind a load-then-show cycle. load sends a request with the
 * stored publisher id and the caller's key, and the SDK answers through the listener callbacks
 * below. onReceiveInterstitialAd caches the ad, its network and its publisher id, then tells the
 * AdMarvelListener. show displays that cached ad once; if show runs before a reply arrives,
 * nothing is displayed.
 */
package zozo.android.riddle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelInterstitialAds.AdMarvelInterstitialAdListener;
import com.admarvel.android.ads.AdMarvelUtils.ErrorReason;
import com.admarvel.android.ads.AdMarvelUtils.SDKAdNetwork;
import com.admarvel.android.ads.AdMarvelVideoActivity;

import java.util.HashMap;
import java.util.Map;

import zozo.android.common.utils.StdRandom;

public class AdMarvelNetwork implements AdMarvelInterstitialAdListener {
	interface AdMarvelListener {
		public void onReceive(String networkName);
		public void onFailReceive(String networkName);	
	}
	private AdMarvelAd cachedAdMarvelAd;
	private SDKAdNetwork cachedNetwork;
	private String cachedPublisherId;
	private final Context ctx;
	private final String publisherId;
	private AdMarvelListener listener;
	/**
	 * When false, load skips the SDK and reports failure at once, so the caller can move on
	 * without waiting.
	 */
	private boolean enabled = true;
	
	AdMarvelNetwork(Context ctx, String publisherId) {
		admarvel = new AdMarvelInterstitialAds(ctx, 0, 7499117, 65280, 0);
		this.publisherId = publisherId;
		this.ctx = ctx;
		targetParams = new HashMap<String, Object>();
		AdMarvelInterstitialAds.setListener(this);
		int adMarvelFullProb = 100;
		// The draw happens once per instance, so the outcome holds for this object's whole life.
		enabled = StdRandom.bernoulliPercentage(adMarvelFullProb);
	}
	AdMarvelInterstitialAds admarvel ;
	Map<String, Object> targetParams;
	
	void show(Activity act){
		if(cachedAdMarvelAd != null){
			admarvel.displayInterstitial(act, cachedNetwork, cachedPublisherId, cachedAdMarvelAd);
		}
		// Cleared whether or not anything was shown, so each received ad is displayed at most once
		// and a later show needs a fresh load.
		cachedAdMarvelAd = null;
	}

	void load(Activity act,  String key, AdMarvelListener listener ) {
		
		// Replaces any earlier listener, so only the latest caller hears replies, even a reply to
		// an older request.
		this.listener = listener;
		if(enabled){
			admarvel.requestNewInterstitialAd(ctx,
						targetParams, publisherId, key, act);
		} else if(listener != null){
			listener.onFailReceive("AdMarvel");
		}
		
	}

	@Override
	public void onAdMarvelVideoActivityLaunched(
			AdMarvelVideoActivity video_activity) {
		
	}

	@Override
	public void onAdmarvelActivityLaunched(
			AdMarvelActivity admarvel_activity) {
		
	}


	@Override
	public void onClickInterstitialAd(String arg0) {
		
	}


	@Override
	public void onCloseInterstitialAd() {
		
	}


	@Override
	public void onFailedToReceiveInterstitialAd(
			SDKAdNetwork admarvel_sdk_network, String publisherid,
			int errorCode, ErrorReason errorReason) {
		Log.i("Maddict","onFailedToReceiveInterstitialAd, errorCode: "+errorCode+" reason: "+errorReason);
		if(listener != null){
			listener.onFailReceive("AdMarvel");
		}
	}


	@Override
	public void onReceiveInterstitialAd(SDKAdNetwork admarvel_sdk_network,
			String publisherid, AdMarvelAd admarvel_ad) {
		Log.i("Maddict","onReceiveInterstitialAd, Id: "+admarvel_ad.getAdId());
		// All three values are kept because displayInterstitial in show needs them together.
		cachedAdMarvelAd = admarvel_ad;
		cachedPublisherId = publisherid;
		cachedNetwork = admarvel_sdk_network;
		if(listener != null){
			listener.onReceive("AdMarvel");
		}
	}


	@Override
	public void onRequestInterstitialAd() {
		Log.i("Maddict","ononRequestInterstitialAd");
		
	}
}
