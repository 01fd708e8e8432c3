package zozo.android.common.utils;

/**
 * Looks of a letter tile: STYLE3 for a normal key, STYLE1_GRAY for a fixed (revealed) slot.
 */
public enum LetterStyle {
	STYLE1_GRAY, STYLE3
}
