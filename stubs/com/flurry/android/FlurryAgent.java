// Stand-in for Flurry analytics' FlurryAgent: calls are only logged.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void setLogEnabled(boolean enabled) {
		Log.d(TAG, "setLogEnabled " + enabled);
	}

	/**
	 * The API key is ignored and never checked.
	 */
	public static void init(Context context, String apiKey) {
		Log.d(TAG, "init");
	}

	public static void logEvent(String event, Map<String, String> params) {
		Log.d(TAG, "logEvent " + event + " " + params);
	}
}
