/*
 * Miner building of the gnome class. Its limits come from the MINER_DETAILS constants, indexed by
 * town hall level. Its controller is created once on first request. It reports building states and
 * uses a construction animation that includes state frames.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.controller.MinerBuildingController;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.CharactersConstants.characterClass;

public class MinerBuilding extends BuildingDetails {

	public MinerBuilding() {
		super();
		
		// Fixes the class to GNOME after the base constructor runs.
		type = characterClass.GNOME;
	}
	
	@Override
	public BuildingController getBuildingController() {
		if(controller == null)
			controller = new MinerBuildingController(this);
		
		return controller;
	}

	@Override
	protected BuildingCommonElements getBuildingCommon() {
		return CharactersConstants.GNOME.MINER_DETAILS.BUILD_COMMON;
	}

	@Override
	protected int getLevelAvailable() {
		return CharactersConstants.GNOME.MINER_DETAILS.LVL_AVAILABLE;
	}

	@Override
	protected int getMaxNumberByLevel(int townhallLevel) {
		// townhallLevel must be a valid index into MAX_NUM_PER_LVL, or this throws.
		return CharactersConstants.GNOME.MINER_DETAILS.MAX_NUM_PER_LVL[townhallLevel];
	}

	@Override
	protected int getMaxLevelUpgradeByLevel(int townhallLevel) {
		return CharactersConstants.GNOME.MINER_DETAILS.MAX_LVL_PER_LVL[townhallLevel];
	}

	@Override
	public int getConstructionAnim() {
		// The animation that carries state frames goes with hasBuildingStates returning true.
		return R.array.construction_small_anim_with_states;
	}

	@Override
	public boolean hasBuildingStates() {
		// Reports true, as the Miner character does.
		return true;
	}

	@Override
	public String getBuildingTitle() {
		return "Miner";
	}
}
