/*
 * Holds a user id with a latitude and longitude and converts between that and Location, LatLng,
 * App42 GeoTag and JSON forms. The no-argument constructor leaves zero coordinates and an empty id
 * for fromJson to fill.
 */
package com.talnevel.realworld.model;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.shephertz.app42.paas.sdk.android.storage.GeoTag;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGeo {

	String userId="";
	double lat = 0;
	double lng = 0;
	
	String keyUserId = "UserId";
	String keyUserLat = "UserLat";
	String keyUserLng = "UserLng";
	public UserGeo(){
		
	}
	public UserGeo(String userId, Location loc){
		this.userId = userId;
		lat = loc.getLatitude();
		lng = loc.getLongitude();
	}
	
	public UserGeo(String userId, LatLng latlng){
		this.userId = userId;
		lat = latlng.latitude;
		lng = latlng.longitude;
	}
	
	public UserGeo(String userId, GeoTag geo){
		this.userId = userId;
		lat = geo.getLat().doubleValue();
		lng = geo.getLng().doubleValue();
	}
	
	
	public LatLng getLatLng(){
		return new LatLng(lat, lng);
	}

	
	public Location getLoc(){
		Location loc = new Location("");
		loc.setLatitude(lat);
		loc.setLongitude(lng);
		
		return loc;
	}


	public String getUserId() {
		return userId;
	}
	
	/**
	 * Writes into the given object under the fixed keys and returns that same object.
	 */
	public JSONObject toJson(JSONObject obj) throws JSONException{
		obj.put(keyUserId, userId);
		
		obj.put(keyUserLat, lat);
		obj.put(keyUserLng, lng);
		
		return obj;
	}
	
	/**
	 * Each key must be present, or its getter throws JSONException; fields read before the failing
	 * key stay overwritten.
	 */
	public void fromJson(JSONObject obj) throws JSONException{
		userId = obj.getString(keyUserId);
		lat = obj.getDouble(keyUserLat);
		lng = obj.getDouble(keyUserLng);
		
	}
	
}
