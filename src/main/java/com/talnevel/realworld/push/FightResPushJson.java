/*
 * Carries a fight result, namely whether the opponent died, plus the sender's user id, on top of
 * the base message type. Parsing is left to the parent's decodeJson and the two keys are then read
 * from its object; encoding adds them to the parent's object.
 */
package com.talnevel.realworld.push;

import android.util.Log;

import com.talnevel.realworld.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class FightResPushJson extends PushJson {
	
	public static  String TAG = "FightResPushJson";
	String keySrcUserId = "UserId";
	String srcUserId = "";
	
	
	String KeyOponantDead = "OpDead";
	boolean opDead = false;
	
	public FightResPushJson() {
		super();
		setMsgType(Constants.PUSH_ACTIONS.FIGHT_RES.MSG_TYPE);
	}
		
	public void decodeJson(String ipString) {
		super.decodeJson(ipString);
		try {
			// A missing OpDead key also skips the user id read, so both fields stay as they were.
			opDead = jsonObj.getBoolean(KeyOponantDead);
			srcUserId = jsonObj.getString(keySrcUserId);
		}  catch (JSONException e) {
			Log.i(TAG, e.toString());
		}
		
	}
	
	public JSONObject encodeJson() {
		JSONObject json = super.encodeJson();
		if(json == null) {
			return null;
		}
		
		try {
			json.put(KeyOponantDead, opDead);
			json.put(keySrcUserId, srcUserId);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
			// Returns null rather than a partly filled object.
			json = null;
		}
		return json;
		
	}

	public String getSrcUserId() {
		return srcUserId;
	}

	public void setSrcUserId(String srcUserId) {
		this.srcUserId = srcUserId;
	}

	public boolean isOpDead() {
		return opDead;
	}

	public void setOpDead(boolean opDead) {
		this.opDead = opDead;
	}
}
