package zozo.android.riddle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zozo.android.views.KeysGrid;
import zozo.android.views.LightKey;

/**
 * The start: opens the launcher screen under Robolectric, the host here, and prints what it shows.
 * Run by `mvn -q test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(StartGame.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		print(activity.getWindow().getDecorView());
	}

	/**
	 * Texts one a line; the keys of a grid on one line, left to right: [letter], [ ] when empty,
	 * (letter) when hidden.
	 */
	private static void print(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof KeysGrid) {
			StringBuilder line = new StringBuilder();
			for (View v : (KeysGrid) view) {
				LightKey key = (LightKey) v;
				String letter = key.hasChar() ? key.getChar().toString() : " ";
				line.append(v.getVisibility() == View.VISIBLE ? "[" + letter + "] " : "(" + letter + ") ");
			}
			System.out.println(line.toString().trim());
		} else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
