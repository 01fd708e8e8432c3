// Stand-in for the AppBrain SDK: init only.
package com.appbrain;

import android.content.Context;

public class AppBrain {

	public static void initApp(Context context) {
	}
}
