package zozo.android.riddle;

import android.content.Context;

/**
 * In-app purchases of coins, credited to the coins manager.
 */
public class PurchaseManager {

	private final Context ctx;
	private final CoinsManager coinsManager;

	public PurchaseManager(Context ctx, CoinsManager coinsManager) {
		this.ctx = ctx;
		this.coinsManager = coinsManager;
	}
}
