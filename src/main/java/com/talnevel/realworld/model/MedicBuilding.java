/*
 * Medic building of the gnome class whose limits come from the MEDIC_DETAILS constants, indexed by
 * town hall level. The controller is created lazily and cached, and construction uses the small
 * animation.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.controller.MedicBuildingController;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.CharactersConstants.characterClass;

public class MedicBuilding extends BuildingDetails {

	boolean available;
	
	public MedicBuilding(){
		super();
		
		// Fixes the class to GNOME after the base constructor runs.
		type = characterClass.GNOME;
	}
	
	@Override
	public BuildingController getBuildingController() {
		if(controller == null)
			controller = new MedicBuildingController(this);
		
		return controller;
	}

	@Override
	protected BuildingCommonElements getBuildingCommon() {
		return CharactersConstants.GNOME.MEDIC_DETAILS.BUILD_COMMON;
	}

	@Override
	protected int getLevelAvailable() {
		return CharactersConstants.GNOME.MEDIC_DETAILS.LVL_AVAILABLE;
	}

	@Override
	protected int getMaxNumberByLevel(int townhallLevel) {
		// townhallLevel must be a valid index into MAX_NUM_PER_LVL, or this throws.
		return CharactersConstants.GNOME.MEDIC_DETAILS.MAX_NUM_PER_LVL[townhallLevel];
	}

	@Override
	protected int getMaxLevelUpgradeByLevel(int townhallLevel) {
		return CharactersConstants.GNOME.MEDIC_DETAILS.MAX_LVL_PER_LVL[townhallLevel];
	}

	@Override
	public int getConstructionAnim() {
		// Small construction animation, without state frames.
		return R.array.construction_small_anim;
	}

	@Override
	public String getBuildingTitle() {
		return "Medic";
	}
}
