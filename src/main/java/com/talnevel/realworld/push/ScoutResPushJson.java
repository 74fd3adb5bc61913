/*
 * Carries a scout response push: the source user's geo, a commander level and a list of guardians.
 * decodeJson reads these from the jsonObj the PushJson parent parsed. encodeJson writes them into
 * the parent's JSONObject, with the guardians as an array of small objects holding id, level and
 * segment.
 */
package com.talnevel.realworld.push;

import android.util.Log;

import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.UserGeo;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoutResPushJson extends PushJson {
	
	
	public static String TAG = "ScoutResPushJson";
	
	String KeySrcCommanderLvl = "CommanderLvl";
	int commanderLevel = 0;
	UserGeo srcUserGeo;
	
	ArrayList<CharacterDetail> allGuardians;
	String KeyGuardianId = "GuardianId";
	String KeyGuardianLevel = "GuardianLevel";
	String KeyGuardianSegment = "GuardianSeg";
	
	String KeyAllGuardians = "Guardians";
	
	public ScoutResPushJson() {
		super();
		setMsgType(Constants.PUSH_ACTIONS.SCOUT_RES.MSG_TYPE);
	}

public void decodeJson(String jsonMsg) {
	
	super.decodeJson(jsonMsg);
	
	try {
		srcUserGeo = new UserGeo();
		srcUserGeo.fromJson(jsonObj);
		// A JSONException at any read ends decoding there: fields set before it keep their new
		// values, and allGuardians stays as it was if this key or the array is missing.
		commanderLevel = jsonObj.getInt(KeySrcCommanderLvl);
		JSONArray jsonArray = jsonObj.getJSONArray(KeyAllGuardians);
		allGuardians = new ArrayList<CharacterDetail>();
		// There could be 0 guardians as well
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonTemp = jsonArray.getJSONObject(i);
			int id = jsonTemp.getInt(KeyGuardianId);
			// Each array element yields one CharacterDetail looked up by its id, which is then
			// given the id, level and segment read from that element.
			CharacterDetail guardian = CharacterDetail.getInstanceFromCharId(id);
			guardian.setCharId(id);
			guardian.setLevel(jsonTemp.getInt(KeyGuardianLevel));
			guardian.setSegmentNum(jsonTemp.getInt(KeyGuardianSegment));
			// The type is not part of the wire format, so every decoded entry is marked as a
			// guardian here.
			guardian.setType(CharactersConstants.characterClass.GUARDIAN); // hard-coding it here
			allGuardians.add(guardian);
		}
		
		
	} catch (JSONException e) { 
		Log.i(TAG, e.toString());
	}
}

public JSONObject encodeJson() {
	
	JSONObject jsonObject = super.encodeJson();
	
	if (jsonObject != null) {
		// add/ override the details to/ in the jsonObject
		try {
			// srcUserGeo and allGuardians must be set, by the setters or an earlier decode, before
			// encoding, since both are dereferenced.
			jsonObject = srcUserGeo.toJson(jsonObject);
			jsonObject.put(KeySrcCommanderLvl, commanderLevel);
			JSONArray jsonArray = new JSONArray(); 
			// Only id, level and segment go into each element; an empty list yields an empty
			// array, which decodeJson reads back as zero guardians.
			for (CharacterDetail guardian: allGuardians) {
				JSONObject jsonTemp = new JSONObject();
				jsonTemp.put(KeyGuardianId, guardian.getCharId());
				jsonTemp.put(KeyGuardianLevel, guardian.getLevel());
				jsonTemp.put(KeyGuardianSegment, guardian.getSegmentNum());
				jsonArray.put(jsonTemp);
			}
			jsonObject.put(KeyAllGuardians, jsonArray);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
			// A failed put discards the whole object, so callers get null rather than a partial
			// message.
			jsonObject = null;
		} 
	}

	
	return jsonObject;
	
}

public int getCommanderLevel() {
	return commanderLevel;
}

public void setCommanderLevel(int commanderLevel) {
	this.commanderLevel = commanderLevel;
}

public ArrayList<CharacterDetail> getAllGuardians() {
	return allGuardians;
}

public void setAllGuardians(ArrayList<CharacterDetail> allGuardians) {
	this.allGuardians = allGuardians;
}

public UserGeo getSrcUserGeo() {
	return srcUserGeo;
}

public void setSrcUserGeo(UserGeo srcUserGeo) {
	this.srcUserGeo = srcUserGeo;
}
	
}
