package com.talnevel.realworld;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

/**
 * Wraps the fused location API and forwards each fix, with the fix before it, to MainService.
 */
public class MyLocationClient implements LocationListener,
GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	private Location currentLocation = null;
	private Location prevLocation = null;
	
	private MainService mServ;
	GoogleApiClient locationClient = null;
	private LocationRequest locationrequest = null;
	private boolean locationUpdateActive = false;
	
	
	/**
	 * Creates the client and connects to the fused location API if Google Play Services are available.
	 * 
	 * @param serv service that receives the location updates
	 */
	public MyLocationClient(MainService serv) {
		this.mServ=serv;
		
		// check Google Play Services present and working
		int resp = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mServ);
		// Without Play Services, locationClient stays null and setupLocationUpdates only logs.
		if (resp != ConnectionResult.SUCCESS) {
			Log.e("LocationClient","GooglePlay servives not available");
		} else {
			locationClient = new GoogleApiClient.Builder(mServ)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
			locationClient.connect();
			System.out.println("LOCATION CLIENT CREATED");
		}
		
	}
	
	
	/**
	 * Called by the fused location provider.
	 * 
	 * @param location frequent Location fix from provider
	 */
	@Override
	public void onLocationChanged(Location location) {
		Log.d("LocationClient", "location changed: " + location.toString());
		
		// The previous and current fixes are swapped together under the lock that the getters use.
		synchronized (this) {
			prevLocation = currentLocation;
			currentLocation = location;
			
		}
		 mServ.sendLocUpdateToAct(location, prevLocation,false);
	}
	
	

	/**
	 * Falls back to the last known location while no update has arrived. This can still be null
	 * before connection or when no fix exists.
	 */
	public Location getCurrentLocation() {
		synchronized (this) {

		if (currentLocation == null && locationClient != null && locationClient.isConnected()) {
			currentLocation = LocationServices.FusedLocationApi.getLastLocation(locationClient);
		}
		return currentLocation;
		}
	}
	
	public LatLng getCurrentLatLng() {
		synchronized (this) {
			if (currentLocation == null && locationClient != null && locationClient.isConnected()) {
				currentLocation = LocationServices.FusedLocationApi.getLastLocation(locationClient);
			}
		return Util.getLatLngFromLocation(currentLocation);
		}
	}
	

	
	/**
	 * Interval in milliseconds. The first call after connection, or after a stop, creates and
	 * registers the request.
	 * Later calls only re-register when the interval differs, and re-registering this listener
	 * replaces the earlier request. Calls made before connection do nothing; onConnected calls
	 * again.
	 */
	public void setupLocationUpdates(int updTime) {
		synchronized (this) {
				if (locationClient == null) {
					Log.v("LocationClient", "no LocationManager!");
				} else if (!locationClient.isConnected()){
					Log.v("LocationClient", "LocationClient not connected!");
				} else if (locationrequest == null) {
					locationUpdateActive = true;
					Log.d("LocationClient", "Location Updates started");
					locationrequest = LocationRequest.create();
					locationrequest.setInterval(updTime);
					// Use the same interval for FastestInterval
					locationrequest.setFastestInterval(updTime);
					// No updates are delivered for movement under 25 metres.
					locationrequest.setSmallestDisplacement(25);
					locationrequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
					// Register it with FusedLocationApi
					LocationServices.FusedLocationApi.requestLocationUpdates(locationClient, locationrequest, this);
					
					Log.d("LocationClient", "Start Location Updates first time");
				} else if(updTime != locationrequest.getInterval()) { 
					
						// Intervals are different. Modify location updates!
						locationrequest.setInterval(updTime);
						locationrequest.setFastestInterval(updTime);
						
						LocationServices.FusedLocationApi.requestLocationUpdates(locationClient, locationrequest, this);
						Log.d("LocationClient", "modify Location Updates");
					}
		}
	}
	

	
	public void stopLocationUpdates() {
		if (locationUpdateActive) {
			if (locationClient != null) {
				LocationServices.FusedLocationApi.removeLocationUpdates(locationClient, this);
				Log.d("LocationClient", "Stop Location Updates");
			}
			locationUpdateActive = false;
		}
		// The next setupLocationUpdates registers a new request
		locationrequest = null;
	}
	
	/*
	 * Whether location updates are currently active
	 */
	
	public boolean isLocUpdateActive(){
		return this.locationUpdateActive;
	}


	/**
	 * Sends the last known fix at once, flagged true as the initial one, then starts updates at
	 * the first configured interval.
	 */
	@Override
	public void onConnected(Bundle bundle) {
		currentLocation=LocationServices.FusedLocationApi.getLastLocation(locationClient);
		if (currentLocation != null) {
			 mServ.sendLocUpdateToAct(currentLocation, prevLocation,true);
		}
		setupLocationUpdates(Constants.LOCATION_TIMES.UPD_INTERVALS[0]);
	}


	/**
	 * Marks updates inactive once the connection is lost or cannot be made.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// At Disconnection events please remove Location Updates
		this.locationUpdateActive = false;
		stopLocationUpdates();
	}
	
	@Override
	public void onConnectionSuspended(int cause) {
		// At Disconnection events please remove Location Updates
		this.locationUpdateActive = false;
		stopLocationUpdates();
	}
}
