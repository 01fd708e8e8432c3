/*
 * Checks the word holder and keyboard controller with three answer slots and four keys lettered a
 * to d. The holder reports each complete word to a listener that collects it in answers. The tests
 * expect position 0 to be the last child, drawn rightmost. A full holder should refuse more
 * letters. Clearing the word should keep the letters a hint revealed.
 */
package zozo.android.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zozo.android.common.utils.ArabicLetterMapper;
import zozo.android.riddle.AppObject;

/**
 * The word holder and the keyboard controller that typing and the hints rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class KeysTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ArabicLetterMapper mapper = new ArabicLetterMapper(app);
	private final WordHolder holder = new WordHolder(app);
	private final LightKeyboard keyboard = new LightKeyboard(app);
	private final KeyboardController controller = new KeyboardController(keyboard, holder);
	private final List<String> answers = new ArrayList<String>();

	{
		// Three slots, so a fourth letter can test the full case.
		holder.config(3, mapper);
		keyboard.setKeys(Arrays.asList('a', 'b', 'c', 'd'), mapper);
		controller.setSoundEffects(((AppObject) app).m_sounds);
		holder.setAnswerListener(new WordHolder.AnswerListener() {
			@Override
			public void onFullAnswer(String word) {
				answers.add(word);
			}
		});
	}

	@Test
	public void positionsCountFromTheLastChildWhichStandsRightmost() {
		// Position 0 lands in child 2, leaving positions 1 and 2 free.
		holder.add('a', 0);
		assertEquals(Character.valueOf('a'), ((LightKey) holder.getChildAt(2)).getChar());
		ArrayList<Integer> free = new ArrayList<Integer>();
		controller.getFreeLetters(free);
		assertEquals(Arrays.asList(1, 2), free);

		// Laid out at an exact width of 600, the children are expected to be square, 100 pixels
		// each, with child 2 to the right of child 0.
		holder.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		holder.layout(0, 0, 600, holder.getMeasuredHeight());
		assertTrue(holder.getChildAt(2).getLeft() > holder.getChildAt(0).getLeft());
		assertEquals(holder.getChildAt(0).getWidth(), holder.getChildAt(0).getHeight());
		assertEquals(100, holder.getChildAt(0).getWidth());
	}

	@Test
	public void aFullHolderRefusesLettersAndReportsTheWordOnce() {
		// Four clicks on a three-slot holder: the word "abc" is reported only once. Key d,
		// refused, stays visible.
		for (int i = 0; i < 4; i++)
			keyboard.getChildAt(i).performClick();
		assertEquals(Arrays.asList("abc"), answers);
		assertEquals("abc", holder.getValue());
		assertEquals(View.VISIBLE, keyboard.getChildAt(3).getVisibility());
	}

	@Test
	public void clearWordKeepsRevealedLetters() {
		// Revealing 'c' at position 1 fixes that slot, and 'a' is then typed.
		assertTrue(controller.revealLetter('c', 1));
		keyboard.getChildAt(0).performClick();
		// After clearWord only the revealed 'c' is left. Key a is visible again, while key c stays
		// hidden because the reveal used it. A second reveal of 'c' is refused.
		controller.clearWord();

		assertEquals("c", holder.getValue());
		assertTrue(((LightKey) holder.getChildAt(1)).isFixed());
		assertEquals(View.VISIBLE, keyboard.getChildAt(0).getVisibility());
		assertEquals(View.INVISIBLE, keyboard.getChildAt(2).getVisibility());
		assertFalse(controller.revealLetter('c', 0));
	}
}
