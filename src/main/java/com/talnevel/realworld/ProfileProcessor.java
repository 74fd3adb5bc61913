/*
 * Holds one Profile and keeps the player's account, avatar, currency, health, geofence, building
 * and character data in step with SharedPreferences, while also applying in-game changes to that
 * data in memory. Each save method opens its own editor and commits one group of keys, and
 * loadProfileFromPref reads the same key names back with defaults, so the two sides must use
 * matching keys and string formats. Mutators set the profile's changed flags instead of saving.
 * Most methods use the profile field directly, so a Profile must be supplied by the constructor,
 * getProfile or loadProfileFromPref before they are called. Health reaching zero records death in
 * preferences, stops MainService, deletes the stored location and restarts MainActivity.
 */
package com.talnevel.realworld;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.widget.Toast;

import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Profile;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.quests.DailyTaskController;
import com.talnevel.realworld.shephertz.StorageServiceHelper;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ProfileProcessor {
	/**
	 * Stays null until a Profile is passed in or getProfile creates an empty one.
	 */
	Profile profile = null;

	public ProfileProcessor() {
		profile = null;
	}
	
	public ProfileProcessor(Profile profile) {
		this.profile = profile;
	}
	
	/**
	 * Lazily creates an empty Profile, so callers of this method never receive null, unlike direct
	 * users of the field.
	 */
	public Profile getProfile() {
		if(profile == null) {
			profile = new Profile();
		}
    	return profile;
	}

    public boolean isHuman() {
    	return profile.isHuman();
    }

    /**
     * Each group commits separately, so a failure partway leaves earlier groups written and later
     * ones unchanged.
     */
    public void saveAllProfile(Context con) {
    	saveAccountInfoProfile(con);
    	saveGeoFencesProfile(con);
    	saveCharactersProfile(con);
    	saveStatsProfile(con);
    	saveAvatarProfile(con);
    }
    
    /**
     * The lowercase "healthPoints" key must match the one read in loadProfileFromPref.
     */
    public void saveStatsProfile(Context con) {
    	SharedPrefs sharedPrefs = new SharedPrefs(con);
        SharedPreferences.Editor editor = sharedPrefs.getSharedPref().edit();
        editor.putInt("TotalGold", profile.getTotalGold());
        editor.putInt("TotalElixer", profile.getTotalElixer());
        editor.putInt("TotalGems", profile.getTotalGems());
        editor.putInt("ExpPoints", profile.getExpPoints());
        editor.putInt("healthPoints", profile.getHealthPoints());
        editor.commit();
    }
    
    public void saveAccountInfoProfile(Context con) {
    	SharedPrefs sharedPrefs = new SharedPrefs(con);
        SharedPreferences.Editor editor = sharedPrefs.getSharedPref().edit();
        editor.putString("FirstName", profile.getFirstName());
        editor.putString("LastName", profile.getLastName());
        editor.commit();
    }
    
    public void saveAvatarProfile(Context con) {
    	SharedPrefs sharedPrefs = new SharedPrefs(con);
        SharedPreferences.Editor editor = sharedPrefs.getSharedPref().edit();
        editor.putInt("AvatarLevel", profile.getAvatarLevel());
        editor.putInt("AvatarLook", profile.getAvatarLook());
        // The avatar type is stored as the isHuman boolean, and loading defaults it to true.
        editor.putBoolean("AvatarType", profile.isHuman());        
        editor.commit();
    }
    
    public void saveGeoFencesProfile(Context con) {
    	SharedPrefs sharedPrefs = new SharedPrefs(con);
        SharedPreferences.Editor editor = sharedPrefs.getSharedPref().edit();
        
        ArrayList<Location> geoFences = profile.getGeoFences();
        
        HashSet<String> loc_set_str = new HashSet<String>();
        // Each fence becomes "latitude;longitude", for example 52.1 and -0.5 give "52.1;-0.5".
        // Because the result is a set, two fences with identical coordinates are stored as one
        // entry.
        for(Location loc : geoFences) {
        	String locStr = loc.getLatitude() + ";" + loc.getLongitude();
        	loc_set_str.add(locStr);
        }
        editor.putStringSet("LocSet", loc_set_str);     
        
        editor.commit();
    }
    
    public void saveCharactersProfile(Context con) {
    	SharedPrefs sharedPrefs = new SharedPrefs(con);
        SharedPreferences.Editor editor = sharedPrefs.getSharedPref().edit();

        // Buildings and characters are saved as their toString forms and parsed back with
        // getInstanceFromStr, so those two formats must stay in step. Characters are stored in a
        // flat set and reattached to their buildings on load.
        Collection<BuildingDetails> buildings_arr = profile.getBuildings();
        HashSet<String> build_set_str = new HashSet<String>();
        for(BuildingDetails build : buildings_arr) {
        	build_set_str.add(build.toString());
        }
        
        ArrayList<CharacterDetail> characters = profile.getCharacters();
        HashSet<String> chrts_set_str = new HashSet<String>();
        for(CharacterDetail chrtr : characters) {
        	chrts_set_str.add(chrtr.toString());
        }
        
        editor.putStringSet("BuildSet", build_set_str); 
        editor.putStringSet("CharSet", chrts_set_str);     
        
        editor.commit();
    }
    
	/**
	 * Missing keys fall back to defaults: empty names, a human avatar at level 0 with look 0, zero
	 * experience, and the initial gold, elixir, gems and health from Constants.
	 */
	public void loadProfileFromPref(Context con) {
		profile = getProfile();
		
		SharedPrefs sharedPrefs = new SharedPrefs(con);
        SharedPreferences shared = sharedPrefs.getSharedPref();
        
        profile.setFirstName(shared.getString("FirstName", ""));
        profile.setLastName(shared.getString("LastName", ""));
        profile.setAvatarType(shared.getBoolean("AvatarType", true));
        profile.setAvatarLevel(shared.getInt("AvatarLevel", 0));
        profile.setAvatarLook(shared.getInt("AvatarLook", 0));
        profile.setTotalGold(shared.getInt("TotalGold", Constants.INITIAL_GOLD));
        profile.setTotalElixer(shared.getInt("TotalElixer", Constants.INITIAL_ELIXER));
        profile.setTotalGems(shared.getInt("TotalGems", Constants.INITIAL_GEMS));
        profile.setExpPoints(shared.getInt("ExpPoints", 0));
        profile.setHealthPoints(shared.getInt("healthPoints", Constants.INITIAL_HEALTH));
        
        Set<String> loc_set_str = shared.getStringSet("LocSet", null);
    	ArrayList<Location> geoFences = profile.getGeoFences();
    	// Clearing first keeps a second load from duplicating fences already in the list.
    	geoFences.clear();
    	
    	if(loc_set_str != null) {
    		for(String strLoc : loc_set_str) {
                // Each entry must hold exactly a latitude and a longitude separated by ";",
                // matching the format written by saveGeoFencesProfile.
                String[] strLocArr = strLoc.split(";");
                Location location = new Location("");
                location.setLatitude(Double.parseDouble(strLocArr[0]));
                location.setLongitude(Double.parseDouble(strLocArr[1]));
                geoFences.add(location);
            }
    	}
    	profile.setGeoFences(geoFences);
    	
    	Set<String> build_set_str = shared.getStringSet("BuildSet", null);
    	// The buildings map is not cleared, so loaded buildings replace entries with the same
    	// unique identifier and any other entries stay.
    	HashMap<Integer, BuildingDetails> buildings_hm = profile.getBuildingsHashMap();
    	
    	if(build_set_str != null) {
    		for(String buildStr : build_set_str) {
    			BuildingDetails building = BuildingDetails.getInstanceFromStr(buildStr);
                buildings_hm.put(building.getUniqueIdentifier(), building);
            }
    	}
    	profile.setBuildings(buildings_hm);
    	
    	// Characters are read after buildings because each one is attached by looking up its
    	// parent building id in the map filled above, so that building must already be present.
    	Set<String> chrts_set_str = shared.getStringSet("CharSet", null);
    	if(chrts_set_str != null) {
    		for(String chrStr : chrts_set_str) {
    			CharacterDetail chrtr = CharacterDetail.getInstanceFromStr(chrStr);
    			BuildingDetails building = buildings_hm.get(chrtr.getParentBuilding());
                building.addCharacter(chrtr);
    		}
    	}
    }
	
	/**
	 * Returns true at the first fence whose distance from myLoc, in meters as distanceTo measures
	 * it, is at most radius. An empty fence list gives false.
	 */
	public boolean isLocationWithinGeoFenc(Location myLoc, float radius) {
		boolean result = false;
		ArrayList<Location> geoFences = profile.getGeoFences();
    	for(Location loc : geoFences) {
    		if(loc.distanceTo(myLoc) <= radius) {
    			result = true;
    			break;
    		}
    	}
		return result;
	}
	
	public boolean isMoreGeoFencesAllowed() {
		ArrayList<Location> geoFences = profile.getGeoFences();
		// For example, with a maximum of 5 and 3 fences this returns true, and
		// getNumOfGeoFencesAvailable returns 2.
		if(geoFences.size() < Constants.MAX_GEOFENCES) {
			return true;
		} else {
			return false;
		}
	}
	
	public int getNumOfGeoFencesAvailable() {
		ArrayList<Location> geoFences = profile.getGeoFences();
	    // addGeoFence does not check the maximum, so this difference goes negative if the list
	    // grows past it.
	    return Constants.MAX_GEOFENCES - geoFences.size();
	}
	
	public void addGeoFence(Location loc) {
		profile.getGeoFences().add(loc);
    	profile.setGeoFencesChanged(true);
	}
	
	public void removeGeoFence(Location loc) {
		// List.remove(Object) drops only the first element equal to loc, and changes nothing if
		// none matches.
		profile.getGeoFences().remove(loc);
    	profile.setGeoFencesChanged(true);
	}
	
	public void addBuilding(BuildingDetails build) {
		// Keyed by unique identifier, so adding a building with an existing identifier replaces
		// the earlier one.
		profile.getBuildingsHashMap().put(build.getUniqueIdentifier(), build);
		profile.setBuildingsChanged(true);
	}
	
	public void removeBuilding(BuildingDetails build) {
		profile.getBuildingsHashMap().remove(Integer.valueOf(build.getUniqueIdentifier()));
		profile.setBuildingsChanged(true);
	}
	
	public void buildingModified() {
		profile.setBuildingsChanged(true);
	}
	
	public void setAccountInfo(String email, String avatarName) {
		// Both name fields receive the avatar name.
		profile.setFirstName(avatarName);
		profile.setLastName(avatarName);
		profile.setAccountChanged(true);
	}
	
	public void setAvatarInfo(boolean human, int level, int look) {
		profile.setAvatarType(human);
		profile.setAvatarLevel(level);
		profile.setAvatarLook(look);
		profile.setAccountChanged(true);
	}
	
	public int getAvatarLevel(){
		return profile.getAvatarLevel();
	}
	
	public int getAvatarHealth(){
		return profile.getHealthPoints();
	}
	
	public int getAvatarLook(){
		return profile.getAvatarLook();
	}
	
	public void incrAvatarLevel() {
		profile.setAvatarLevel(1 + profile.getAvatarLevel());
		profile.setAccountChanged(true);
	}
	
	/**
	 * The deduction is all-or-nothing: with 100 gold and 50 elixir, a cost of 80 gold and 60
	 * elixir returns false and changes neither balance. Only a successful spend is added to the
	 * DailyTaskController counters.
	 */
	public boolean deductCurrecnyIfAvailable(int goldAmt, int elixerAmt) {
		boolean result = false;
		int gold = profile.getTotalGold();
		if(goldAmt <= gold) {
			int elixer = profile.getTotalElixer();
			if(elixerAmt <= elixer) {
				profile.setTotalGold(gold - goldAmt);
				profile.setTotalElixer(elixer - elixerAmt);
				DailyTaskController.getInstance(null).setGatherer_goo_spendByAdd(elixerAmt);
				DailyTaskController.getInstance(null).setMinor_gold_spendByAdd(goldAmt);
				result = true;
			} 
		}
		return result;
	}
	
	public void addExpPoints(int amt) {
	      int exp = profile.getExpPoints();
	      profile.setExpPoints(exp + amt);
	  }
	
	/**
	 * When amt exceeds the balance, elixir is set to zero and false is returned. For example,
	 * deducting 30 from 20 leaves 0 and returns false.
	 */
	public boolean deductElixerAnyways(int amt) {
		boolean result = false;
		int elixer = profile.getTotalElixer();
		
		if(amt > elixer){
			profile.setTotalElixer(0);
		} else{
			profile.setTotalElixer(elixer - amt);
			result = true;
		}
		return result;
	}
	
	/**
	 * Follows the same clamping rule as deductElixerAnyways, but a successful spend is also
	 * counted toward the daily gem-spending task.
	 */
	public boolean deductGems(int amt) {
		boolean result = false;
		int gems = profile.getTotalGems();
		
		if(amt > gems){
			profile.setTotalGems(0);
		} else{
			profile.setTotalGems(gems - amt);
			DailyTaskController.getInstance(null).setGem_spendByAdd(amt);
			result = true;
		}
		return result;
	}
	
	/**
	 * Clamps gold to zero on a shortfall and reports nothing to the daily tasks.
	 */
	public boolean deductGoldAnyways(int amt) {
		boolean result = false;
		int gold = profile.getTotalGold();
		
		if(amt > gold){
			profile.setTotalGold(0);
		} else{
			profile.setTotalGold(gold - amt);
			result = true;
		}
		return result;
	}
	
	public void addGold(int amt) {
		int gold = profile.getTotalGold();
		profile.setTotalGold(gold + amt);
	}
	
	public void addElixer(int amt) {
		int elix = profile.getTotalElixer();
		profile.setTotalElixer(elix + amt);
	}
	
	public void addGems(int amt) {
		int gems = profile.getTotalGems();
		profile.setTotalGems(gems + amt);
	}
	
	// type: 1 = gold, 2 = elixer, 3 = gems
	public void addResource(int type, int amt) {
		// Unknown type codes are ignored, so no resource changes.
		switch(type) {
			case Constants.RESOURCE_TYPE.GOLD:
				addGold(amt);
				break;
				
			case Constants.RESOURCE_TYPE.ELIXER:
				addElixer(amt);
				break;
				
			case Constants.RESOURCE_TYPE.GEM:
				addGems(amt);
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Gathers the characters of every building whose build id equals the wizard building id,
	 * across all such buildings.
	 */
	public ArrayList<CharacterDetail> getGuardiansOnly(){
		ArrayList<CharacterDetail> guardians = new ArrayList<CharacterDetail>();
		for(BuildingDetails build : profile.getBuildings()) {
			if(build.getBuildId() == CharactersConstants.GUARDIAN.WIZARD_BUILD_DETAILS.BUILD_COMMON.BUILD_ID){
				guardians.addAll(build.getCharacters());
			}
		}
		return guardians;
	}
	
	/**
	 * Returns the level of the first character in the first commander building that has one, or
	 * Constants.INVALID if no such building or character exists.
	 */
	public int getCommanderLevel(){
		for(BuildingDetails build : profile.getBuildings()) {
			if(build.getBuildId() == CharactersConstants.GNOME.COMMANDER_DETAILS.BUILD_COMMON.BUILD_ID){
				if(build.getFirstCharacter() != null){
					return build.getFirstCharacter().getLevel();
				}
			}
		}
		return Constants.INVALID;
	}
	
	/**
	 * Returns true only when this hit kills. With 10 health, 15 damage sets health to 0 and calls
	 * gameOver, while 4 damage leaves 6, broadcasts a health-bar update and returns false.
	 */
	public boolean damageHealth(Context con, int damagePoints) {
		boolean result = true;
		int health = profile.getHealthPoints();
		health = health - damagePoints;
		if(health <= 0) {
			profile.setHealthPoints(0);
			Toast.makeText(con, "You are DEAD", Toast.LENGTH_LONG).show();
			gameOver(con);
		} else {
			profile.setHealthPoints(health);
			Intent intent = new Intent("com.talnevel.realworld.UPDATE_HEALTH_BAR_ACTION");
		    con.sendBroadcast(intent);
		    result = false;
		}
		return result;
	}
	
	/**
	 * Sets the value without clamping and sends the same health-bar broadcast that damageHealth
	 * uses.
	 */
	public void SetHealthPts(Context con, int healthPoints) {
		profile.setHealthPoints(healthPoints);
		Intent intent = new Intent("com.talnevel.realworld.UPDATE_HEALTH_BAR_ACTION");
	    con.sendBroadcast(intent);
	}
	
	/**
	 * Reads the dead flag from preferences, not the profile's health points.
	 */
	public boolean amIDead(Context con) {
		SharedPrefs shared = new SharedPrefs(con);
		return shared.isDead();
	}
	
	private void gameOver(final Context con) {
		// The dead flag and a timestamp are written before the service is stopped and the location
		// is deleted.
		SharedPrefs sharedpref = new SharedPrefs(con);
		sharedpref.setDead(true);
		sharedpref.setDeadTs(System.currentTimeMillis());
		
		Intent intent = new Intent(con, MainService.class);
		con.stopService(intent);
		
		StorageServiceHelper storageServ = new StorageServiceHelper(con);
		storageServ.deleteMyLocation();
		
		// Posting to the main looper lets this run from a non-UI thread. MainActivity starts about
		// one second later in a fresh task, because NEW_TASK permits starting it from a
		// non-activity context and CLEAR_TASK clears the existing task.
		Handler handler = new Handler(con.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
            public void run(){
				Intent intent = new Intent(con, MainActivity.class);  
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |  
				                Intent.FLAG_ACTIVITY_NEW_TASK);  
				con.startActivity(intent);
            }
        }, 1000L);
	}
	
}
