/*
 * The signed-in player's own account state: names, geofence locations, a map of owned buildings,
 * resource totals, experience and change flags. Avatar type, level, look and health are not kept
 * as fields here but forwarded to the AvatarInfo created in the constructor. The character list is
 * built on demand from the buildings rather than stored.
 */
package com.talnevel.realworld.model;

import android.location.Location;

import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class Profile
{	
	String firstName = null;
	String lastName = null;
	ArrayList<Location> geoFences = new ArrayList<Location>();
	/**
	 * Keyed by Integer. getBuildingsByBuildId searches the values by build id, not by this key.
	 */
	HashMap<Integer, BuildingDetails> buildingsMap_m = new HashMap<Integer, BuildingDetails>();
	/**
	 * None of the three change flags is set by the other methods here. Only their setters change
	 * them.
	 */
	boolean accountChanged = false;
	boolean geoFencesChanged = false;
	boolean buildingChanged = false;
	int type_building;
	AvatarInfo myAvatar;
	int totalGold = Constants.INITIAL_GOLD;
	int totalElixer = Constants.INITIAL_ELIXER;
	int totalGems = Constants.INITIAL_GEMS;
	int expPoints = 0;
		
	/**
	 * Creates the avatar up front, so the forwarding getters and setters never meet a null avatar
	 * unless it is replaced. Health starts at INITIAL_HEALTH.
	 */
	public Profile()
	{
		this.myAvatar = new AvatarInfo();
		myAvatar.Health = Constants.INITIAL_HEALTH;
	}
	
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public ArrayList<Location> getGeoFences() {
		return geoFences;
	}
	public void setGeoFences(ArrayList<Location> geoFences) {
		this.geoFences = geoFences;
	}
	public boolean isHuman()
	{
		return myAvatar.human;
	}
	
	public void setAvatarType(boolean human)
	{
		myAvatar.human = human;
	}
	
	public int getAvatarLevel()
	{
		return myAvatar.level;
	}
	
	public void setAvatarLevel(int lvl)
	{
		myAvatar.level = lvl;
	}
	
	public int getAvatarLook()
	{
		return myAvatar.look;
	}
	
	public void setAvatarLook(int look)
	{
		myAvatar.look = look;
	}
	
	public HashMap<Integer, BuildingDetails> getBuildingsHashMap() 
	{
		return this.buildingsMap_m;
	}

	/**
	 * Scans every building and returns a new list of those whose build id matches. The list is
	 * empty when none match.
	 */
	public ArrayList<BuildingDetails> getBuildingsByBuildId(int buildId)
	{
		ArrayList<BuildingDetails> buildDet_arr =  new ArrayList<BuildingDetails>();
		for(BuildingDetails buildDet : this.getBuildingsHashMap().values())
		{
			if(buildDet.getBuildId() == buildId)
			{
				buildDet_arr.add(buildDet);
			}
		}
		return buildDet_arr;
	}
	
	public Collection<BuildingDetails> getBuildings() {
		// Returns the HashMap's values view, so it reflects later changes to the map and has no
		// fixed order.
		return buildingsMap_m.values();
	}

	/**
	 * Concatenates each building's characters into a new list, in the map's iteration order.
	 */
	public ArrayList<CharacterDetail> getCharacters()
	{
		ArrayList<CharacterDetail> allCharacters =  new ArrayList<CharacterDetail>(); 
		for(BuildingDetails build : this.getBuildingsHashMap().values())
		{
			allCharacters.addAll(build.getCharacters());
		}
		return allCharacters;
	}
	
	public void setBuildings(HashMap<Integer, BuildingDetails> buildings) {
		// Replaces the map reference itself. Views taken earlier from getBuildings still point at
		// the old map.
		this.buildingsMap_m = buildings;
	}
	
	public boolean isAccountChanged() {
		return accountChanged;
	}
	public void setAccountChanged(boolean accountChanged) {
		this.accountChanged = accountChanged;
	}
	public boolean isGeoFencesChanged() {
		return geoFencesChanged;
	}
	public void setGeoFencesChanged(boolean geoFencesChanged) {
		this.geoFencesChanged = geoFencesChanged;
	}
	public boolean isBuildingChanged() {
		return buildingChanged;
	}
	public void setBuildingsChanged(boolean buildingChanged) {
		this.buildingChanged = buildingChanged;
	}
	public int getTotalGold() {
		return totalGold;
	}
	public void setTotalGold(int totalGold) {
		this.totalGold = totalGold;
	}

	public int getTotalElixer() {
		return totalElixer;
	}

	public void setTotalElixer(int totalElixer) {
		this.totalElixer = totalElixer;
	}

	public int getTotalGems() {
		return totalGems;
	}

	public void setTotalGems(int totalGems) {
		this.totalGems = totalGems;
	}

	public int getExpPoints() {
		return expPoints;
	}

	public void setExpPoints(int expPoints) {
		this.expPoints = expPoints;
	}
	
	public int getHealthPoints()
	{
		return this.myAvatar.Health;
		
	}
	
	public void setHealthPoints(int healthPoints)
	{
		 this.myAvatar.Health = healthPoints;
	}

}
