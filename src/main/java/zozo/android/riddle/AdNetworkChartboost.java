/*
 * Adapts the Chartboost SDK to the AdNetwork interface that AdNetworksManager drives. The
 * constructor registers the inner delegate with Chartboost, and load asks it to cache an
 * interstitial for the current placement. The delegate turns cache success, load failure and
 * dismissal into EventsListner calls named "Chartboost". After a dismissal the delegate caches the
 * same location again, so another ad can be ready without a new load.
 */
package zozo.android.riddle;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

public class AdNetworkChartboost implements AdNetwork {
	Chartboost cb;	
	protected static final String TAG = "adNetworkChartboost";
    
    private static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    private static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	/**
	 * Both load and show use this value, so changing it between them makes show ask for a location
	 * that load did not cache.
	 */
	String placement = "Default";
	AdNetworksManager.EventsListner listener;

	public AdNetworkChartboost(Activity act, Chartboost cb) {
		this.cb = cb;
		cb.onCreate(act, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE, chartBoostDelegate);
		Log.i(TAG,"AdNetworkChartboost");
	}
	
	/**
	 * Set the placement used for interstitials. Defaults to "Default".
	 * @param placement
	 */
	public void setPlacement(String placement) {
		this.placement = placement;
	}
	
	@Override
	public void load() {
		cb.cacheInterstitial(placement);
	}

	@Override
	public void setEventsListner(AdNetworksManager.EventsListner eventListner) {
		this.listener = eventListner;
	}

	@Override
	public boolean show() {
		Log.i(TAG,"show:"+placement);
		cb.showInterstitial(placement);
		// Always true, because showInterstitial gives no result; whether an ad was actually cached
		// is not checked here.
		return true;
	}

	@Override
	public String getName() {
		return "Chartboost";
	}
	
	/**
	 * Field initialisers run before the constructor body, so this is already non-null when the
	 * constructor passes it to onCreate.
	 */
	private final ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
			// Returning true lets every location be displayed; the other should methods below
			// likewise never refuse.
			return true;
		}
		
		@Override
		public boolean shouldRequestInterstitial(String location) {
			Log.i(TAG, "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
			return true;
		}
		
		@Override
		public void didCacheInterstitial(String location) {
			Log.i(TAG, "INTERSTITIAL '" + location + "' CACHED");
            // The listener stays null until setEventsListner runs, so each forward is guarded.
            if(listener != null){
                listener.onReceive(getName());
            }

		}

		@Override
		public void didFailToLoadInterstitial(String location) {
			Log.i(TAG, "INTERSTITIAL '" + location + "' REQUEST FAILED");
			if(listener != null){
				listener.onFailReceive(getName());
			}
		}

		@Override
		public void didDismissInterstitial(String location) {
			if(listener != null){
				listener.onDismiss(getName());
			}
			// The listener hears onDismiss before the re-cache request for the same location is
			// issued.
			cb.cacheInterstitial(location);
			Log.i(TAG, "INTERSTITIAL '" + location + "' DISMISSED");
		}

		@Override
		public void didCloseInterstitial(String location) {
			Log.i(TAG, "INSTERSTITIAL '" + location + "' CLOSED");
		}

		@Override
		public void didClickInterstitial(String location) {
			Log.i(TAG, "DID CLICK INTERSTITIAL '" + location + "'");
		}

		@Override
		public void didShowInterstitial(String location) {
			Log.i(TAG, "INTERSTITIAL '" + location + "' SHOWN");
		}

		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			// Lets caching happen even in the app's first session.
			return true;
		}

		@Override
		public void didFailToLoadUrl(String url) {
			Log.i(TAG, "URL '" + url + "' REQUEST FAILED");
		}

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			return true;
		}

		@Override
		public boolean shouldRequestMoreApps() {
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps() {
			Log.i(TAG, "SHOULD DISPLAY MORE APPS?");
			return true;
		}

		@Override
		public void didFailToLoadMoreApps() {
			Log.i(TAG, "MORE APPS REQUEST FAILED");
		}

		@Override
		public void didCacheMoreApps() {
			Log.i(TAG, "MORE APPS CACHED");
		}

		@Override
		public void didDismissMoreApps() {
			Log.i(TAG, "MORE APPS DISMISSED");
		}

		@Override
		public void didCloseMoreApps() {
			Log.i(TAG, "MORE APPS CLOSED");
		}

		@Override
		public void didClickMoreApps() {
			Log.i(TAG, "MORE APPS CLICKED");
		}

		@Override
		public void didShowMoreApps() {
			Log.i(TAG, "MORE APPS SHOWED");
		}
	};
}
