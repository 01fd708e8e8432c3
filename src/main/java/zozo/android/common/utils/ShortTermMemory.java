package zozo.android.common.utils;

import android.content.Context;

import zozo.android.common.timers.NetworkClock;

/**
 * A named memory that lasts the given number of minutes on the given clock.
 */
public class ShortTermMemory {

	private final Context ctx;
	private final String name;
	private final int minutes;
	private final NetworkClock clock;
	private final boolean initialValue;

	public ShortTermMemory(Context ctx, String name, int minutes, NetworkClock clock,
			boolean initialValue) {
		this.ctx = ctx;
		this.name = name;
		this.minutes = minutes;
		this.clock = clock;
		this.initialValue = initialValue;
	}
}
