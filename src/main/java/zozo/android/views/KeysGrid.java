/*
 * Grid layout that sends every click on an added key to one settable listener, together with the
 * key's child index.
 */
package zozo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import zozo.android.common.views.MyGridLayout;

public class KeysGrid extends MyGridLayout {
	public KeysGrid(Context context) {
		super(context);
		init();
	}

	public KeysGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public KeysGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setKeyboardListener(KeyboardListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}

	private void init() {
		keyClickedListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, clicks are ignored. pos is the raw child index, not the
				// right-to-left position that WordHolder uses.
				if (keyboardListener != null)
					keyboardListener.keyboardClicked(indexOfChild(v), (LightKey) v);
			}
		};
	}

	/**
	 * Keys added here get the shared click handler; keys added through addView do not.
	 */
	public void addKey(LightKey key) {
		key.setOnClickListener(keyClickedListener);
		super.addView(key);
	}

	protected interface KeyboardListener {
		void keyboardClicked(int pos, LightKey key);
	}

	protected KeyboardListener keyboardListener;
	protected OnClickListener keyClickedListener;
}
