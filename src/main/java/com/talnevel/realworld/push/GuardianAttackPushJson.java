/*
 * Extends the scout result message with the attacking guardian's char id, level and segment, and
 * exposes the inherited guardian list. decodeJson and encodeJson each run the parent chain first.
 * Decoded input therefore yields the scout fields and then these three keys, and encoded output
 * holds the parent's keys plus these.
 */
package com.talnevel.realworld.push;

import android.util.Log;

import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GuardianAttackPushJson extends ScoutResPushJson {
	
	public static  String TAG = "GuardianPushJson";

	String KeyAttackGuardianId = "GuardianId";
	int guardianCharId = 0;
	
	String KeyAttackGuardianLevel = "GuardianLevel";
	int guardianLevel = 0;
	
	String KeyAttackGuardianSegment = "GuardianSeg";
	int guardianSegment = 0;
	
	public GuardianAttackPushJson() {
		super();
		// This is set after the parent constructor runs, so it replaces any type the parent set.
		setMsgType(Constants.PUSH_ACTIONS.GUARDIAN_ATTACK.MSG_TYPE);
	}
		
	public void decodeJson(String ipString) {
		super.decodeJson(ipString);
		// Runs on the jsonObj that the base decodeJson parsed; if GuardianId is missing, the level
		// and segment are not read and keep their earlier values.
		try {
			guardianCharId = jsonObj.getInt(KeyAttackGuardianId);
			guardianLevel = jsonObj.getInt(KeyAttackGuardianLevel);
			guardianSegment = jsonObj.getInt(KeyAttackGuardianSegment);
		}  catch (JSONException e) {
			Log.i(TAG, e.toString());
		}
		
	}
	
	public JSONObject encodeJson() {
		// A null from the parent chain is passed on before any guardian key is added.
		JSONObject json = super.encodeJson();
		if(json == null) {
			return null;
		}
		
		try {
			json.put(KeyAttackGuardianId, guardianCharId);
			json.put(KeyAttackGuardianLevel, guardianLevel);
			json.put(KeyAttackGuardianSegment, guardianSegment);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
			json = null;
		}
		return json;
		
	}

	public int getGuardianCharId() {
		return guardianCharId;
	}

	public void setGuardianCharId(int guardianCharId) {
		this.guardianCharId = guardianCharId;
	}

	public int getGuardianLevel() {
		return guardianLevel;
	}

	public void setGuardianLevel(int guardianLevel) {
		this.guardianLevel = guardianLevel;
	}

	public int getGuardianSegment() {
		return guardianSegment;
	}

	public void setGuardianSegment(int guardianSegment) {
		this.guardianSegment = guardianSegment;
	}
	
    public ArrayList<CharacterDetail> getAllGuardians() {
		// Returns the list held in the inherited field itself, so changes the caller makes show in
		// this message; setAllGuardians likewise stores the caller's list as given.
		return allGuardians;
	}

	public void setAllGuardians(ArrayList<CharacterDetail> allGuardians) {
		this.allGuardians = allGuardians;
	}
}
