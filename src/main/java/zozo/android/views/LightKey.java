/*
 * Image view for one letter slot. It draws its letter as a bitmap from the letter mapper over a
 * gold border, and a null letter gives an empty slot.
 */
package zozo.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import zozo.android.common.utils.ArabicLetterMapper;
import zozo.android.common.utils.LetterStyle;
import zozo.android.riddle.R;

public class LightKey extends ImageView {

	public LightKey(Context context, ArabicLetterMapper letterMapper) {
		this(context, null, letterMapper);
	}

	public LightKey(Context context, Character ch, ArabicLetterMapper letterMapper) {
		super(context);
		ctxt = context;
		this.letterMapper = letterMapper;
		if (ch != null)
			setImageBitmap(letterImage(ch));

		setBackgroundResource(R.drawable.rect_border_gold);
		this.ch = ch;
		this.fixed = false;
		this.enabled = true;
	}

	private Bitmap letterImage(Character ch) {
		// Fixed keys use the gray style and all others the normal style. The constructor runs this
		// before fixed is assigned, so new keys are drawn in the normal style.
		return fixed ? letterMapper.getImg(LetterStyle.STYLE1_GRAY, ch + "") : letterMapper.getImg(LetterStyle.STYLE3, ch + "");
	}

	public Character getChar() {
		return ch;
	}

	public void setChar(Character ch) {
		this.ch = ch;
		updateView();
	}

	private void updateView() {
		setImageBitmap(letterImage(ch));
	}

	public void removeChar() {
		setImageDrawable(null);
		ch = null;
	}

	public boolean hasChar() {
		return (ch != null);
	}

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
		updateView();
	}

	public boolean isFixed() {
		return fixed;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		super.setSoundEffectsEnabled(enabled);
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	private final ArabicLetterMapper letterMapper;
	private boolean fixed;
	private final Context ctxt;
	private Character ch;
	private boolean enabled;
}
