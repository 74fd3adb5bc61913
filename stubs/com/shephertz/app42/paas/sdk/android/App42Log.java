// Stand-in for the App42 SDK's logger.
package com.shephertz.app42.paas.sdk.android;

import android.util.Log;

public class App42Log {
	public static void debug(String msg) {
		Log.d("App42", msg);
	}
}
