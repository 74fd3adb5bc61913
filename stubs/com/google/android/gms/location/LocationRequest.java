// Stand-in for Google Play services' LocationRequest (interval and smallest displacement are used).
package com.google.android.gms.location;

public class LocationRequest {
	public static final int PRIORITY_HIGH_ACCURACY = 100;
	private long interval;
	float smallestDisplacement;

	public static LocationRequest create() {
		return new LocationRequest();
	}

	public LocationRequest setInterval(long millis) {
		interval = millis;
		return this;
	}

	public long getInterval() {
		return interval;
	}

	/**
	 * The fastest interval and the priority are dropped here, while Play services keeps both.
	 */
	public LocationRequest setFastestInterval(long millis) {
		return this;
	}

	public LocationRequest setSmallestDisplacement(float metres) {
		smallestDisplacement = metres;
		return this;
	}

	public LocationRequest setPriority(int priority) {
		return this;
	}
}
