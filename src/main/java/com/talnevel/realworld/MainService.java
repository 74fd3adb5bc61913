/*
 * Runs as a started service that owns one MyLocationClient for its whole life. sendLocUpdateToAct
 * takes each fix, first stores it on App42 with a visibility flag, then broadcasts it to the
 * activity. onStartCommand replays the client's current fix as a first fix, and onDestroy stops
 * the client's updates.
 */
package com.talnevel.realworld;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import com.talnevel.realworld.shephertz.StorageServiceHelper;
import com.talnevel.realworld.util.Constants;

/**
 * Publishes the player's position and hands every fix to MainActivity.
 */
public class MainService extends Service {

	MyLocationClient locationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		locationClient = new MyLocationClient(this);
	}

	/**
	 * A new MainActivity gets the current fix again, since the service may have run before it.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Location current = locationClient.getCurrentLocation();
		// Before the client has any fix, nothing is sent from here.
		if (current != null)
			sendLocUpdateToAct(current, null, true);
		// START_STICKY has the system restart the service after it is killed, possibly with a null
		// intent, which this method never reads.
		return START_STICKY;
	}

	public void sendLocUpdateToAct(Location newLoc, Location prevLoc, boolean firstFix) {
		// Inside a shield the player is hidden from the others
		boolean visible = !MyApplication.profProc.isLocationWithinGeoFenc(newLoc, Constants.GEOFENCE_RADIUS);
		new StorageServiceHelper(this).addMyLocation(newLoc, visible);
		Intent intent = new Intent(Constants.UPDATE_MY_LOCATION);
		intent.putExtra(Constants.DATA_NEW_LOC, newLoc);
		intent.putExtra(Constants.DATA_OLD_LOC, prevLoc);
		intent.putExtra(Constants.DATA_FIRST_LOC, firstFix);
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		locationClient.stopLocationUpdates();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
