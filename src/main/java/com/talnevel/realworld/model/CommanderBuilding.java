/*
 * Building for the commander that extends BuildingDetails directly rather than a training building
 * base, so no training animation or training time is overridden here. Its limits and common data
 * come from COMMANDER_DETAILS tables. Its controller is created lazily and reused.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.controller.CommanderBuildingController;
import com.talnevel.realworld.util.CharactersConstants;

public class CommanderBuilding extends BuildingDetails {

	public CommanderBuilding () {
		type = CharactersConstants.characterClass.GNOME;
	}
	
	@Override
	public BuildingController getBuildingController() {
		
		if (controller==null) {
			controller = new CommanderBuildingController(this);
		}
			
		return controller;
	}
	
	@Override
	protected BuildingCommonElements getBuildingCommon() {
		return CharactersConstants.GNOME.COMMANDER_DETAILS.BUILD_COMMON;
	}

	@Override
	protected int getLevelAvailable() {
		return CharactersConstants.GNOME.COMMANDER_DETAILS.LVL_AVAILABLE;
	}

	/**
	 * Indexed by the level passed in, which must lie within MAX_NUM_PER_LVL;
	 * getMaxLevelUpgradeByLevel has the same rule.
	 */
	@Override
	protected int getMaxNumberByLevel(int level) {
		return CharactersConstants.GNOME.COMMANDER_DETAILS.MAX_NUM_PER_LVL[level];
	}

	@Override
	protected int getMaxLevelUpgradeByLevel(int level) {
		return CharactersConstants.GNOME.COMMANDER_DETAILS.MAX_LVL_PER_LVL[level];
	}

	@Override
	public int getConstructionAnim() {
		return R.array.construction_big_anim;
	}

	@Override
	public String getBuildingTitle() {
		return ("Commander");
	}
 
	
}
