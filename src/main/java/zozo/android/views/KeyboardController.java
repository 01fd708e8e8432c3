/*
 * Moves letters between a keyboard grid and a word holder. Tapping a keyboard key hides it and
 * puts its letter in the holder's next free slot. Tapping a filled slot empties it and shows the
 * key again. keysOrigin links each filled slot to the key its letter came from.
 */
package zozo.android.views;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import zozo.android.riddle.SoundEffect;

public class KeyboardController {

	public KeyboardController(LightKeyboard keyboard, WordHolder wordHolder) {
		this.keyboard = keyboard;
		this.wordHolder = wordHolder;
		this.keyboard.setKeyboardListener(keyboardListener);
		this.wordHolder.setKeyboardListener(holderClickListener);
		keysOrigin = new HashMap<View, View>();
	}

	public void getFreeLetters(ArrayList<Integer> freeLetters) {
		wordHolder.getFreeLocations(freeLetters);
	}

	public void clearWord() {
		for (View view : wordHolder) {
			LightKey key = (LightKey) view;
			if (!key.isFixed())
				restoreKey(key);
		}
	}

	private void restoreKey(LightKey holderKey) {
		wordHolder.hideKey(holderKey);
		LightKey key = (LightKey) keysOrigin.get(holderKey);
		keysOrigin.remove(holderKey);

		if (key != null)
			keyboard.show(key);
	}

	/**
	 * Places ch at pos, counted from the right of the holder, using a visible keyboard key with
	 * that letter. The slot is then disabled and fixed, so taps and clearWord leave it alone.
	 * Returns false if no visible key has the letter.
	 */
	public boolean revealLetter(Character ch, int pos) {
		boolean revealed = false;
		LightKey key = keyboard.find(ch, true);
		if (key != null) {
			keyboard.hideKey(key);
			wordHolder.add(ch, pos);
			wordHolder.setEnabled(pos, false);
			wordHolder.setFixed(pos, true);
			revealed = true;
		}

		return revealed;
	}

	public boolean hideKeyWithLetter(Character letter) {
		// Because of short-circuiting, the holder is searched only when no visible keyboard key
		// has the letter.
		return keyboard.hideKeyWithLetter(letter) || wordHolder.hideKeyWithLetter(letter);
	}

	KeysGrid.KeyboardListener keyboardListener = new KeysGrid.KeyboardListener() {
		@Override
		public void keyboardClicked(int pos, LightKey key) {
			LightKey holderKey = wordHolder.add(key.getChar());
			if (holderKey != null) {
				m_sounds.playSound(3);
				keyboard.hideKey(key);
				keysOrigin.put(holderKey, key);
			}
		}
	};

	KeysGrid.KeyboardListener holderClickListener = new KeysGrid.KeyboardListener() {
		@Override
		public void keyboardClicked(int pos, LightKey key) {
			if (key.isEnabled() && key.hasChar()) {
				m_sounds.playSound(3);
				restoreKey(key);
			}
		}
	};

	private final LightKeyboard keyboard;
	private final WordHolder wordHolder;
	private final Map<View, View> keysOrigin;
	/**
	 * Both listeners play through this field, so setSoundEffects has to be called before any key
	 * is tapped.
	 */
	private SoundEffect m_sounds;

	public void setSoundEffects(SoundEffect sounds) {
		m_sounds = sounds;
	}
}
