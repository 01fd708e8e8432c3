/*
 * Drives AdNetworksManager with fake networks whose answers the test triggers by calling the
 * listener that each one was given. The checks cover the waterfall: networks load one at a time in
 * push order, a failure or an elapsed timeout moves on to the next network, a late answer from a
 * network already given up is dropped, and only the last failure reaches the outer listener. They
 * also cover show: it respects the tier, plays the loaded ad once and passes on the dismiss.
 * Timeouts run on the main looper, so the tests advance it by hand.
 */
package zozo.android.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The interstitial waterfall over networks that answer when the test says.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksManagerTest {

	/**
	 * Counts loads and shows and keeps the listener that the manager sets, so a test can answer on
	 * the network's behalf; show always reports success.
	 */
	static class Network implements AdNetwork {
		final String name;
		AdNetworksManager.EventsListner listener;
		int loads;
		int shows;

		Network(String name) {
			this.name = name;
		}

		@Override
		public void setEventsListner(AdNetworksManager.EventsListner eventListner) {
			listener = eventListner;
		}

		@Override
		public void load() {
			loads++;
		}

		@Override
		public boolean show() {
			shows++;
			return true;
		}

		@Override
		public String getName() {
			return name;
		}
	}

	private final List<String> received = new ArrayList<String>();
	private final List<String> failed = new ArrayList<String>();
	private final List<String> dismissed = new ArrayList<String>();
	private final AdNetworksManager manager = new AdNetworksManager();
	private final Network first = new Network("first");
	private final Network second = new Network("second");

	{
		// Records each event by network name, so the asserts can check both the order and the
		// count.
		manager.setEventsListner(new AdNetworksManager.EventsListner() {
			@Override
			public void onReceive(String networkName) {
				received.add(networkName);
			}

			@Override
			public void onFailReceive(String networkName) {
				failed.add(networkName);
			}

			@Override
			public void onDismiss(String networkName) {
				dismissed.add(networkName);
			}
		});
	}

	@Test
	public void aFailureMovesOnAndOnlyTheLastReachesTheListener() {
		manager.pushAdNetwork(first);
		manager.pushAdNetwork(second);
		manager.load();
		assertEquals(1, first.loads);
		assertEquals(0, second.loads);

		// A failure from the first network starts the second one without telling the outer
		// listener.
		first.listener.onFailReceive("first");
		assertEquals(1, second.loads);
		assertTrue(failed.isEmpty());

		second.listener.onFailReceive("second");
		assertEquals(List.of("second"), failed);
		assertFalse(manager.show());
	}

	@Test
	public void aTimeoutMovesOnAndTheLateAnswerIsDropped() {
		manager.pushAdNetwork(first, 3000);
		manager.pushAdNetwork(second);
		manager.load();
		// Advancing the main looper by the 3000 ms timeout gives up on the first network and loads
		// the second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(1, second.loads);

		// The first network answers after its timeout: nothing reaches the listener, and show
		// later plays only the second.
		first.listener.onReceive("first");
		assertTrue(received.isEmpty());
		second.listener.onReceive("second");
		assertEquals(List.of("second"), received);

		assertTrue(manager.show());
		assertEquals(0, first.shows);
		assertEquals(1, second.shows);
	}

	@Test
	public void anAnswerBeforeTheTimeoutWins() {
		manager.pushAdNetwork(first, 3000);
		manager.pushAdNetwork(second);
		manager.load();
		// An answer inside the timeout stops the waterfall, so the second network is never loaded.
		first.listener.onReceive("first");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(0, second.loads);
		assertEquals(List.of("first"), received);
	}

	@Test
	public void showRespectsTheTierLeavesNothingLoadedAndPassesOnTheDismiss() {
		// Pushed with tier 1: show(2) plays nothing and show(1) plays it.
		manager.pushAdNetwork(first, 0, 1);
		manager.load();
		first.listener.onReceive("first");

		assertFalse(manager.show(2));
		assertEquals(0, first.shows);
		assertTrue(manager.show(1));
		assertEquals(1, first.shows);

		// After one show nothing is left loaded, yet the dismiss still reaches the outer listener.
		assertFalse(manager.show());
		first.listener.onDismiss("first");
		assertEquals(List.of("first"), dismissed);
	}
}
