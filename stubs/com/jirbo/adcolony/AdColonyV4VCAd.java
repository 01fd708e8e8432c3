// Stand-in for the AdColony SDK's video-for-coins ad: ready once AdColony is configured; a show
// rewards every V4VC listener at once and reports the attempt as shown. No video plays.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {

	static final int REWARD_AMOUNT = 5;

	private AdColonyAdListener listener;

	public AdColonyV4VCAd(String zoneId) {
	}

	public boolean isReady() {
		return AdColony.configured && AdColony.videosReady;
	}

	public int getRewardAmount() {
		return REWARD_AMOUNT;
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		shown = isReady();
		if (shown) {
			for (AdColonyV4VCListener l : AdColony.v4vcListeners.toArray(new AdColonyV4VCListener[0]))
				l.onAdColonyV4VCReward(new AdColonyV4VCReward(true, REWARD_AMOUNT));
		}
		if (listener != null)
			listener.onAdColonyAdAttemptFinished(this);
	}
}
