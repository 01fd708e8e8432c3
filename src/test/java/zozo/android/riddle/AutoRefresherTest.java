/*
 * Counts runs of a task through a semaphore that each run releases, so a test waits with a timeout
 * instead of sleeping. The checks: resume runs the task at once, a resume after a pause runs it
 * again, a short period repeats it, and after cancel a resume runs nothing.
 */
package zozo.android.riddle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The repeating task runner.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoRefresherTest {

	private final Semaphore runs = new Semaphore(0);
	private final Runnable count = new Runnable() {
		@Override
		public void run() {
			runs.release();
		}
	};
	/**
	 * A 60 s period keeps repeats out of these tests, so each permit acquired is an immediate run.
	 */
	private final AutoRefresher refresher = new AutoRefresher(count, 60000);

	@Test
	public void runsAtOnceOnResumeAndStopsOnPause() throws Exception {
		refresher.resume();
		assertTrue(runs.tryAcquire(5, TimeUnit.SECONDS));
		refresher.pause();
		refresher.resume();
		assertTrue(runs.tryAcquire(5, TimeUnit.SECONDS));
		refresher.cancel();
	}

	@Test
	public void repeatsEveryPeriod() throws Exception {
		AutoRefresher fast = new AutoRefresher(count, 20);
		fast.resume();
		// Three runs within 5 s at a 20 ms period show that the task repeats.
		assertTrue(runs.tryAcquire(3, 5, TimeUnit.SECONDS));
		fast.cancel();
	}

	@Test
	public void cancelIsFinal() throws Exception {
		refresher.resume();
		assertTrue(runs.tryAcquire(5, TimeUnit.SECONDS));
		refresher.cancel();
		// After cancel, a resume runs nothing within 300 ms.
		refresher.resume();
		assertFalse(runs.tryAcquire(300, TimeUnit.MILLISECONDS));
	}
}
