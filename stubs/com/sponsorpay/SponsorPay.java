// Stand-in for the SponsorPay SDK: start keeps the credentials; the offer wall only logs that it
// was opened. No network, no screen.
package com.sponsorpay;

import android.app.Activity;
import android.util.Log;

public class SponsorPay {

	private static String appId;
	private static String userId;

	public static void start(String appId, String userId, String securityToken, Activity activity) {
		SponsorPay.appId = appId;
		SponsorPay.userId = userId;
	}

	public static void showOfferWall(Activity activity) {
		Log.i("SponsorPay", "offer wall opened for app " + appId + ", user " + userId);
	}
}
