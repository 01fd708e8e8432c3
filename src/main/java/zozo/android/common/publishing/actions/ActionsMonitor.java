package zozo.android.common.publishing.actions;

import zozo.android.common.utils.ICoinsManager;

/**
 * Watches for player actions that earn coins and credits them to the coins manager.
 */
public class ActionsMonitor {

	public ActionsMonitor(ICoinsManager coinsManager) {
	}

	/**
	 * The game registers no actions, so there is nothing to credit yet.
	 */
	public void checkActions() {
	}
}
