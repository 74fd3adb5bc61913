/*
 * Describes the gnome scout building. Its config hooks return entries from the SCOUT_DETAILS
 * tables, and its training values come from TRAIN_TIME and TRAIN_ANIM, indexed by the building's
 * level. The controller is created lazily and cached.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.controller.ScoutBuildingController;
import com.talnevel.realworld.util.CharactersConstants;

public class ScoutBuilding extends GnomeTrainingBuilding
{
	
	public ScoutBuilding()
	{
		super();
		// Marks the building as gnome class right after the parent constructor runs.
		this.type = CharactersConstants.characterClass.GNOME;
	}
	
	@Override 
	public BuildingController getBuildingController()
	{
		if(this.controller == null)
		{
			this.controller = new ScoutBuildingController(this);
		}
		return this.controller;
	}

	
	@Override
	protected BuildingCommonElements getBuildingCommon()
	{
		return CharactersConstants.GNOME.SCOUT_DETAILS.BUILD_COMMON;
	}
	
	@Override
	protected int getLevelAvailable()
	{
		return CharactersConstants.GNOME.SCOUT_DETAILS.LVL_AVAILABLE;
	}
	
	@Override 
	protected int getMaxNumberByLevel(int level)
	{
		// level must be a valid index into MAX_NUM_PER_LVL, or an ArrayIndexOutOfBoundsException
		// is thrown.
		return CharactersConstants.GNOME.SCOUT_DETAILS.MAX_NUM_PER_LVL[level];
	}
	
	@Override 
	protected int getMaxLevelUpgradeByLevel(int level)
	{
		return CharactersConstants.GNOME.SCOUT_DETAILS.MAX_LVL_PER_LVL[level];
	}

	@Override
	public int getConstructionAnim() {
		return R.array.construction_big_anim;
	}
	
	public int getScoutingCostElixer()
	{
		// Uses the building's level with the same REFILL_ELIXER_COST table that Scout uses with
		// its own level. The two results differ when the levels differ.
		return CharactersConstants.GNOME.SCOUT_DETAILS.REFILL_ELIXER_COST[this.level];
	}
	
	public int getScoutingRefillTime()
	{
		// Reads the same TRAIN_TIME entry as getTotalTrainingTime, so the refill time and the
		// training time are always equal.
		return CharactersConstants.GNOME.SCOUT_DETAILS.TRAIN_TIME[this.level];
	}
	
	@Override
	public int getTrainingAnimResId() 
	{
		return CharactersConstants.GNOME.SCOUT_DETAILS.TRAIN_ANIM[level];
	}
	
	@Override
	public int getTotalTrainingTime()
	{
		return CharactersConstants.GNOME.SCOUT_DETAILS.TRAIN_TIME[this.level];	
	}
	
	@Override 
	public String getBuildingTitle()
	{
		 return "Scout";
	}
}
