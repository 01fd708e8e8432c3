/*
 * Runs interstitial networks as an ordered waterfall and presents them as one AdNetwork. Each
 * pushed network gets a child listener that reports back here. load starts at index 0, and each
 * failure or timeout advances curInterstitial to the next network until one reports an ad or the
 * list runs out. The replies map records whether the current round already heard from a network,
 * so a late timeout or a second callback is dropped. show displays the loaded network only if its
 * tier meets the caller's minimum.
 */
package zozo.android.riddle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.noqoush.adfalcon.android.sdk.ADFAd;
import com.noqoush.adfalcon.android.sdk.ADFInterstitial;
import com.noqoush.adfalcon.android.sdk.ADFListener;
import com.noqoush.adfalcon.android.sdk.constant.ADFErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdNetworksManager implements AdNetwork {

	interface EventsListner {
		void onReceive(String networkName);

		void onFailReceive(String networkName);

		void onDismiss(String networkName);
	}

	interface OnDismissListener {
		void OnDismiss();
	}

	private final static String TAG_AD_MANAGER = "AdManager";
	/**
	 * Keyed by getName, so two networks with the same name share one entry; loadIterstitial resets
	 * an entry to false when that network starts.
	 */
	private final Map<String, Boolean> replies = new HashMap<String, Boolean>();

	/**
	 * Set only by the child onReceive and cleared by load, show and clearResources; non-null means
	 * an ad is ready.
	 */
	private AdNetwork loadedInterstitial;
	/**
	 * Index into theInterstitials, interTimeout and interTiers, which every pushAdNetwork overload
	 * grows together so they stay the same length.
	 */
	private int curInterstitial;
	private List<AdNetwork> theInterstitials = new ArrayList<AdNetwork>();
	private final List<Long> interTimeout = new ArrayList<Long>();
	private final List<Integer> interTiers = new ArrayList<Integer>();
	Handler handler = new Handler();
	private EventsListner eventListener;

	AdNetworksManager() {
	}

	/**
	 * Failure callbacks and timeout runnables both come here. Example: with Admob (timeout 0) then
	 * Falcon (timeout 3000), an Admob failure marks Admob, sets curInterstitial to 1 and loads
	 * Falcon; if Falcon's ad arrives after 1000 ms, the runnable firing at 3000 ms finds Falcon
	 * marked and does nothing.
	 */
	public void tryNextNetwork(final String curNetowrk) {

		Boolean r = replies.get(curNetowrk);
		if (r != null && r == true) {
			// already caught a reply... ignoring
		} else {
			Log.i(TAG_AD_MANAGER, "onFailReceive:" + curNetowrk);
			curInterstitial++;
			replies.put(curNetowrk, true);
			// The outer listener hears a failure only once the list is exhausted, and it is named
			// after the last network tried.
			if (!loadIterstitial(curInterstitial)) {
				if (eventListener != null)
					eventListener.onFailReceive(curNetowrk);
			}
		}
	}

	EventsListner childListener() {
		return new EventsListner() {
			@Override
			public void onDismiss(String networkName) {
				Log.i(TAG_AD_MANAGER, "onDismiss:" + networkName);
				if (eventListener != null)
					eventListener.onDismiss(networkName);
			}

			@Override
			public void onReceive(String networkName) {
				Log.i(TAG_AD_MANAGER, "onReceive:" + networkName);

				Boolean r = replies.get(networkName);
				if (r != null && r == true) {
					// already caught a reply... ignoring
				} else {
					// The network at the current index becomes the one show will display.
					loadedInterstitial = theInterstitials.get(curInterstitial);

					replies.put(networkName, true);
					if (eventListener != null)
						eventListener.onReceive(networkName);
				}
			}

			@Override
			public void onFailReceive(String networkName) {
				tryNextNetwork(networkName);
			}
		};

	}

	/**
	 * A timeout of 0 posts no timer, so the round waits on this network's own callback; tier 0
	 * passes show() with no minimum.
	 */
	public void pushAdNetwork(AdNetwork net) {
		theInterstitials.add(net);

		interTimeout.add(0L);
		interTiers.add(0);

		net.setEventsListner(childListener());
	}

	public void pushAdNetwork(AdNetwork net, long timeout) {
		theInterstitials.add(net);

		interTimeout.add(timeout);
		interTiers.add(0);

		net.setEventsListner(childListener());
	}

	public void pushAdNetwork(AdNetwork net, long timeout, int tier) {
		theInterstitials.add(net);

		interTimeout.add(timeout);
		interTiers.add(tier);

		net.setEventsListner(childListener());
	}

	/**
	 * Starts a new round; each network's replies entry is reset only when its turn comes.
	 */
	public void load() {
		loadedInterstitial = null;
		curInterstitial = 0;
		// An earlier round's timer would otherwise skip this round's network.
		handler.removeMessages(0);

		loadIterstitial(curInterstitial);
	}

	/**
	 * 
	 * @return whether there are more interstitials or not
	 */
	private boolean loadIterstitial(final int interstitialPos) {
		// Also returns false after clearResources has nulled the list, so load then does nothing.
		if (theInterstitials == null
				|| interstitialPos > theInterstitials.size() - 1)
			return false;
		final AdNetwork curr = theInterstitials.get(interstitialPos);
		replies.put(curr.getName(), false);
		curr.load();
		long timeout = interTimeout.get(interstitialPos);
		// The Handler belongs to the thread that built this manager, so the runnable runs there
		// and treats silence as this network failing.
		if (timeout != 0) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					tryNextNetwork(curr.getName());
				}
			}, timeout);
		}
		return true;
	}

	/**
	 * 
	 * @return True if successfully shown
	 */
	public boolean show() {
		return show(0);
	}

	/**
	 * 
	 * @return True if successfully shown
	 */
	public boolean show(int minimumTier) {
		// Example: a network pushed with tier 1 gives false for show(2) and stays loaded for a
		// later show(1).
		boolean ans = true;
		if (loadedInterstitial == null) {
			ans = false;
		} else if (interTiers.get(curInterstitial) < minimumTier) {
			Log.i(TAG_AD_MANAGER, "below tier");
			ans = false;
		} else {
			// The network's own return value is ignored; true means only that show was called on a
			// loaded network.
			loadedInterstitial.show();
			// Listeners stay set, so the caller still hears onDismiss when the ad is closed.
			loadedInterstitial = null;
		}
		return ans;
	}

	@Override
	public void setEventsListner(EventsListner eventListner) {
		this.eventListener = eventListner;
	}

	@Override
	public String getName() {
		return null;
	}

	/**
	 * Detaches every child listener and drops pending timers, so no callback reaches the old outer
	 * listener.
	 */
	public void clearResources() {
		eventListener = null;
		if (theInterstitials != null) {
			for (AdNetwork n : theInterstitials) {
				n.setEventsListner(null);
			}
			theInterstitials.clear();
		}
		theInterstitials = null;
		if (handler != null) {
			handler.removeMessages(0);
		}
		loadedInterstitial = null;
	}

	/**
	 * Forwards AdFalcon loads and callbacks as events named "Falcon"; leaving the app and
	 * presenting the ad screen are ignored.
	 */
	static class FalconNetwork implements AdNetwork, ADFListener {
		EventsListner listener;
		private final ADFInterstitial adFalcon;

		FalconNetwork(Context context, String falconAppId) {
			adFalcon = new ADFInterstitial(context, falconAppId, this);
		}

		@Override
		public void load() {
			Log.i(TAG_AD_MANAGER, "adFalcon: load");
			adFalcon.loadInterstitialAd();
		}

		@Override
		public boolean show() {
			Log.i(TAG_AD_MANAGER, "adFalcon: show");
			adFalcon.showInterstitialAd();
			return true;
		}

		@Override
		public void setEventsListner(EventsListner eventListner) {
			this.listener = eventListner;
		}

		@Override
		public void onDismissAdScreen(ADFAd arg0) {
			if (listener != null)
				listener.onDismiss("Falcon");
		}

		@Override
		public void onError(ADFAd arg0, ADFErrorCode arg1, String arg2) {
			if (listener != null)
				listener.onFailReceive("Falcon");
		}

		@Override
		public void onLeaveApplication() {

		}

		@Override
		public void onLoadAd(ADFAd myAd) {
			if (listener != null)
				listener.onReceive("Falcon");
		}

		@Override
		public void onPresentAdScreen(ADFAd arg0) {

		}

		@Override
		public String getName() {
			return "Falcon";
		}
	}

	static class AdmobNetwork implements AdNetwork {
		private final InterstitialAd admob;
		EventsListner listener;

		AdmobNetwork(Activity act, String adunit) {
			admob = new InterstitialAd(act);
			admob.setAdUnitId(adunit);

		}

		@Override
		public void setEventsListner(EventsListner eventListner) {
			this.listener = eventListner;
			// The AdListener is installed only here, so no Admob events arrive before a listener
			// is set.
			admob.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (listener != null)
						listener.onReceive("Admob");
				}

				@Override
				public void onAdClosed() {
					if (listener != null)
						listener.onDismiss("Admob");
				}

				@Override
				public void onAdFailedToLoad(int error) {
					if (listener != null)
						listener.onFailReceive("Admob");
				}
			});
		}

		@Override
		public void load() {
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("E8F8FE40E9F33B97A6F0CFB9EF789F3E").build();
			admob.loadAd(adRequest);
			Log.i(TAG_AD_MANAGER, "Admob: Load");
		}

		@Override
		public boolean show() {
			admob.show();
			Log.i(TAG_AD_MANAGER, "Admob: Show");
			return true;
		}

		@Override
		public String getName() {
			return "Admob";
		}

	}
}
