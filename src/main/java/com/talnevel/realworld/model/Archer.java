/*
 * An Army character whose controller is made on first request and reused after that. Most stats
 * return 0 and the frame lookups return null. Hit points are read from the warrior hit-point table
 * by level.
 */
package com.talnevel.realworld.model;

import android.content.res.Resources;

import com.talnevel.realworld.controller.ArcherController;
import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.util.CharactersConstants;

public class Archer extends Army 
{
	public Archer()
	{
		super();
	}
	
	@Override
	public void fromString(String[] values) 
	{
		super.fromString(values);
	}
	
	
	@Override
	public String toString() 
	{
		return super.toString();
	}

	@Override
	public CharacterController getChrctrController() 
	{
		// The controller is cached in the inherited field, so every call after the first returns
		// the same ArcherController.
		if (controller == null) 
		{
			controller = new ArcherController(this);
		}
		return controller;
	}

	@Override
	protected CharacterCommonElements getCharacterCommon() 
	{
		return null;
	}

	
	@Override
	public String[] getCharAnimWalkFramesOnMap(CharactersConstants.ANIM_DIR dir, Resources res) {
		return null;
	}

	@Override
	public String[] getCharAnimFightFramesOnMap(CharactersConstants.ANIM_DIR dir, Resources res) {
		return null;
	}


	@Override
	public int getDamageRate() {
		return 0;
	}

	/**
	 * level indexes the HITPOINTS array directly, so it must lie within that array's bounds.
	 */
	@Override
	public int getHitPoints() {
		//TEMPORARY
		return CharactersConstants.ARMY.WARRIOR_DETAILS.HITPOINTS[level];
		//END
	}

	@Override
	public int getRange() {
		return 0;
	}

	@Override
	public int getSegments() {
		return 0;
	}

	@Override
	public int getMaxHealth() {
		return 0;
	}


}
