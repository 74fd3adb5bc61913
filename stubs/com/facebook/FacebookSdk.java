// Stand-in for the Facebook SDK's FacebookSdk: keeps the application context.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
	static Context context;

	public static void sdkInitialize(Context context) {
		FacebookSdk.context = context;
		Log.d("FacebookSdk", "sdkInitialize");
	}
}
