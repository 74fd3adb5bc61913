/*
 * Base for guardian buildings. It reports building states, uses the big construction animation,
 * and takes every subclass's common elements from the wizard constants.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.controller.GuardianBuildingController;
import com.talnevel.realworld.util.CharactersConstants;

public abstract class GuardianBuilding extends MultiLevelTrainingBuilding {
	
	@Override
	public BuildingController getBuildingController() {
		// Built on the first request and cached, so each building keeps a single
		// GuardianBuildingController.
		if (controller == null)
			controller = new GuardianBuildingController(this);
		return controller;
	}
	
	@Override
	public boolean hasBuildingStates() {
		return true;
	}
	@Override
	protected BuildingCommonElements getBuildingCommon() {
		return CharactersConstants.GUARDIAN.WIZARD_BUILD_DETAILS.BUILD_COMMON; //All guardians share the same building details
	}
	
	@Override
	public int getConstructionAnim() {
		return R.array.construction_big_anim_with_states;
	}
}
