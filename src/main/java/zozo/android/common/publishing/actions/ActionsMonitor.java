package zozo.android.common.publishing.actions;

import zozo.android.common.utils.ICoinsManager;

/**
 * Watches for player actions that earn coins and credits them to the coins manager.
 */
public class ActionsMonitor {

	private final ICoinsManager coinsManager;

	public ActionsMonitor(ICoinsManager coinsManager) {
		this.coinsManager = coinsManager;
	}

	/**
	 * The game registers no actions, so there is nothing to credit yet.
	 */
	public void checkActions() {
	}
}
