// Stand-in for the Facebook SDK's FacebookSdk (nothing to set up).
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
	public static void sdkInitialize(Context context) {
		Log.d("FacebookSdk", "sdkInitialize");
	}
}
