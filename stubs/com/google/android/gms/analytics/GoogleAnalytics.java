// Stand-in for Google Analytics' GoogleAnalytics: calls are only logged.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
	public static GoogleAnalytics getInstance(Context context) {
		// A new object on each call; the library returns one shared instance.
		return new GoogleAnalytics();
	}

	public Tracker newTracker(String trackingId) {
		Log.d("GoogleAnalytics", "newTracker " + trackingId);
		return new Tracker();
	}
}
