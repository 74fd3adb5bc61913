// Stand-in for Google Play services' fused location provider: hands on to Android's GPS provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
	private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

	private static LocationManager manager(GoogleApiClient client) {
		return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public Location getLastLocation(GoogleApiClient client) {
		return client == null ? null : manager(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
	}

	public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
		removeLocationUpdates(client, listener);
		android.location.LocationListener forward = listener::onLocationChanged;
		listeners.put(listener, forward);
		// Only the interval and smallest displacement are passed, and only to the GPS provider;
		// the fused provider also weighs the request's priority across sources.
		manager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(),
				request.smallestDisplacement, forward, Looper.getMainLooper());
	}

	public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
		android.location.LocationListener forward = listeners.remove(listener);
		if (forward != null)
			manager(client).removeUpdates(forward);
	}
}
