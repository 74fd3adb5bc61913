/*
 * Abstract army building that creates and caches an ArmyBuildingController on first request, uses
 * the barracks BUILD_COMMON constants and reports building states.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.controller.ArmyBuildingController;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.util.CharactersConstants;

public abstract class ArmyBuilding 	extends MultiLevelTrainingBuilding 
{
	public ArmyBuilding()
	{
		super();
	}

	@Override
	public BuildingController getBuildingController() 
	{
		if (controller == null) 
		{
			controller = new ArmyBuildingController(this);
		}
		return controller;
	}

	@Override
	protected BuildingCommonElements getBuildingCommon() 
	{
		return CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON;
	}

	
	@Override
	public boolean hasBuildingStates() 
	{
		return true;
	}

}
