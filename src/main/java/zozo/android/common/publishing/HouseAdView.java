/*
 * Holds the one URL that the full-screen house ad is read from.
 */
package zozo.android.common.publishing;

public class HouseAdView {

	private static final String HOUSE_FULLSCREEN_URL = "YOUR_HOUSE_AD_FULLSCREEN_URL";

	public static String getHouseFullscreenURL() {
		return HOUSE_FULLSCREEN_URL;
	}
}
