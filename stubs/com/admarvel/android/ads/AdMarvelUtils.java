// Stand-in for the AdMarvel SDK's AdMarvelUtils: no network, logging switch and enums only.
package com.admarvel.android.ads;

public class AdMarvelUtils {

	public enum ErrorReason { NO_AD_FOUND }

	public enum SDKAdNetwork { ADMARVEL }

	static boolean logging;

	public static void enableLogging(boolean enable) {
		logging = enable;
	}
}
