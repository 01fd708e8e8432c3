/*
 * Runs one riddle at a time. showRiddle lays out the question, one slot per answer letter and a
 * keyboard of seeded keys, then replays the saved hints. A full word in the holder goes to
 * checkAnswer, which pays, records progress, clears the hints and opens the feedback screen and
 * the share dialog. moveToNext shows an interstitial, advances the selector and loads ads for the
 * next solve. The reveal and remove buttons spend coins only once the hint has taken effect, and
 * each change to the coins is redrawn in the coins view.
 */
package zozo.android.riddle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import sharing.Post;
import zozo.android.views.KeyboardController;
import zozo.android.views.LightKey;
import zozo.android.views.LightKeyboard;
import zozo.android.views.SoundButton;
import zozo.android.views.WordHolder;

/**
 * The game screen: the current riddle, a slot per answer letter, the keyboard, the coins and the
 * two hints.
 */
public class RiddleActivity extends Activity {

	/**
	 * Credited by checkAnswer for each right answer: 200 coins become 210.
	 */
	static final int COINS_PER_RIDDLE = 10;
	/**
	 * enoughCoins checks the total against these prices before any hint changes the board.
	 */
	static final int REVEAL_COST = 30;
	static final int REMOVE_COST = 20;
	/** Keys on the keyboard: the answer's letters, then letters that it lacks. */
	static final int NUM_OF_KEYS = 14;
	/**
	 * Timeout in milliseconds for the first two networks in loadInterstitials; the last one is
	 * pushed without a timeout.
	 */
	static final long INTERSTITIAL_TIMEOUT = 3000;
	/**
	 * The pool of filler keys; keysFor drops every letter of the answer from it, so a filler never
	 * fits a slot.
	 */
	private static final String LETTERS = "ابتثجحخدذرزسشصضطظعغفقكلمنهوي";

	KeyboardController keyboardController;
	private AppObject app;
	private WordHolder wordHolder;
	private LightKeyboard keyboard;
	private TextView coinsView;
	private VideoAdHelp videoAdHelp;
	private AdNetworksManager interstitials;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		app = (AppObject) getApplication();
		app.configureVideoNetworks(this);

		wordHolder = (WordHolder) findViewById(R.id.wordHolder);
		keyboard = (LightKeyboard) findViewById(R.id.keyboard);
		coinsView = (TextView) findViewById(R.id.coins);
		// Moves letters between the keyboard and the holder, so both views must be found first.
		keyboardController = new KeyboardController(keyboard, wordHolder);
		keyboardController.setSoundEffects(app.m_sounds);
		// Called once every slot is filled, whether the word is right or wrong; checkAnswer
		// decides which.
		wordHolder.setAnswerListener(new WordHolder.AnswerListener() {
			@Override
			public void onFullAnswer(String word) {
				checkAnswer(word);
			}
		});

