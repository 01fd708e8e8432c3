package zozo.android.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws a letter as a small square tile in the colours of a style.
 */
public class ArabicLetterMapper {

	private static final int TILE_DP = 48;
	private static final int GOLD = Color.rgb(0xE8, 0xB9, 0x3C);

	private final int tileSize;

	public ArabicLetterMapper(Context ctx) {
		tileSize = (int) (TILE_DP * ctx.getResources().getDisplayMetrics().density);
	}

	public Bitmap getImg(LetterStyle style, String letter) {
		Bitmap img = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(img);
		boolean gray = style == LetterStyle.STYLE1_GRAY;
		canvas.drawColor(gray ? Color.GRAY : GOLD);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// White on the gray tile, dark brown on gold, so the letter stays readable on both.
		paint.setColor(gray ? Color.WHITE : Color.rgb(0x4A, 0x2C, 0x0A));
		paint.setTextSize(tileSize * 0.7f);
		paint.setTextAlign(Paint.Align.CENTER);
		float baseline = (tileSize - paint.ascent() - paint.descent()) / 2;
		canvas.drawText(letter, tileSize / 2f, baseline, paint);
		return img;
	}
}
