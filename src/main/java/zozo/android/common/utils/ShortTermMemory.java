package zozo.android.common.utils;

import android.content.Context;

import zozo.android.common.timers.NetworkClock;

/**
 * A named memory that lasts the given number of minutes on the given clock.
 */
public class ShortTermMemory {

	public ShortTermMemory(Context ctx, String name, int minutes, NetworkClock clock,
			boolean initialValue) {
	}
}
