/*
 * Lookout building whose stats all come from the gnome LOOKOUT_DETAILS constants. The per-level
 * getters index those arrays by town hall level. The controller is created once on first request,
 * and construction uses the big animation.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.controller.LookoutBuildingController;
import com.talnevel.realworld.util.CharactersConstants;

public class LookoutBuilding extends BuildingDetails {

	@Override
	public BuildingController getBuildingController() {
		if(controller == null)
			controller = new LookoutBuildingController(this);
		
		return controller;
	}

	@Override
	protected BuildingCommonElements getBuildingCommon() {
		return CharactersConstants.GNOME.LOOKOUT_DETAILS.BUILD_COMMON;
	}

	@Override
	protected int getLevelAvailable() {
		return CharactersConstants.GNOME.LOOKOUT_DETAILS.LVL_AVAILABLE;
	}

	@Override
	protected int getMaxNumberByLevel(int townhallLevel) {
		// townhallLevel must be a valid index into MAX_NUM_PER_LVL, or this throws.
		return CharactersConstants.GNOME.LOOKOUT_DETAILS.MAX_NUM_PER_LVL[townhallLevel];
	}

	@Override
	protected int getMaxLevelUpgradeByLevel(int townhallLevel) {
		// Same range rule as getMaxNumberByLevel, applied to MAX_LVL_PER_LVL.
		return CharactersConstants.GNOME.LOOKOUT_DETAILS.MAX_LVL_PER_LVL[townhallLevel];
	}

	@Override
	public int getConstructionAnim() {
		return R.array.construction_big_anim;
	}

	@Override
	public String getBuildingTitle() {
		return "Lookout";
	}
}
