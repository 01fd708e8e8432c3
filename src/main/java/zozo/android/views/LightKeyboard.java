/*
 * Keyboard grid holding one key per supplied letter. Used keys are made invisible rather than
 * removed, so the layout keeps their places and they can be shown again.
 */
package zozo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import zozo.android.common.utils.ArabicLetterMapper;

public class LightKeyboard extends KeysGrid {

	public LightKeyboard(Context context) {
		super(context);
	}

	public LightKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public LightKeyboard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Replaces all existing keys; a letter that appears twice gets two separate keys.
	 */
	public void setKeys(List<Character> letters, ArabicLetterMapper letterMapper) {
		removeAllViews();

		for (Character c : letters) {
			LightKey key = new LightKey(getContext(), c, letterMapper);
			key.setSoundEffectsEnabled(false);
			super.addKey(key);
		}
	}

	public boolean hideKeyWithLetter(Character letter) {
		LightKey key = find(letter, true);
		if (key == null)
			return false;

		hideKey(key);
		return true;
	}

	public void hideKey(LightKey key) {
		key.setVisibility(View.INVISIBLE);
	}

	public void show(LightKey key) {
		key.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns the first key in child order whose letter equals ch, counting only visible keys when
	 * onlyVisible is true. Returns null if no key matches.
	 */
	public LightKey find(Character ch, boolean onlyVisible) {
		for (View v : this) {
			LightKey key = (LightKey) v;
			if (key.getChar().equals(ch) && ((!onlyVisible) || (onlyVisible && (v.getVisibility() == View.VISIBLE))))
				return key;
		}

		return null;
	}
}
