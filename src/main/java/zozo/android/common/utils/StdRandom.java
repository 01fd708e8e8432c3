package zozo.android.common.utils;

public class StdRandom {

	/**
	 * True with probability p: never for 0, always for 1.
	 */
	public static boolean bernoulli(double p) {
		return Math.random() < p;
	}

	/**
	 * The same for a percentage: 50 gives true half of the time.
	 */
	public static boolean bernoulliPercentage(int percent) {
		return bernoulli(percent / 100.0);
	}
}
