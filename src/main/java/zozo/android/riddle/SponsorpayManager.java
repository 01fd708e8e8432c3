package zozo.android.riddle;

import android.app.Activity;
import android.content.Context;

import com.sponsorpay.SponsorPay;

/**
 * Opens SponsorPay's offer wall, where the player earns coins by installing apps.
 */
public class SponsorpayManager {

	public SponsorpayManager(Context ctx, String userId) {
	}

	public void showOffers(Activity act) {
		SponsorPay.showOfferWall(act);
	}
}
