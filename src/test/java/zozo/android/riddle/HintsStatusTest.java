/*
 * Checks under Robolectric how a level's hint record replays, forgets and stores its hints. Each
 * test builds its record from the file name "hints_test". Letter reveals, letter removals and tile
 * uncovers are recorded, and the tests then check what reapply, reset, clear and save do with
 * them. The last test rereads the same name to see what reached storage.
 */
package zozo.android.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zozo.android.views.KeyboardController;
import zozo.android.views.LightKeyboard;
import zozo.android.views.WordHolder;

/**
 * The hints of a level: replay order, clearing and saving.
 */
@RunWith(RobolectricTestRunner.class)
public class HintsStatusTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final HintsStatus status = HintsStatus.fromFile(app, "hints_test");

	@Test
	public void revealsAreReplayedBeforeRemovals() {
		final List<String> calls = new ArrayList<String>();
		// The activity's removeLetter is overridden to log "remove" and the letter, so the replay
		// order can be compared as plain strings.
		RiddleActivity act = new RiddleActivity() {
			@Override
			public void removeLetter(Character c) {
				calls.add("remove " + c);
			}
		};
		// Reveals go through the keyboard controller rather than the activity, so that is
		// overridden too. For example, 'a' at position 0 is logged as "reveal a0".
		act.keyboardController = new KeyboardController(new LightKeyboard(app), new WordHolder(app)) {
			@Override
			public boolean revealLetter(Character ch, int pos) {
				calls.add("reveal " + ch + pos);
				return true;
			}
		};
		// Removals and reveals are interleaved on purpose, so the expected list proves that replay
		// regroups them instead of keeping the recorded order.
		status.letterRemoved('x');
		status.letterRevealed('a', 0);
		status.letterRemoved('y');
		status.letterRevealed('b', 1);

		status.reapply(act);
		// All reveals are expected first in their own order, then all removals in theirs.
		assertEquals(Arrays.asList("reveal a0", "reveal b1", "remove x", "remove y"), calls);
	}

	@Test
	public void clearRestoresTheUncoversWhileResetKeepsThem() {
		status.tileUncovered(3);
		status.tileUncovered(4);
		// reset forgets which tiles are uncovered but keeps the count spent. After two uncovers,
		// UNCOVERS_PER_LEVEL - 2 remain.
		status.reset();
		assertFalse(status.isUncovered(3));
		assertEquals(HintsStatus.UNCOVERS_PER_LEVEL - 2, status.getUncoverRemaining());

		status.tileUncovered(1);
		// clear, unlike reset, gives the whole allowance back.
		status.clear();
		assertFalse(status.isUncovered(1));
		assertEquals(HintsStatus.UNCOVERS_PER_LEVEL, status.getUncoverRemaining());
	}

	@Test
	public void aSavedStatusIsReadBackAndOnlyResetSavesItsClearing() {
		status.letterRevealed('a', 2);
		status.letterRemoved('x');
		status.save();
		// clear only changes the record in memory, which is why the reread below still finds the
		// saved reveal and removal.
		status.clear();

		HintsStatus read = HintsStatus.fromFile(app, "hints_test");
		assertEquals(Character.valueOf('a'), read.getRevealed().get(0).c);
		assertEquals(Integer.valueOf(2), read.getRevealed().get(0).pos);
		assertEquals(Arrays.asList('x'), read.getRemoved());

		// reset, unlike clear, writes its emptied state, so a fresh read of "hints_test" has no
		// reveals.
		read.reset();
		assertTrue(HintsStatus.fromFile(app, "hints_test").getRevealed().isEmpty());
	}
}
