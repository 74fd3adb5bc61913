/*
 * Training building for decoys. Its overrides and decoy getters index DECOY_DETAILS tables, either
 * by the building's own level or by a level argument. Its controller is a DecoyBuildingController
 * created on first request and reused after that.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.controller.DecoyBuildingController;
import com.talnevel.realworld.util.CharactersConstants;

public class DecoyBuilding extends GnomeTrainingBuilding {

	public DecoyBuilding () {
		type = CharactersConstants.characterClass.GNOME;
	}
	
	@Override
	public BuildingController getBuildingController() {
		
		if (controller==null) {
			controller = new DecoyBuildingController(this);
		}
			
		return controller;
	}

	@Override
	protected BuildingCommonElements getBuildingCommon() {
		return CharactersConstants.GNOME.DECOY_DETAILS.BUILD_COMMON;
	}
	
	/**
	 * Gold cost of assembling a decoy at the building's current level.
	 */
	public int getDecoyCostGold() {
		return CharactersConstants.GNOME.DECOY_DETAILS.ASSEMBLY_GOLD_COST[this.level];
	}
	
	/**
	 * Reads the same TRAIN_TIME entry as getTotalTrainingTime, so both return the same value for a
	 * given level.
	 */
	public int getDecoyGenerateTime() {
		return CharactersConstants.GNOME.DECOY_DETAILS.TRAIN_TIME[this.level];
	}
	
	@Override
	protected int getLevelAvailable() {
		return CharactersConstants.GNOME.DECOY_DETAILS.LVL_AVAILABLE;
	}

	/**
	 * Indexed by the level argument rather than the level field; the value must lie within
	 * MAX_NUM_PER_LVL.
	 */
	@Override
	protected int getMaxNumberByLevel(int level) {
		return CharactersConstants.GNOME.DECOY_DETAILS.MAX_NUM_PER_LVL[level];
	}

	@Override
	protected int getMaxLevelUpgradeByLevel(int level) {
		return CharactersConstants.GNOME.DECOY_DETAILS.MAX_LVL_PER_LVL[level];
	}

	@Override
	public int getConstructionAnim() {
		return R.array.construction_big_anim;
	}

	@Override
	public int getTrainingAnimResId() {
		return CharactersConstants.GNOME.DECOY_DETAILS.TRAIN_ANIM[level];
	}

	@Override
	public int getTotalTrainingTime() {
		return CharactersConstants.GNOME.DECOY_DETAILS.TRAIN_TIME[level];
	}

	/**
	 * The display title is a fixed string, not a resource lookup.
	 */
	@Override
	public String getBuildingTitle() {
		return ("Decoy");
	}
}
