// Stand-in for the Yozio SDK: calls are only logged; there is no install or deeplink metadata.
package com.yozio.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public final class Yozio {
	private static final String TAG = "Yozio";

	public static void initialize(Context context) {
		Log.d(TAG, "initialize");
	}

	/**
	 * Always null in this stub, unlike the Yozio SDK, which returns any install metadata it has
	 * recorded.
	 */
	public static HashMap<String, Object> getInstallMetaDataAsHash(Context context) {
		return null;
	}

	public static HashMap<String, Object> getLastDeeplinkMetaDataAsHash(Context context) {
		return null;
	}

	public static void startActivityWithMetaData(Context context, String targetActivityClassName, HashMap<String, Object> metaData) {
		Log.d(TAG, "startActivityWithMetaData " + targetActivityClassName + " " + metaData);
	}

	public static void trackSignUp(Context context) {
		Log.d(TAG, "trackSignUp");
	}

	public static void trackPayment(Context context, double amount) {
		Log.d(TAG, "trackPayment " + amount);
	}

	public static void trackCustomEvent(Context context, String event, double value) {
		Log.d(TAG, "trackCustomEvent " + event + " " + value);
	}
}
