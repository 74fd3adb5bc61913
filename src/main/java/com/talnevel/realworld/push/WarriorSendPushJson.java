/*
 * Carries a warrior attack push: source and destination positions, warrior level, the sending
 * user's id and the warrior id. decodeJson reads them from the jsonObj that PushJson parsed.
 * encodeJson writes them into the parent's JSONObject using the same keys in both directions.
 */
package com.talnevel.realworld.push;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.talnevel.realworld.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class WarriorSendPushJson extends PushJson {
	
	public static String TAG = "WarriorSendPushJson";
	
	String keySrcUserId = "UserId";
	String srcUserId = "";
	
	/**
	 * Each position is kept as two doubles, combined into a LatLng only by the getters; the
	 * setters split one back into these fields.
	 */
	String KeySrcLocLat = "SrcLocLat";
	double srcLocLat = 0;
	String KeySrcLocLng = "SrcLocNg";
	double srcLocLng = 0;
	
	String KeyDestLocLat = "DestLocLat";
	double destLocLat = 0;
	String KeyDestLocLng = "DestLocNg";
	double destLocLng = 0;
	
	
	String KeyWarriorLevel = "Level";
	int level = 0;
	
	String KeyWarriorJsonID = "WarriorID";	
	String warriorId = "";
	
	public WarriorSendPushJson() {
		super();
		setMsgType(Constants.PUSH_ACTIONS.WARRIOR_ATTACK.MSG_TYPE);
	}

public void decodeJson(String jsonMsg) {
	
	super.decodeJson(jsonMsg);
	
	try {
		// Reads run in this order and stop at the first JSONException, so if a location key is
		// absent the level and both ids keep their previous values.
		srcLocLat = jsonObj.getDouble(KeySrcLocLat);
		srcLocLng = jsonObj.getDouble(KeySrcLocLng);
		destLocLat = jsonObj.getDouble(KeyDestLocLat);
		destLocLng = jsonObj.getDouble(KeyDestLocLng);
		level = jsonObj.getInt(KeyWarriorLevel);
		
		srcUserId = jsonObj.getString(keySrcUserId);
		warriorId = jsonObj.getString(KeyWarriorJsonID);
	} catch (JSONException e) { 
		Log.i(TAG, e.toString());
	}
}

public JSONObject encodeJson() {
	
	JSONObject jsonObject = super.encodeJson();
	
	if (jsonObject != null) {
		// add/ override the details to/ in the jsonObject
		try {
			jsonObject.put(KeySrcLocLat, srcLocLat);
			jsonObject.put(KeySrcLocLng, srcLocLng);
			jsonObject.put(KeyDestLocLat, destLocLat);
			jsonObject.put(KeyDestLocLng, destLocLng);
			jsonObject.put(KeyWarriorLevel, level);
			jsonObject.put(keySrcUserId, srcUserId);
			jsonObject.put(KeyWarriorJsonID, warriorId);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
			// A null from the parent is passed through unchanged, and a failed put here also
			// yields null, so callers need only one null check.
			jsonObject = null;
		} 
	}
	
	return jsonObject;
	
}

public String getSrcUserId() {
	return srcUserId;
}

public void setSrcUserId(String srcUserId) {
	this.srcUserId = srcUserId;
}

public LatLng getSrcLoc() {
	return new LatLng(srcLocLat, srcLocLng);
}

public void setSrcLoc(LatLng srcLoc) {
	srcLocLat = srcLoc.latitude;
	srcLocLng = srcLoc.longitude;
}

public LatLng getDestLoc() {
	return new LatLng(destLocLat, destLocLng);
}

public void setDestLoc(LatLng destLoc) {
	destLocLat = destLoc.latitude;
	destLocLng = destLoc.longitude;
}

public int getLevel() {
	return level;
}

public void setLevel(int level) {
	this.level = level;
}

public String getWarriorJsonId() {
	return warriorId;
}

public void setWarriorJsonId(String Id) {
	warriorId = Id;
}
	
}
