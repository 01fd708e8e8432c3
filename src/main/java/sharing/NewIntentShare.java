package sharing;

import android.content.Context;
import android.content.Intent;

/**
 * Hands a post to one sharing app through an ACTION_SEND intent.
 */
public class NewIntentShare {

	/**
	 * Returns false, starting nothing, when no activity of packageName takes the post.
	 */
	public static boolean sendPost(Post post, Context ctx, String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, post.getText());
		intent.setPackage(packageName);
		if (ctx.getPackageManager().queryIntentActivities(intent, 0).isEmpty())
			return false;
		ctx.startActivity(intent);
		return true;
	}
}
