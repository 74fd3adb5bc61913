/*
 * Two writers and two checks share one private preferences file. saveLocation keeps only the
 * coordinates, while saveLocationAddress also keeps the country code and city, which an earlier
 * saveLocation leaves in place. The checks read these values back against a push's keys.
 * Coordinates are stored as floats, which holds them to within roughly a metre.
 */
package com.talnevel.realworld.shephertz;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;

import org.json.JSONObject;

/**
 * Keeps the device's last position and address, and checks a geo-based push's app42_* keys
 * against them.
 */
public class LocationUtils {
	private static final String PREFS = "App42Location";
	private static final String LAT = "lat";
	private static final String LNG = "lng";
	private static final String COUNTRY = "countryCode";
	private static final String CITY = "cityName";

	public static void saveLocation(Location location, Context context) {
		getPrefs(context).edit().putFloat(LAT, (float) location.getLatitude()).putFloat(LNG, (float) location.getLongitude()).apply();
	}

	public static void saveLocationAddress(Address address, Context context) {
		getPrefs(context).edit().putFloat(LAT, (float) address.getLatitude()).putFloat(LNG, (float) address.getLongitude())
				.putString(COUNTRY, address.getCountryCode()).putString(CITY, address.getLocality()).apply();
	}

	/**
	 * True when the saved position lies within app42_distance km of app42_lat, app42_lng.
	 */
	public static boolean isGeoBaseSuccess(JSONObject json, Context context) {
		SharedPreferences prefs = getPrefs(context);
		// With no position saved yet, no geo-targeted push can match.
		if (!prefs.contains(LAT)) {
			return false;
		}
		float[] metres = new float[1];
		// A key missing from the push gives NaN, and any comparison with NaN is false, so such a
		// push fails the check.
		Location.distanceBetween(prefs.getFloat(LAT, 0), prefs.getFloat(LNG, 0), json.optDouble("app42_lat"), json.optDouble("app42_lng"), metres);
		// app42_distance is in km: a value of 2 gives a limit of 2000 m, so a saved point 1500 m
		// from the target passes.
		return metres[0] <= json.optDouble("app42_distance") * 1000;
	}

	/**
	 * True when the saved country is app42_countryCode and, if app42_cityName is given, the saved
	 * city is that city.
	 */
	public static boolean isCountryBaseSuccess(JSONObject json, Context context) {
		SharedPreferences prefs = getPrefs(context);
		String city = json.optString("app42_cityName", "");
		// equalsIgnoreCase against a null saved country is false, so this check fails until an
		// address has been saved.
		return json.optString("app42_countryCode").equalsIgnoreCase(prefs.getString(COUNTRY, null))
				&& (city.length() == 0 || city.equalsIgnoreCase(prefs.getString(CITY, null)));
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
