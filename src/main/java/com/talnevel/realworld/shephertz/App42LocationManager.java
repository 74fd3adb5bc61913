/*
 * Finds the newest last-known fix among the enabled providers, then tries to geocode it. Each call
 * ends in exactly one listener method: onLocationException when there is no fix, onLocationFetched
 * for a fix without an address, and onLocationAddressRetrived for a fix with an address.
 */
package com.talnevel.realworld.shephertz;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.shephertz.app42.paas.sdk.android.App42Exception;

import java.io.IOException;
import java.util.List;

/**
 * The device's last known position for geo-based pushes, with its address when the geocoder
 * finds one.
 */
public class App42LocationManager {

	public interface App42LocationListener {
		void onLocationFetched(Location location);

		void onLocationException(App42Exception e);

		void onLocationAddressRetrived(Address address);
	}

	/**
	 * Answers on the calling thread; the geocoder blocks, so call this off the main thread (as
	 * App42GCMService does). The address given back carries the fix's own latitude and longitude.
	 */
	public static void fetchGPSLocation(Context context, App42LocationListener listener) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		for (String provider : lm.getProviders(true)) {
			Location l = lm.getLastKnownLocation(provider);
			// Keeps the fix with the latest time stamp, so a network fix newer than a GPS fix
			// wins.
			if (l != null && (location == null || l.getTime() > location.getTime())) {
				location = l;
			}
		}
		if (location == null) {
			listener.onLocationException(new App42Exception("No location fix available"));
			return;
		}
		List<Address> addresses = null;
		// A geocoder failure is swallowed and treated like an empty result, so the plain fix is
		// still delivered.
		try {
			addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
		} catch (IOException e) {
		}
		if (addresses == null || addresses.isEmpty()) {
			listener.onLocationFetched(location);
		} else {
			Address address = addresses.get(0);
			address.setLatitude(location.getLatitude());
			address.setLongitude(location.getLongitude());
			listener.onLocationAddressRetrived(address);
		}
	}
}
