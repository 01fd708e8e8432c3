package zozo.android.common.publishing;

import android.content.Context;

import zozo.android.common.publishing.actions.ActionsMonitor;

/**
 * The full-screen ad of the maker's own apps, read from url.
 */
public class FullScreenHouseAd {

	public FullScreenHouseAd(Context ctx, String url, int version, ActionsMonitor actionsMonitor) {
	}
}
