package zozo.android.riddle;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The game's sounds: 1 ta_da for a right answer, 2 error for a wrong one, 3 click for a key.
 */
public class SoundEffect {

	public enum SoundTheme {
		Normal
	}

	final SoundPool soundPool;
	private final int[] soundIds = new int[4];
	private boolean muted = false;

	@SuppressWarnings("deprecation")
	public SoundEffect(Context ctx, SoundTheme theme) {
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundIds[1] = soundPool.load(ctx, R.raw.ta_da, 1);
		soundIds[2] = soundPool.load(ctx, R.raw.error, 1);
		soundIds[3] = soundPool.load(ctx, R.raw.click, 1);
	}

	public void playSound(int n) {
		if (!muted)
			soundPool.play(soundIds[n], 1f, 1f, 1, 0, 1f);
	}

	/**
	 * Returns the new state, true when muted.
	 */
	public boolean toggleMute() {
		muted = !muted;
		return muted;
	}
}
