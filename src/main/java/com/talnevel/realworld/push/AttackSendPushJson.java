/*
 * Carries an avatar attack message: attack points, attack type and the sender's user id, added on
 * top of the base message type. Decoding parses the input through the parent and then reads these
 * keys from the parsed object; encoding adds them to the parent's object.
 */
package com.talnevel.realworld.push;

import android.util.Log;

import com.talnevel.realworld.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class AttackSendPushJson extends PushJson {
	
	public static  String TAG = "WarriorSendPushJson";
	String keySrcUserId = "UserId";
	String srcUserId = "";
	
	
	String KeyAttackPts = "AttackPts";
	int attackPts = 0;
	
	String KeyAttackType = "AttackType";
	int attackType = 0;
	
	public AttackSendPushJson() {
		super();
		// Encoded messages carry the avatar-attack type; decodeJson overwrites it with the type
		// found in the input.
		setMsgType(Constants.PUSH_ACTIONS.AVATAR_ATTACK.MSG_TYPE);
	}
		
	public void decodeJson(String ipString) {
		super.decodeJson(ipString);
		// The keys are read in order inside one try, so if AttackPts is missing, attackType and
		// srcUserId keep their earlier values.
		try {
			attackPts = jsonObj.getInt(KeyAttackPts);
			attackType = jsonObj.getInt(KeyAttackType);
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
			json.put(KeyAttackPts, attackPts);
			json.put(KeyAttackType, attackType);
			json.put(keySrcUserId, srcUserId);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
			// A failed put makes the whole result null rather than a partly filled object.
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
	
	public int getAttackType() {
		return attackType;
	}
	
	public void setAttackType(int attackType) {
		this.attackType = attackType;
	}
	
	public int getAttackPts() {
		return attackPts;
	}
	
	public void setAttackPts(int pts) {
		attackPts = pts;
	}

}
