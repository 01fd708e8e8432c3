package zozo.android.riddle;

import android.app.Activity;
import android.content.Context;

import com.sponsorpay.SponsorPay;

/**
 * Opens SponsorPay's offer wall, where the player earns coins by installing apps.
 */
public class SponsorpayManager {

	private final Context ctx;
	private final String userId;

	public SponsorpayManager(Context ctx, String userId) {
		this.ctx = ctx;
		this.userId = userId;
	}

	public void showOffers(Activity act) {
		SponsorPay.showOfferWall(act);
	}
}
