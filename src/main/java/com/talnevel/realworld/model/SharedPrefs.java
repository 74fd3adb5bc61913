/*
 * Reads and writes the app's settings in one private SharedPreferences file named by
 * Constants.PREFS_NAME. Named accessors cover the stored user id and password, the dead flag and
 * timestamp, the first-run flag, version, story-line flag, store referral and per-key tutorial
 * status, while generic typed accessors take any key. Every setter opens a fresh editor and calls
 * commit, which writes synchronously, so each value is persisted before the call returns.
 */
package com.talnevel.realworld.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnevel.realworld.util.Constants;

import java.util.Set;

public class SharedPrefs {

	/**
	 * Fixed preference keys; setTutorialStatus and the generic accessors take caller keys in the
	 * same file, so a caller key equal to one of these reads and writes the same entry.
	 */
	private String userID = "UserID";
	private String pass = "UserPass";
	private String isDead = "IsDead";
	private String DeadTS = "DeadTs";
	private String FirstTime = "FirstTime";
	private String Version = "Version";
	private String StoryLineSeen = "StoryLine";
	private String StoreReferral = "StoreReferral";
	private SharedPreferences sharedPref;
	
	public SharedPrefs(Context ctx){
		sharedPref = ctx.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
	}
	
	/**
	 * Returns the underlying preferences so callers can use them directly.
	 */
	public SharedPreferences getSharedPref() {
		return sharedPref;
	}
	/**
	 * A missing key gives the empty default, and a null read is also turned into an empty string,
	 * so callers never receive null.
	 */
	public String getUserId(){
		String id = sharedPref.getString(userID, "");
		if (id == null || id.length() == 0)
			id = "";
		return id;
	}
	
	public String getUserPass(){
		// The local variable shadows the field, so the key has to be read through this.pass.
		String pass = sharedPref.getString(this.pass, "");
		if (pass == null || pass.length() == 0)
			pass = "";
		return pass;
	}
	
	public void setUserId(String id){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(userID, id);
		editor.commit();
	}
	
	public void setPass(String p){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(pass, p);
		editor.commit();
	}
	
	public void setDead(boolean dead){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(isDead, dead);
		editor.commit();
	}
	
	public boolean isDead(){
		return sharedPref.getBoolean(isDead, false);
	}
	
	public void setDeadTs(long deadTs){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putLong(DeadTS, deadTs);
		editor.commit();
	}

	public long getDeadTS(){
		// Zero when no timestamp has been stored.
		return sharedPref.getLong(DeadTS, 0);
	}
	
	public void setFirstRun(boolean firstTime){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(FirstTime, firstTime);
		editor.commit();
	}
	
	/**
	 * Defaults to true, so first run is reported until setFirstRun(false) has been saved.
	 */
	public boolean isFirstRun(){
		return sharedPref.getBoolean(FirstTime, true);
	}
	
	public void setVersion(int versionId){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt(Version, versionId);
		editor.commit();
	}
	
	/**
	 * Returns -1 when no version has been saved.
	 */
	public int getVersion(){
		return sharedPref.getInt(Version, -1);
	}
	
	/**
	 * Stores the enum by its constant name under the caller's key.
	 */
	public void setTutorialStatus(String tutorialMark, Constants.TUTORIAL_STATUS status){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(tutorialMark, status.name());
		editor.commit();	
	}
	
	/**
	 * An unset key reads as NOT_SHOWN; a stored string that is not a constant name makes valueOf
	 * throw IllegalArgumentException.
	 */
	public Constants.TUTORIAL_STATUS getTutorialStatus(String tutorialMark){
		String status = sharedPref.getString(tutorialMark, Constants.TUTORIAL_STATUS.NOT_SHOWN.name());
		return Constants.TUTORIAL_STATUS.valueOf(status); 
	}
	
	public void setStoryLineStatus(boolean isSeen){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(StoryLineSeen, isSeen);
		editor.commit();	
	}
	
	public void setStoreReferral(String referredBy){
		setStringValue(StoreReferral, referredBy);
	}
	
	/**
	 * Null when no referral has been stored.
	 */
	public String getStoreReferral(){
		return getStringValue(StoreReferral, null);
	}
	
	public boolean getStoryLineStatus(){
		return sharedPref.getBoolean(StoryLineSeen, false);
	}
		
	public void setBooleanValue(String key, boolean val){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(key, val);
		editor.commit();
	}
	
	public void setIntValue(String key, int val){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt(key, val);
		editor.commit();
	}

	public void setLongValue(String key, long val){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putLong(key, val);
		editor.commit();
	}

	public void setStringValue(String key, String val){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(key, val);
		editor.commit();
	}

	public void setStringSetValue(String key, Set<String> val){
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putStringSet(key, val);
		editor.commit();
	}

	public boolean getBooleanValue(String key, boolean defaultVal){
		return sharedPref.getBoolean(key, defaultVal);
	}
	
	public int getIntValue(String key, int defaultVal){
		return sharedPref.getInt(key, defaultVal);
	}
	
	public long getLongValue(String key, long defaultVal){
		return sharedPref.getLong(key, defaultVal);
	}
	
	public String getStringValue(String key, String defaultVal){
		return sharedPref.getString(key, defaultVal);
	}
	
	public Set<String> getStringArrValue(String key, Set<String> defaultVal){
		return sharedPref.getStringSet(key, defaultVal);
	}
	
}
