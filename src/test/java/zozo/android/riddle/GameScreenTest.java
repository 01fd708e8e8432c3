/*
 * Starts the real game screen through Robolectric on a fresh application and plays it through its
 * views: typing keys, clicking slots and hint buttons, and answering the dialogs that it opens.
 * The helpers find the holder, the keyboard and the slots, type a word by clicking the key that
 * find returns for each letter, and read sounds from the shadowed sound pool and ad events from
 * the log. The expected texts, counts and coins follow the first two bundled riddles and the 200
 * coins of a first launch.
 */
package zozo.android.riddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import zozo.android.views.LightKey;
import zozo.android.views.LightKeyboard;
import zozo.android.views.WordHolder;

/**
 * The game screen as the app opens it, and the ads that it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	private final AppObject app = (AppObject) RuntimeEnvironment.getApplication();

	/**
	 * setup runs create, start and resume, so showRiddle and the first coins read have already
	 * happened.
	 */
	private RiddleActivity start() {
		return Robolectric.buildActivity(RiddleActivity.class).setup().get();
	}

	private static WordHolder holder(RiddleActivity act) {
		return (WordHolder) act.findViewById(R.id.wordHolder);
	}

	private static LightKeyboard keyboard(RiddleActivity act) {
		return (LightKeyboard) act.findViewById(R.id.keyboard);
	}

	private static String text(RiddleActivity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** The slot at an answer position: position 0 is the last child. */
	private static LightKey slot(RiddleActivity act, int pos) {
		WordHolder holder = holder(act);
		// The holder's children run opposite to the answer, so a position is counted from the end:
		// with 5 slots, position 1 is child 3.
		return (LightKey) holder.getChildAt(holder.getChildCount() - 1 - pos);
	}

	private static void type(RiddleActivity act, String word) {
		for (char c : word.toCharArray())
			keyboard(act).find(c, true).performClick();
	}

	private boolean played(int rawId) {
		// Possible only because SoundEffect leaves its pool visible to the package.
		return shadowOf(app.m_sounds.soundPool).wasResourcePlayed(rawId);
	}

	@Test
	public void startShowsTheFirstRiddle() {
		RiddleActivity act = start();
		assertEquals("ما هو الشيء الذي له أسنان ولا يعض؟", text(act, R.id.question));
		assertEquals(5, holder(act).getChildCount());
		assertEquals("", holder(act).getValue());
		// The first answer has 5 letters, so the keyboard holds those 5 plus 9 fillers.
		assertEquals(RiddleActivity.NUM_OF_KEYS, keyboard(act).getChildCount());
		for (char c : "المشط".toCharArray())
			assertNotNull(keyboard(act).find(c, true));
		// First launch: 200 coins.
		assertEquals("200", text(act, R.id.coins));
		assertEquals("اللغز 1", text(act, R.id.level));
	}

	@Test
	public void keysFillSlotsAndSlotsSendLettersBack() {
		RiddleActivity act = start();
		LightKey key = keyboard(act).find('ش', true);
		key.performClick();
		// The first typed letter lands at answer position 0 and its key is hidden.
		assertEquals(Character.valueOf('ش'), slot(act, 0).getChar());
		assertEquals(View.INVISIBLE, key.getVisibility());
		assertTrue(played(R.raw.click));

		// Clicking a filled slot empties it and shows its key again.
		slot(act, 0).performClick();
		assertFalse(slot(act, 0).hasChar());
		assertEquals(View.VISIBLE, key.getVisibility());

		// A wrong word fills the holder: the error sound, and it takes no more letters.
		type(act, "طشمال");
		assertEquals("طشمال", holder(act).getValue());
		assertTrue(played(R.raw.error));
		assertFalse(played(R.raw.ta_da));
		// Finds a key still shown after the 5 letters are typed; clicking it changes nothing
		// because the holder is full.
		LightKey spare = (LightKey) keyboard(act).getChildAt(0);
		for (int i = 0; spare.getVisibility() != View.VISIBLE; i++)
			spare = (LightKey) keyboard(act).getChildAt(i);
		spare.performClick();
		assertEquals(View.VISIBLE, spare.getVisibility());
		assertEquals("طشمال", holder(act).getValue());
	}

	@Test
	public void rightAnswerRewardsShowsFeedbackAndMovesOn() {
		RiddleActivity act = start();
		// A removal hint recorded before solving must be gone afterwards.
		app.hintsStatus.letterRemoved('ب');
		type(act, "المشط");

		assertTrue(played(R.raw.ta_da));
		// 200 + COINS_PER_RIDDLE 10 = 210.
		assertEquals("210", text(act, R.id.coins));
		assertEquals(0, app.getHighestSolvedIndex());
		assertTrue(app.hintsStatus.getRemoved().isEmpty());

		Intent feedback = shadowOf(act).getNextStartedActivity();
		assertEquals(AnswerFeedback.class.getName(), feedback.getComponent().getClassName());
		AnswerFeedback screen = Robolectric.buildActivity(AnswerFeedback.class, feedback).setup().get();
		assertEquals("المشط", ((TextView) screen.findViewById(R.id.answer)).getText().toString());
		// Each feedback line is shown after a bullet and ends with a newline.
		assertEquals("•  للمشط أسنان كثيرة يسرح بها الشعر، لكنه لا يعض أبدا.\n",
				((TextView) screen.findViewById(R.id.feedbackText)).getText().toString());

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogShareResult);
		// Leaving the share dialog with cancel moves on to riddle 2, whose answer has 4 letters,
		// and the interstitial shown on the way leaves its line in the log.
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("ما هو الشيء الذي له عين ولا يرى؟", text(act, R.id.question));
		assertEquals("اللغز 2", text(act, R.id.level));
		assertEquals(4, holder(act).getChildCount());
		assertTrue(logged("adNetworkChartboost", "INTERSTITIAL 'Default' SHOWN"));
	}

	@Test
	public void shareGoesToTheAppOrSaysItIsMissing() {
		RiddleActivity act = start();
		type(act, "المشط");
		Dialog dialog = ShadowDialog.getLatestDialog();
		shadowOf(act).getNextStartedActivity();

		// With no activity that takes the send intent, the dialog stays open, a toast says the app
		// is missing, and the riddle does not advance.
		dialog.findViewById(R.id.twitter).performClick();
		assertEquals(act.getString(R.string.share_app_not_available), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals(0, app.riddleSelector.getIndex());

		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.twitter.android");
		ResolveInfo twitter = new ResolveInfo();
		twitter.activityInfo = new ActivityInfo();
		twitter.activityInfo.packageName = "com.twitter.android";
		twitter.activityInfo.name = "ComposerActivity";
		// Registers a matching activity, so queryIntentActivities finds one and the same click now
		// sends the post.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, twitter);
		dialog.findViewById(R.id.twitter).performClick();

		Intent sent = shadowOf(act).getNextStartedActivity();
		assertEquals("com.twitter.android", sent.getPackage());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("له أسنان ولا يعض"));
		assertFalse(dialog.isShowing());
		// A share that goes through closes the dialog and moves on to the next riddle.
		assertEquals(1, app.riddleSelector.getIndex());
	}

	@Test
	public void revealHintFixesALetterForCoins() {
		RiddleActivity act = start();
		// The typed letter is sent back first, so the reveal lands on position 0 and position 1
		// stays empty.
		type(act, "ط");
		act.findViewById(R.id.reveal).performClick();

		assertEquals(Character.valueOf('ا'), slot(act, 0).getChar());
		assertTrue(slot(act, 0).isFixed());
		assertFalse(slot(act, 0).isEnabled());
		assertFalse(slot(act, 1).hasChar());
		assertNull(keyboard(act).find('ا', true));
		// 200 - REVEAL_COST 30 = 170, and the hint is saved to the hints file.
		assertEquals("170", text(act, R.id.coins));
		assertEquals(1, HintsStatus.fromFile(app, AppObject.HINTS_STATUS_FILENAME).getRevealed().size());
	}

	@Test
	public void removeHintHidesALetterThatTheAnswerLacks() {
		RiddleActivity act = start();
		act.findViewById(R.id.remove).performClick();

		Character removed = app.hintsStatus.getRemoved().get(0);
		// The hidden key's letter is one that the answer lacks.
		assertEquals(-1, "المشط".indexOf(removed));
		assertNull(keyboard(act).find(removed, true));
		assertEquals(RiddleActivity.NUM_OF_KEYS - 1, visibleKeys(act));
		// 200 - REMOVE_COST 20 = 180.
		assertEquals("180", text(act, R.id.coins));
		assertEquals(1, HintsStatus.fromFile(app, AppObject.HINTS_STATUS_FILENAME).getRemoved().size());
	}

	@Test
	public void hintsNeedCoins() {
		// 200 - 190 = 10 coins, below both prices, so neither hint changes anything.
		app.coinsManager.spendCoins(190);
		RiddleActivity act = start();
		act.findViewById(R.id.reveal).performClick();
		act.findViewById(R.id.remove).performClick();
		assertEquals("لا تملك نقاطا كافية", ShadowToast.getTextOfLatestToast());
		assertEquals(10, app.coinsManager.justGetTotalCoins());
		// All 14 keys are still visible and nothing has been recorded.
		assertEquals(RiddleActivity.NUM_OF_KEYS, visibleKeys(act));
		assertTrue(app.hintsStatus.getRevealed().isEmpty());
	}

	@Test
	public void restartBringsBackRiddleCoinsAndHints() {
		RiddleActivity act = start();
		type(act, "المشط");
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
		act.findViewById(R.id.reveal).performClick();
		act.findViewById(R.id.remove).performClick();
		Character removed = app.hintsStatus.getRemoved().get(0);

		// Reloading the three files into the app and then starting a new screen stands for a
		// restart.
		app.riddleSelector = QuestionSelector.fromFile(app, AppObject.QUESTION_SELECTOR_FILENAME);
		app.coinsManager = CoinsManager.fromFile(app, AppObject.COINS_FILENAME);
		app.hintsStatus = HintsStatus.fromFile(app, AppObject.HINTS_STATUS_FILENAME);
		RiddleActivity again = start();

		assertEquals("ما هو الشيء الذي له عين ولا يرى؟", text(again, R.id.question));
		// 200 + 10 - 30 - 20 = 160.
		assertEquals("160", text(again, R.id.coins));
		// The reveal on riddle 2 is replayed from the hints file onto slot 0, still fixed, and the
		// removed key stays hidden.
		assertEquals(Character.valueOf('إ'), slot(again, 0).getChar());
		assertTrue(slot(again, 0).isFixed());
		assertNull(keyboard(again).find(removed, true));
		// Two keys are hidden: the key of the revealed letter and the removed one.
		assertEquals(RiddleActivity.NUM_OF_KEYS - 2, visibleKeys(again));
	}

	@Test
	public void soundButtonMutesAndSwapsTheIcon() {
		RiddleActivity act = start();
		ImageView button = (ImageView) act.findViewById(R.id.soundButton);
		button.performClick();
		// The icon's resource reflects the state; while muted, a key click plays nothing.
		assertEquals(R.drawable.volume_muted, shadowOf(button.getDrawable()).getCreatedFromResId());
		type(act, "ا");
		assertFalse(played(R.raw.click));

		button.performClick();
		assertEquals(R.drawable.volume_on, shadowOf(button.getDrawable()).getCreatedFromResId());
		type(act, "ل");
		assertTrue(played(R.raw.click));
	}

	@Test
	public void adMarvelOpenAppAdIsLoadedAndShown() {
		start();
		// The log shows the open-app ad requested with the phone id and then received.
		assertTrue(logged("Maddict", "Id is: YOUR_ADMARVEL_PHONE_OPEN_APP_ID"));
		assertTrue(logged("Maddict", "onReceiveInterstitialAd, Id: YOUR_ADMARVEL_PHONE_OPEN_APP_ID-"));
	}

	@Test
	public void videoPromptPaysCoinsWhileTheScreenLives() {
		// A first screen is created and destroyed, so its video prompt must not appear; the count
		// of 1 shows that only the second screen's prompt did.
		Robolectric.buildActivity(RiddleActivity.class).setup().destroy();
		ActivityController<RiddleActivity> screen = Robolectric.buildActivity(RiddleActivity.class).setup();
		// Advancing by the first-prompt interval brings up the prompt.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VideoAdHelp.itervalFirstAds));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Accepting the prompt pays 5 coins: 200 becomes 205.
		assertEquals(205, app.coinsManager.justGetTotalCoins());
		// The video's own screen pauses the game screen and resumes it when it closes.
		screen.pause().resume();
		assertEquals("205", text(screen.get(), R.id.coins));
	}

	private static int visibleKeys(RiddleActivity act) {
		int n = 0;
		for (View v : keyboard(act))
			if (v.getVisibility() == View.VISIBLE)
				n++;
		return n;
	}

	/**
	 * True when a message logged under the tag starts with the given text.
	 */
	static boolean logged(String tag, String start) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.startsWith(start))
				return true;
		return false;
	}
}
