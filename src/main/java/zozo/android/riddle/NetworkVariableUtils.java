package zozo.android.riddle;

/**
 * Tunable values that the game's server can set.
 */
public class NetworkVariableUtils {

	public static int read(String name, int defaultValue) {
		// The game's server is not part of this build, so every variable keeps its default.
		return defaultValue;
	}
}