		ImageView soundView = (ImageView) findViewById(R.id.soundButton);
		final SoundButton soundButton = new SoundButton(app.m_sounds, soundView);
		soundView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				soundButton.toggle();
			}
		});
		findViewById(R.id.reveal).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reveal();
			}
		});
		findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				remove();
			}
		});

		// Needs the views, the controller and coinsView set above, since hint replay hides keys
		// through the controller.
		showRiddle();

		// The open-app ad is shown as soon as it arrives; a failed load is ignored.
		app.adMarvel.load(this, AppObject.getMarvelAdId(AppObject.AdPlacement.OPEN_APP,
				app.isTablet(getWindowManager())), new AdMarvelNetwork.AdMarvelListener() {
			@Override
			public void onReceive(String networkName) {
				app.adMarvel.show(RiddleActivity.this);
			}

			@Override
			public void onFailReceive(String networkName) {
			}
		});

		// Stopped in onDestroy, so the video prompt runs only while this screen lives.
		videoAdHelp = new VideoAdHelp(this, app.coinsManager, false);
		videoAdHelp.start();
		// Loaded ahead of time so that moveToNext has an interstitial ready to show.
		loadInterstitials();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coins can change while another screen is on top, such as a rewarded video, so the count
		// is redrawn on each return.
		showCoins();
	}

	@Override
	protected void onDestroy() {
		videoAdHelp.stop();
		super.onDestroy();
	}

	private void showRiddle() {
		Riddle riddle = app.riddleSelector.getCurrent();
		// Level numbers are 1-based: index 0 shows as riddle 1. After the last riddle the label is
		// blank.
		int index = app.riddleSelector.getIndex();
		((TextView) findViewById(R.id.level)).setText(riddle == null ? "" : "اللغز " + (index + 1));
		showCoins();
		TextView question = (TextView) findViewById(R.id.question);
		// After the last riddle there are no slots and no keys, so nothing can be typed, and both
		// hints return early on the null riddle.
		if (riddle == null) {
			question.setText("أحسنت! لقد حللت كل الألغاز");
			wordHolder.config(0, app.mapper);
			keyboard.setKeys(new ArrayList<Character>(), app.mapper);
			return;
		}
		question.setText(riddle.question);
		wordHolder.config(riddle.answer.length(), app.mapper);
		keyboard.setKeys(keysFor(riddle.answer, index), app.mapper);
		// Runs after the keys are set, because replaying hints fixes slots and hides keys on the
		// new board.
		app.hintsStatus.reapply(this);
	}

	/**
	 * Seeded with the riddle's index, so the same riddle always gets the same keys in the same
	 * places, and replayed hints find their letters.
	 */
	private List<Character> keysFor(String answer, int index) {
		// Example: a 5-letter answer keeps its 5 letters and takes 9 shuffled fillers to reach 14
		// keys, and then the whole list is shuffled again. A repeated answer letter gets one key
		// per occurrence.
		Random random = new Random(index);
		List<Character> keys = new ArrayList<Character>();
		for (char c : answer.toCharArray())
			keys.add(c);
		List<Character> others = new ArrayList<Character>();
		for (char c : LETTERS.toCharArray())
			if (answer.indexOf(c) < 0)
				others.add(c);
		Collections.shuffle(others, random);
		// With an answer of 14 letters or more, no filler is added and the keyboard can hold more
		// than NUM_OF_KEYS keys.
		for (int i = 0; keys.size() < NUM_OF_KEYS && i < others.size(); i++)
			keys.add(others.get(i));
		Collections.shuffle(keys, random);
		return keys;
	}

	private void showCoins() {
		// Shows the total known now; the listener redraws it on the UI thread whenever the coins
		// manager later reports a total.
		coinsView.setText(String.valueOf(app.coinsManager.getCoinsTotal(new CoinsManager.CoinsListener() {
			@Override
			public void coinsTotal(final int total) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						coinsView.setText(String.valueOf(total));
					}
				});
			}
		})));
	}

	private void checkAnswer(String word) {
		Riddle riddle = app.riddleSelector.getCurrent();
		// A wrong word plays the error sound and leaves the letters in place for the player to
		// take back.
		if (!word.equals(riddle.answer)) {
			app.m_sounds.playSound(2);
			return;
		}
		app.m_sounds.playSound(1);
		// Pay, redraw, record the solved index, then drop and save this riddle's hints, so that
		// they are not replayed on the next riddle.
		app.coinsManager.awardCoins(COINS_PER_RIDDLE);
		showCoins();
		int index = app.riddleSelector.getIndex();
		app.setHighestSolvedIndex(index);
		app.hintsStatus.clear();
		app.hintsStatus.save();

		Intent feedback = new Intent(this, AnswerFeedback.class);
		feedback.putExtra("answer", riddle.answer);
		startActivity(feedback);
		// The index is not advanced here; until the share dialog is left, the selector still
		// points at this riddle.
		new DialogShareResult(this, index + 1, "أحسنت! حللت اللغز " + (index + 1),
				new Post("لغز: " + riddle.question + " هل تعرف الجواب؟")).show();
	}

	public void moveToNext() {
		// Shows the ad loaded earlier, advances and saves the index, then builds a fresh waterfall
		// for the next solve.
		interstitials.show();
		app.riddleSelector.moveToNext();
		showRiddle();
		loadInterstitials();
	}

	private void loadInterstitials() {
		// Networks are tried in push order; the first two are given up after INTERSTITIAL_TIMEOUT
		// ms.
		interstitials = new AdNetworksManager();
		interstitials.pushAdNetwork(app.chartboostAd, INTERSTITIAL_TIMEOUT);
		interstitials.pushAdNetwork(new AdNetworksManager.AdmobNetwork(this,
				"YOUR_ADMOB_INTERSTITIAL_ID"), INTERSTITIAL_TIMEOUT);
		interstitials.pushAdNetwork(new AdNetworksManager.FalconNetwork(this, "YOUR_ADFALCON_SITE_ID"));
		interstitials.load();
	}

	private boolean enoughCoins(int cost) {
		// Only checks the total; each caller spends after its hint has worked.
		if (app.coinsManager.justGetTotalCoins() >= cost)
			return true;
		Toast.makeText(this, "لا تملك نقاطا كافية", Toast.LENGTH_SHORT).show();
		return false;
	}

	private void reveal() {
		Riddle riddle = app.riddleSelector.getCurrent();
		if (riddle == null || !enoughCoins(REVEAL_COST))
			return;
		// Typed letters go back to the keyboard first, so every slot that is not fixed counts as
		// free.
		keyboardController.clearWord();
		ArrayList<Integer> free = new ArrayList<Integer>();
		keyboardController.getFreeLetters(free);
		if (free.isEmpty())
			return;
		// The first free position reported is revealed; on a fresh first riddle that is position
		// 0.
		int pos = free.get(0);
		Character c = riddle.answer.charAt(pos);
		// Coins are taken only when the letter was placed.
		if (keyboardController.revealLetter(c, pos)) {
			// Filling the last slot solves the riddle, whose hints are cleared then: none to record.
			if (!wordHolder.isFull()) {
				app.hintsStatus.letterRevealed(c, pos);
				app.hintsStatus.save();
			}
			app.coinsManager.spendCoins(REVEAL_COST);
			showCoins();
		}
	}

	private void remove() {
		Riddle riddle = app.riddleSelector.getCurrent();
		if (riddle == null || !enoughCoins(REMOVE_COST))
			return;
		// Hides the first visible key, in keyboard order, whose letter is not in the answer, and
		// charges once; keys already hidden are skipped, so a removal is never paid for twice.
		for (View v : keyboard) {
			Character c = ((LightKey) v).getChar();
			if (v.getVisibility() == View.VISIBLE && riddle.answer.indexOf(c) < 0) {
				removeLetter(c);
				app.hintsStatus.letterRemoved(c);
				app.hintsStatus.save();
				app.coinsManager.spendCoins(REMOVE_COST);
				showCoins();
				return;
			}
		}
		// Reached only when every visible key is a letter of the answer.
		Toast.makeText(this, "لا توجد حروف أخرى لحذفها", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Hides the key only; the hint's button records and pays, since HintsStatus.reapply calls this
	 * too.
	 */
	public void removeLetter(Character c) {
		keyboardController.hideKeyWithLetter(c);
	}
}
