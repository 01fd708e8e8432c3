// Stand-in for the AdMarvel SDK's AdMarvelUtils: no network; its enums, and a logging switch that does nothing.
package com.admarvel.android.ads;

public class AdMarvelUtils {

	public enum ErrorReason { NO_AD_FOUND }

	public enum SDKAdNetwork { ADMARVEL }

	public static void enableLogging(boolean enable) {
	}
}
