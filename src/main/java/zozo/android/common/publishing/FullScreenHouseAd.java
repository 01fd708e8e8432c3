package zozo.android.common.publishing;

import android.content.Context;

import zozo.android.common.publishing.actions.ActionsMonitor;

/**
 * The full-screen ad of the maker's own apps, read from url.
 */
public class FullScreenHouseAd {

	private final Context ctx;
	private final String url;
	private final int version;
	private final ActionsMonitor actionsMonitor;

	public FullScreenHouseAd(Context ctx, String url, int version, ActionsMonitor actionsMonitor) {
		this.ctx = ctx;
		this.url = url;
		this.version = version;
		this.actionsMonitor = actionsMonitor;
	}
}
