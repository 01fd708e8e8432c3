// Stand-in for the AdColony SDK: configuration and the V4VC listeners that a shown video rewards.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AdColony {

	/** On by default; only a test turns it off, to have no AdColony video ready. */
	public static boolean videosReady = true;

	static boolean configured;
	static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();

	public static void configure(Activity activity, String clientOptions, String appId,
			String... zoneIds) {
		configured = true;
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.add(listener);
	}

	public static void removeV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.remove(listener);
	}
}
