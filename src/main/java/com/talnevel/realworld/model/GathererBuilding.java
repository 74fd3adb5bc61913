/*
 * Describes the gnome gatherer building. The constructor tags it with the GNOME class, and each
 * override reads its common elements, availability level and per-level limits from the gatherer
 * constants. The controller is created on the first request and then reused.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.controller.GathererBuildingController;
import com.talnevel.realworld.util.CharactersConstants;

public class GathererBuilding extends BuildingDetails {

	public GathererBuilding()
	{
		type = CharactersConstants.characterClass.GNOME;
	}
	@Override
	public BuildingController getBuildingController() {
		if (controller == null)
			controller = new GathererBuildingController(this);
		return controller;
	}
	@Override
	public boolean hasBuildingStates() {
		return true;
	}
	@Override
	protected BuildingCommonElements getBuildingCommon() {
		return CharactersConstants.GNOME.GATHERER_DETAILS.BUILD_COMMON;
	}
	@Override
	protected int getLevelAvailable()
	{
		return CharactersConstants.GNOME.GATHERER_DETAILS.LVL_AVAILABLE;
	}
	@Override
	protected int getMaxNumberByLevel(int level) {
		// level indexes MAX_NUM_PER_LVL directly, so it must lie within that array's bounds or the
		// lookup throws ArrayIndexOutOfBoundsException; the same holds for MAX_LVL_PER_LVL below.
		return CharactersConstants.GNOME.GATHERER_DETAILS.MAX_NUM_PER_LVL[level];
	}
	@Override
	protected int getMaxLevelUpgradeByLevel(int level) {
		return CharactersConstants.GNOME.GATHERER_DETAILS.MAX_LVL_PER_LVL[level];
	}
	

	@Override
	public int getConstructionAnim() {
		return R.array.construction_small_anim_with_states;
	}
	@Override
	public String getBuildingTitle()
	{
		return "Gatherer";
	}
}
