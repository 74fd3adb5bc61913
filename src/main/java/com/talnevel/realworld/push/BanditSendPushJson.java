/*
 * Carries a bandit dispatch: the sender's location, the bandit level and the sender's user id, on
 * top of the base message type. The location is kept as two doubles and converted to and from a
 * LatLng only in the accessors, so the JSON holds plain latitude and longitude numbers.
 */
package com.talnevel.realworld.push;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.talnevel.realworld.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class BanditSendPushJson extends PushJson {

	public static String TAG = "BanditSendPushJson";
	String keySrcUserId = "UserId";
	String srcUserId = "";

	String KeySrcLocLat = "SrcLocLat";
	double srcLocLat = 0.0;
	/**
	 * The key text is used exactly as written on both encode and decode, so both sides must agree
	 * on it.
	 */
	String KeySrcLocLng = "SrcLocNg";
	double srcLocLng = 0.0;

	String KeyBanditLevel = "Level";
	int level = 0;

	public BanditSendPushJson() {
		super();
		setMsgType(Constants.PUSH_ACTIONS.BANDIT_SEND.MSG_TYPE);
	}

	@Override
	public void decodeJson(String ipString) {
		super.decodeJson(ipString);
		try {
			// If any key is missing, the keys after it are not read and keep their earlier values;
			// for example, a missing SrcLocLat leaves all four fields unchanged.
			srcLocLat = jsonObj.getDouble(KeySrcLocLat);
			srcLocLng = jsonObj.getDouble(KeySrcLocLng);
			level = jsonObj.getInt(KeyBanditLevel);
			srcUserId = jsonObj.getString(keySrcUserId);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
		}

	}

	@Override
	public JSONObject encodeJson() {
		JSONObject json = super.encodeJson();
		if (json == null) {
			return null;
		}

		try {
			json.put(KeySrcLocLat, srcLocLat);
			json.put(KeySrcLocLng, srcLocLng);
			json.put(KeyBanditLevel, level);
			json.put(keySrcUserId, srcUserId);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
			json = null;
		}
		return json;

	}

	public String getUserId() {
		return srcUserId;
	}

	public void setUserId(String srcUserId) {
		this.srcUserId = srcUserId;
	}

	public LatLng getSrcLoc() {
		// Builds a new LatLng on each call; if no location has been set or decoded, the result is
		// 0.0, 0.0.
		return new LatLng(srcLocLat, srcLocLng);
	}

	public void setSrcLoc(LatLng loc) {
		srcLocLat = loc.latitude;
		srcLocLng = loc.longitude;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
