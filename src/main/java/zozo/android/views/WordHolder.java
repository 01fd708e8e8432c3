/*
 * Single-row grid of letter slots that fill from the right. Position 0 is the last child, so with
 * four slots position 0 is child 3 and position 3 is child 0. When an add leaves every slot
 * filled, the answer listener receives the word read from position 0 upward.
 */
package zozo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import zozo.android.common.utils.ArabicLetterMapper;

public class WordHolder extends KeysGrid {

	public WordHolder(Context context) {
		super(context);
		init();
	}

	public WordHolder(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init();
	}

	public WordHolder(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		super.setNumOfRows(1);
		super.setRatio(1d);
		super.setVisualBounds(1, 6);
	}

	/**
	 * Rebuilds the holder with wordSize empty slots; the old views are discarded along with their
	 * letters and fixed flags.
	 */
	public void config(int wordSize, ArabicLetterMapper letterMapper) {
		removeAllViews();

		for (int i = 0; i < wordSize; i++) {
			LightKey key = new LightKey(getContext(), letterMapper);
			key.setSoundEffectsEnabled(false);
			addKey(key);
		}
	}

	public boolean hideKeyWithLetter(Character letter) {
		LightKey key = find(letter);
		if (key == null)
			return false;

		hideKey(key);
		return true;
	}

	/**
	 * Returns the first child holding ch, which is the highest-numbered position with that letter.
	 */
	public LightKey find(Character ch) {
		for (View v : this) {
			LightKey key = ((LightKey) v);
			if (key.hasChar() && key.getChar().equals(ch))
				return key;
		}
		return null;
	}

	public LightKey add(char ch) {
		int pos = getFreeLocation();
		return pos == -1 ? null : add(ch, pos);
	}

	public LightKey add(char ch, int pos) {
		LightKey key = (LightKey) getChildAt(getChildCount() - 1 - pos);
		key.setChar(ch);

		// Checked on every add, so a letter revealed into the last empty slot also reports the
		// answer.
		if (isFull() && answerListener != null)
			answerListener.onFullAnswer(getValue());

		return key;
	}
	
	public void setEnabled(int pos, boolean enabled){
		((LightKey) getChildAt(getChildCount() - 1 - pos)).setEnabled(enabled);
	}
	
	public void setFixed(int pos, boolean fixed){
		((LightKey) getChildAt(getChildCount() - 1 - pos)).setFixed(fixed);
	}

	/**
	 * Empties every slot, fixed ones included, and leaves the fixed and enabled flags unchanged.
	 */
	public void clear() {
		for (View view : this)
			((LightKey) view).removeChar();
	}

	// Find first location from the right
	private int getFreeLocation() {
		// With four slots where children 3 and 2 hold letters and child 1 is empty, this returns 4
		// - 1 - 1 = 2.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			if (!((LightKey) getChildAt(i)).hasChar())
				return getChildCount() - 1 - i;
		}
		return -1;
	}

	/**
	 * Clears the list first, then fills it with every empty position in ascending order.
	 */
	public void getFreeLocations(ArrayList<Integer> freeLetters) {
		freeLetters.clear();
		for (int i = getChildCount() - 1; i >= 0; i--) {
			if (!((LightKey) getChildAt(i)).hasChar())
				freeLetters.add(getChildCount() - i - 1);
		}
	}

	public void hideKey(LightKey key) {
		key.removeChar();
	}

	public boolean isFull() {
		for (View view : this) {
			if (!((LightKey) view).hasChar())
				return false;
		}
		return true;
	}

	public String getValue() {
		String value = "";
		for (int i = getChildCount() - 1; i >= 0; i--) {
			if (((LightKey) getChildAt(i)).hasChar())
				value += ((LightKey) getChildAt(i)).getChar();
		}
		return value;
	}

	public void setAnswerListener(AnswerListener listener) {
		this.answerListener = listener;
	}

	private AnswerListener answerListener;

	public interface AnswerListener {
		void onFullAnswer(String word);
	}

}
