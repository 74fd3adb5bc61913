/*
 * Describes the gnome potion-maker building. Each config hook returns an entry from the
 * POTION_DETAILS tables, indexed by level where one is passed. The controller is created lazily,
 * and the title is fixed text.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.controller.PotionBuildingController;
import com.talnevel.realworld.util.CharactersConstants;

public class PotionBuilding extends BuildingDetails
{
	
	boolean available;

	public PotionBuilding()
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
			this.controller = new PotionBuildingController(this);
		}
		return this.controller;
	}

	
	@Override
	protected BuildingCommonElements getBuildingCommon()
	{
		return CharactersConstants.GNOME.POTION_DETAILS.BUILD_COMMON;
	}
	
	@Override
	protected int getLevelAvailable()
	{
		return CharactersConstants.GNOME.POTION_DETAILS.LVL_AVAILABLE;
	}
	
	@Override 
	protected int getMaxNumberByLevel(int level)
	{
		// level must be a valid index into MAX_NUM_PER_LVL, or an ArrayIndexOutOfBoundsException
		// is thrown. The same holds for MAX_LVL_PER_LVL below.
		return CharactersConstants.GNOME.POTION_DETAILS.MAX_NUM_PER_LVL[level];
	}
	
	@Override 
	protected int getMaxLevelUpgradeByLevel(int level)
	{
		return CharactersConstants.GNOME.POTION_DETAILS.MAX_LVL_PER_LVL[level];
	}

	@Override
	public int getConstructionAnim() {
		return R.array.construction_big_anim;
	}
	
	@Override 
	public String getBuildingTitle()
	{
		 return "Potion Maker";
	}
}
