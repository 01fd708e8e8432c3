package zozo.android.common.timers;

/**
 * The one clock shared by the timed memories of the app.
 */
public class NetworkClock {

	private static final NetworkClock instance = new NetworkClock();

	private NetworkClock() {
	}

	public static NetworkClock getInstance() {
		return instance;
	}
}
