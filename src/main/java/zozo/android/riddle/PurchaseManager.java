package zozo.android.riddle;

import android.content.Context;

/**
 * In-app purchases of coins, credited to the coins manager.
 */
public class PurchaseManager {

	public PurchaseManager(Context ctx, CoinsManager coinsManager) {
	}
}
