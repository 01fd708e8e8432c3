/*
 * Checks the coin balance as the application loads it from its file: the first-launch amount, that
 * awards and spends reach storage, what reset and an unreadable file give, and that points earned
 * through earnedTapPoints are added and reported to both the award listener and the total
 * listener.
 */
package zozo.android.riddle;

import static org.junit.Assert.assertEquals;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The coins as the app loads them.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsManagerTest {

	private final AppObject app = (AppObject) RuntimeEnvironment.getApplication();

	/**
	 * Reads a new manager from the saved file, so each check sees what was written rather than the
	 * count in memory.
	 */
	private CoinsManager reload() {
		return CoinsManager.fromFile(app, AppObject.COINS_FILENAME);
	}

	@Test
	public void firstLaunchGives200AndAwardsAndSpendsAreKept() {
		assertEquals(200, app.coinsManager.justGetTotalCoins());
		app.coinsManager.awardCoins(15);
		app.coinsManager.spendCoins(40);
		// 200 + 15 - 40 = 175, read back from storage.
		assertEquals(175, reload().justGetTotalCoins());
	}

	@Test
	public void resetGives100AndACorruptFileReadsAs0() throws Exception {
		app.coinsManager.reset();
		assertEquals(100, reload().justGetTotalCoins());

		// Overwrites the file with text that is not a saved balance; loading it gives 0, not the
		// first-launch 200.
		FileOutputStream out = app.openFileOutput(AppObject.COINS_FILENAME, 0);
		out.write("not coins".getBytes("UTF-8"));
		out.close();
		assertEquals(0, reload().justGetTotalCoins());
	}

	@Test
	public void earnedTapjoyPointsAreAddedAndBothListenersTold() {
		final List<Integer> awarded = new ArrayList<Integer>();
		final List<Integer> totals = new ArrayList<Integer>();
		app.coinsManager.setAwardListener(new CoinsManager.AwardListener() {
			@Override
			public void coinsAwarded(int amount) {
				awarded.add(amount);
			}
		});
		// The call returns the current total, and the listener then gets each later total: after 7
		// points it gets 207.
		assertEquals(200, app.coinsManager.getCoinsTotal(new CoinsManager.CoinsListener() {
			@Override
			public void coinsTotal(int total) {
				totals.add(total);
			}
		}));

		// One call informs both listeners: the award listener gets the 7 and the total listener
		// gets 207.
		app.coinsManager.earnedTapPoints(7);
		assertEquals(Arrays.asList(7), awarded);
		assertEquals(Arrays.asList(207), totals);
		assertEquals(207, app.coinsManager.justGetTotalCoins());
	}
}
