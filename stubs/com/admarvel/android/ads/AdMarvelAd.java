// Stand-in for the AdMarvel SDK's AdMarvelAd: a received ad, known by its id.
package com.admarvel.android.ads;

public class AdMarvelAd {

	private final String adId;

	AdMarvelAd(String adId) {
		this.adId = adId;
	}

	public String getAdId() {
		return adId;
	}
}
