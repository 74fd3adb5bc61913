/*
 * Tracks which reward buildings the player may place and a level counter that advances after
 * enough wins, keeping all of it in SharedPrefs. The constructor loads the saved map, level and
 * win count, or defaults when nothing is saved. addWin counts a win; once the count reaches the
 * level, it unlocks the building that Constants.STAGE_REWARDS lists at that level, resets the
 * wins, raises the level and broadcasts an update, then saves. Callers check isBuildingUnlocked
 * and spend a reward with useAvailableBuilding, which changes memory only until the next saveData.
 */
package com.talnevel.realworld;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public  class StageRewards {
	
	private static String TAG="StageRewards";
	HashMap<Integer,Boolean> stageRewards = null;
	/**
	 * The level also sets how many wins the next reward needs, so the first reward takes 2 wins,
	 * the next 3, and so on.
	 */
	int level=2;
	int numOfWins=0;
	String SharedPrefHMKey="StageRewardsHM";
	String SharedPrefLevelKey="StageRewardsLevel";
	String SharedPrefWinsKey="StageRewardsWins";
	Context con;
	
	public StageRewards(Context con){
		this.con=con;
		stageRewards = new HashMap<Integer,Boolean>();
		loadFromSharedPreferences();
	}

	private void loadFromSharedPreferences() {
		
		SharedPrefs pref= new SharedPrefs(con);
		String json=pref.getStringValue(SharedPrefHMKey, null);
		
		// A missing map string counts as a first run, so level and wins are reset even if values
		// are stored under their own keys.
		if (json==null) {
			initHashMap();
			level=2;
			numOfWins=0;
		}
		else {
			level=pref.getIntValue(SharedPrefLevelKey, 2);
			numOfWins=pref.getIntValue(SharedPrefWinsKey, 0);
			try {
				JSONObject decodeJson= new JSONObject(json);
				int i;
				for (i=0; i<CharactersConstants.GNOMES_BUILD_ID.length; i++){
					// getBoolean throws JSONException when a key is absent from the saved string;
					// the catch then resets every entry to its default but keeps the level and
					// wins already loaded.
					stageRewards.put(CharactersConstants.GNOMES_BUILD_ID[i], decodeJson.getBoolean(""+CharactersConstants.GNOMES_BUILD_ID[i]));
				}
				for (i=0; i<CharactersConstants.GUARDIANS_BUILD_ID.length; i++){
					stageRewards.put(CharactersConstants.GUARDIANS_BUILD_ID[i], decodeJson.getBoolean(""+CharactersConstants.GUARDIANS_BUILD_ID[i]));
				}
				for (i=0; i<CharactersConstants.ARMY_BUILD_ID.length; i++){
					stageRewards.put(CharactersConstants.ARMY_BUILD_ID[i], decodeJson.getBoolean(""+CharactersConstants.ARMY_BUILD_ID[i]));
				}
			} catch (JSONException e) {
				Log.e(TAG, "Json String is  " + json,e);
				initHashMap();
			}
		}
		
		
	}

	private void initHashMap() {
		int i;
		for (i=0; i<CharactersConstants.GNOMES_BUILD_ID.length; i++){
			stageRewards.put(CharactersConstants.GNOMES_BUILD_ID[i], false);
		}
		for (i=0; i<CharactersConstants.GUARDIANS_BUILD_ID.length; i++){
			stageRewards.put(CharactersConstants.GUARDIANS_BUILD_ID[i], false);
		}
		for (i=0; i<CharactersConstants.ARMY_BUILD_ID.length; i++){
			stageRewards.put(CharactersConstants.ARMY_BUILD_ID[i], false);
		}
		
		// The barracks reward starts available only when the profile holds no barracks at all.
		ArrayList<BuildingDetails> baracks=MyApplication.profProc.getProfile().getBuildingsByBuildId(CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON.BUILD_ID);
		if (baracks.isEmpty()){
			stageRewards.put(CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON.BUILD_ID, true);
		} else {
			stageRewards.put(CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON.BUILD_ID, false);
		}
	}
	
	
	
	public void saveData(){
		JSONObject encodedJson = new JSONObject();
		for (Map.Entry<Integer, Boolean> entry : stageRewards.entrySet()){
			try {
				// Keys are the decimal strings of the build IDs, the same form the loader looks
				// up.
				encodedJson.put(""+entry.getKey(), entry.getValue());
			} catch (JSONException e) {
				Log.e(TAG, "Entry is " + entry.getKey() + "," + entry.getValue(),e);
			}
		}
		SharedPrefs pref=new SharedPrefs(con);
		pref.setStringValue(SharedPrefHMKey, encodedJson.toString());
		pref.setIntValue(SharedPrefLevelKey, level);
		pref.setIntValue(SharedPrefWinsKey, numOfWins);
	}
	
	public int getLevel(){
		return level;
	}
	
	public int getCurrentNumOfWins(){
		return numOfWins;
	}

	/**
	 * Wins needed equal the level: at level 3, the third win completes it.
	 */
	public int getMaxWinsNeeded(){
		return level;
	}

	public void addWin(){
		numOfWins++;
		// Trace: at level 2 with 1 win, this call makes 2, and 2 >= 2 completes the level; at 0
		// wins it makes 1 and only the plain update broadcast is sent.
		if (numOfWins>= getMaxWinsNeeded()){
			handleLevelComplete();
		} else {
			Intent intent=new Intent("com.talnevel.realworld.UPDATE_STAGE_REWARDS");
			con.sendBroadcast(intent);
		}
		// Saving after both branches persists a level-up as well as a plain win.
		saveData();
	}
	
	private void handleLevelComplete(){
		// The level is used directly as the array index, so STAGE_REWARDS needs an entry for every
		// level reached; since the level starts at 2, this code never reads indices 0 and 1.
		int buildIdUnlocked = Constants.STAGE_REWARDS[level];
		//unlock the rewarded building
		stageRewards.put(buildIdUnlocked, true);
		//reset number of wins
		numOfWins=0;
		//level up
		level++;
		//send broadcast for updating lists
		Intent intent=new Intent("com.talnevel.realworld.UPDATE_STAGE_REWARDS");
		// Only this broadcast carries the unlocked ID, so receivers can tell a level-up from the
		// plain win update sent by addWin.
		intent.putExtra("Stage_Build", buildIdUnlocked);
		con.sendBroadcast(intent);
	}
	
	public boolean isBuildingUnlocked(int buildId){
		// An ID missing from the map makes get return null, and unboxing it throws
		// NullPointerException.
		return stageRewards.get(buildId);
	}
	
	public void useAvailableBuilding(int buildId){
		// Nothing is written here; the change lasts only after saveData runs.
		stageRewards.put(buildId,false);
	}
	
}
