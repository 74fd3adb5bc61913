/*
 * Training building for the coach character. Each override answers a question from its superclass
 * by indexing a SENSEI_DETAILS table. Its controller is a CoachBuildingController created on first
 * request and reused after that.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.controller.CoachBuildingController;
import com.talnevel.realworld.util.CharactersConstants;

public class CoachBuilding extends GnomeTrainingBuilding {

	public CoachBuilding () {
		type = CharactersConstants.characterClass.GNOME;
	}
	
	@Override
	public BuildingController getBuildingController() {
		
		if (controller==null) {
			controller = new CoachBuildingController(this);
		}
			
		return controller;
	}

	@Override
	protected BuildingCommonElements getBuildingCommon() {
		return CharactersConstants.GNOME.SENSEI_DETAILS.BUILD_COMMON;
	}

	@Override
	protected int getLevelAvailable() {
		return CharactersConstants.GNOME.SENSEI_DETAILS.LVL_AVAILABLE;
	}

	/**
	 * Indexed by the level argument rather than the building's own level field, so callers can ask
	 * about any level within MAX_NUM_PER_LVL.
	 */
	@Override
	protected int getMaxNumberByLevel(int level) {
		return CharactersConstants.GNOME.SENSEI_DETAILS.MAX_NUM_PER_LVL[level];
	}

	@Override
	protected int getMaxLevelUpgradeByLevel(int level) {
		return CharactersConstants.GNOME.SENSEI_DETAILS.MAX_LVL_PER_LVL[level];
	}

	@Override
	public int getConstructionAnim() {
		return R.array.construction_big_anim;
	}

	/**
	 * Uses the building's current level field; getTotalTrainingTime reads TRAIN_TIME the same way.
	 */
	@Override
	public int getTrainingAnimResId() {
		return CharactersConstants.GNOME.SENSEI_DETAILS.TRAIN_ANIM[level];
	}

	@Override
	public int getTotalTrainingTime() {
		return CharactersConstants.GNOME.SENSEI_DETAILS.TRAIN_TIME[level];
	}
	
	/**
	 * The display title is a fixed string, not a resource lookup.
	 */
	@Override
	public String getBuildingTitle() {
		return ("Sensei");
	}
}
