/*
 * Checks the state that the application object builds at startup against the bundled riddles:
 * saved progress and award flags, what resetGame restores and what it keeps, the first letters of
 * the current answer, and the end of the riddle list. Robolectric gives each test a fresh
 * application, so every value starts from first-launch defaults.
 */
package zozo.android.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game state that AppObject holds: progress, flags, reset and the riddles.
 */
@RunWith(RobolectricTestRunner.class)
public class AppObjectTest {

	private final AppObject app = (AppObject) RuntimeEnvironment.getApplication();

	@Test
	public void progressAndAwardFlagsAreKept() {
		// With nothing solved the highest index is -1; after resetGame it is 0 instead.
		assertEquals(-1, app.getHighestSolvedIndex());
		assertFalse(app.getRatingAwardAwarded());
		app.setHighestSolvedIndex(3);
		app.setRatingAwardAwarded();
		app.setPlusOneAwardAwarded();
		app.setFacebookAwardAwarded();

		assertEquals(3, app.getHighestSolvedIndex());
		assertTrue(app.getRatingAwardAwarded());
		assertTrue(app.getPlusOneAwardAwarded());
		assertTrue(app.getFacebookAwardAwarded());
	}

	@Test
	public void resetGoesBackToTheStartButKeepsTheAwardFlags() {
		app.riddleSelector.moveToNext();
		app.coinsManager.awardCoins(50);
		app.hintsStatus.letterRemoved('ب');
		app.setHighestSolvedIndex(4);
		app.setFacebookAwardAwarded();

		app.resetGame();
		// Rereading the files rather than the objects in memory shows that the reset reached
		// storage.
		assertEquals(0, QuestionSelector.fromFile(app, AppObject.QUESTION_SELECTOR_FILENAME).getIndex());
		// resetGame leaves 100 coins, not the 200 of a first launch, whatever was earned before.
		assertEquals(100, app.coinsManager.justGetTotalCoins());
		assertTrue(HintsStatus.fromFile(app, AppObject.HINTS_STATUS_FILENAME).getRemoved().isEmpty());
		assertEquals(0, app.getHighestSolvedIndex());
		assertTrue(app.getFacebookAwardAwarded());
	}

	@Test
	public void answerFirstLettersKeepTheArticle() {
		// The expected letters come from the answers of the first two bundled riddles.
		assertEquals("الم", app.getAnswerFirstLetters());
		app.riddleSelector.moveToNext();
		assertEquals("إب", app.getAnswerFirstLetters());
	}

	@Test
	public void theSelectorRunsOutAfterTheLastRiddle() {
		QuestionSelector selector = app.riddleSelector;
		int riddles = 0;
		for (; selector.getCurrent() != null; riddles++)
			selector.moveToNext();
		// The bundled file holds 8 riddles; the saved index already points past them, so a fresh
		// read also gives null.
		assertEquals(8, riddles);
		assertNull(QuestionSelector.fromFile(app, AppObject.QUESTION_SELECTOR_FILENAME).getCurrent());
		assertEquals("", app.getAnswerFirstLetters());

		// reset saves index 0, which brings the first riddle back.
		selector.reset();
		assertEquals("المشط", selector.getCurrent().answer);
	}
}
