/*
 * Carries a warrior result push on top of the fight result message from FightResPushJson.
 * decodeJson lets the parent read its fields first, then reads the source location, mission
 * success, opponent-dead flag, warrior id, health, name and look from the same jsonObj. encodeJson
 * appends the same keys to the parent's object.
 */
package com.talnevel.realworld.push;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.talnevel.realworld.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class WarriorResPushJson extends FightResPushJson {
	
	
	public static String TAG = "WarriorResPushJson";
	/**
	 * Latitude and longitude travel as two separate doubles and are joined into a LatLng only by
	 * getSrcLoc.
	 */
	String KeySrcLocLat = "SrcLocLat";
	double srcLocLat = 0;
	String KeySrcLocLng = "SrcLocNg";
	double srcLocLng = 0;
	
	String KeyMissionSuccess = "Success";
	boolean missionSuccess = false;
	
	String KeyWarriorJsonID = "WarriorID";
	String warriorId = "";
	
	String KeySrcHealth = "Health";
	int health = 0;
	
	String KeySrcName = "Name";
	String name = "";
	
	String KeySrcLook = "Look";
	int look = 0;

	
	public WarriorResPushJson() {
		super();
		setMsgType(Constants.PUSH_ACTIONS.WARRIOR_RES.MSG_TYPE);
	}

public void decodeJson(String jsonMsg) {
	
	super.decodeJson(jsonMsg);
	
	try {
		// currently extending the fight json
		srcLocLat = jsonObj.getDouble(KeySrcLocLat);
		srcLocLng = jsonObj.getDouble(KeySrcLocLng);
		missionSuccess = jsonObj.getBoolean(KeyMissionSuccess);
		// this has been defined in the parent class
		opDead = jsonObj.getBoolean(KeyOponantDead);
		// Reads stop at the first missing or mistyped key, so later fields such as health, name
		// and look keep their prior values.
		warriorId = jsonObj.getString(KeyWarriorJsonID);
		health = jsonObj.getInt(KeySrcHealth);
		name = jsonObj.getString(KeySrcName);
		look = jsonObj.getInt(KeySrcLook);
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
			jsonObject.put(KeyMissionSuccess, missionSuccess);
			jsonObject.put(KeyOponantDead, opDead);
			jsonObject.put(KeyWarriorJsonID, warriorId);
			jsonObject.put(KeySrcHealth, health);
			jsonObject.put(KeySrcName, name);
			jsonObject.put(KeySrcLook, look);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
			// On a failed put the whole result becomes null instead of a partly filled object.
			jsonObject = null;
		} 
	}
	
	return jsonObject;
	
}

public LatLng getSrcLoc() {
	// Builds the LatLng from the two stored doubles on each call.
	return new LatLng(srcLocLat, srcLocLng);
}

public void setSrcLoc(LatLng srcLoc) {
	// Needs a non-null LatLng; it copies out both coordinates into the separate fields.
	srcLocLat = srcLoc.latitude;
	srcLocLng = srcLoc.longitude;
}

public boolean getMissionSuccess() {
	return missionSuccess;
}

public void setMissionSuccess(boolean missionSuccess) {
	this.missionSuccess = missionSuccess;
}

public String getWarriorJsonId() {
	return warriorId;
}

public void setWarriorJsonId(String Id) {
	warriorId = Id;
}

public int getHealth() {
	return health;
}

public void setHealth(int health) {
	this.health = health;
}

public String getAvatarName() {
	return name;
}

public void setAvatarName(String name) {
	this.name = name;
}

public int getLook() {
	return look;
}

public void setLook(int look) {
	this.look = look;
}
	
}
