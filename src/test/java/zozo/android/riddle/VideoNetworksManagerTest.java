/*
 * Checks the order in which the manager tries its networks. Three fake networks that count their
 * plays are added with ECPMs of 2, 6 and 6. The tests expect the highest ECPM to play first and
 * ties to keep the order they were added in. With none available, the manager is expected to
 * report nothing, and a predicate is expected to skip the networks it rejects.
 */
package zozo.android.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The order in which video networks are tried.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoNetworksManagerTest {

	/**
	 * A fake whose availability a test toggles and whose play always succeeds and counts.
	 */
	static class Network extends VideoNetwork {
		final String name;
		boolean available = true;
		int plays;

		Network(String name) {
			this.name = name;
		}

		@Override
		public boolean isAvailable() {
			return available;
		}

		@Override
		public boolean play() {
			plays++;
			return true;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean isCancelable() {
			return false;
		}
	}

	private final VideoNetworksManager manager = new VideoNetworksManager(null);
	private final Network low = new Network("low");
	private final Network high = new Network("high");
	private final Network tie = new Network("tie");

	{
		// "high" is added before "tie" at the same ECPM, so the tie order is known.
		manager.addNetwork(low, 2);
		manager.addNetwork(high, 6);
		manager.addNetwork(tie, 6);
	}

	@Test
	public void theHighestEcpmPlaysFirstAndTiesKeepTheirOrder() {
		assertTrue(manager.play());
		assertEquals(1, high.plays);

		high.available = false;
		assertEquals(tie, manager.getFirstAvailable());
		tie.available = false;
		low.available = false;
		assertFalse(manager.isAvailable());
		assertNull(manager.getFirstAvailable());
		assertFalse(manager.play());
	}

	@Test
	public void thePredicatePassesOverTheNetworksItRejects() {
		high.available = false;
		// With "high" off and "tie" rejected, only "low" is left to play.
		assertTrue(manager.play(new VideoNetworksManager.Predicate() {
			@Override
			public boolean isMatch(VideoNetwork net) {
				return net != tie;
			}
		}));
		assertEquals(0, tie.plays);
		assertEquals(1, low.plays);
	}
}
