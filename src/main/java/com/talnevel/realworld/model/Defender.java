/*
 * Guardian character whose stats, animations and images come from DEFENDER_DETAILS tables indexed
 * by its current level. The walk and fight methods pick a per-direction table of string-array
 * resource ids and load the frame names through the given Resources. The controller is a
 * GuardianController created on first request and then reused. This class adds no fields to the
 * line format written by its parent.
 */
package com.talnevel.realworld.model;

import android.content.res.Resources;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.GuardianController;
import com.talnevel.realworld.util.CharactersConstants;

public class Defender extends Guardian {

	@Override
	public void fromString(String[] fields) {
		super.fromString(fields);
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
	
	@Override
	public CharacterController getChrctrController() {
		
		if (controller==null) {
			controller = new GuardianController (this);
		}
		
		return controller;
	}

	/**
	 * Hit points at the current level from HITPOINTS; level must be a valid index, as for every
	 * table read in this class.
	 */
	@Override
	public int getMaxHealth() {
		return CharactersConstants.GUARDIAN.DEFENDER_DETAILS.HITPOINTS[level];
	}

	@Override
	public int getDamageRate() {
		return CharactersConstants.GUARDIAN.DEFENDER_DETAILS.DAMAGE_PER_SEC[level];
	}

	@Override
	public int getRange() {
		return CharactersConstants.GUARDIAN.DEFENDER_DETAILS.RANGE[level];
	}

	/**
	 * Reads SEGMENT[level], the same entry that getNumSegmentsPossible returns.
	 */
	@Override
	public int getSegments() {
		return CharactersConstants.GUARDIAN.DEFENDER_DETAILS.SEGMENT[level];
	}	

	/**
	 * Picks the walk table for the direction, takes the resource id at the current level and loads
	 * its frames with getStringArray. A direction other than the four listed falls back to the SE
	 * frames.
	 */
	@Override
	public String[] getCharAnimWalkFramesOnMap(CharactersConstants.ANIM_DIR dir,Resources res) {
		
		String [] filesFrames;
		
		switch (dir) {

		case  NE:
			filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.DEFENDER_DETAILS.CHAR_ANIM_WALK_NE[this.level]);
			break;

		case  NW:
			filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.DEFENDER_DETAILS.CHAR_ANIM_WALK_NW[this.level]);			
			break;
			
		case SE:
			filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.DEFENDER_DETAILS.CHAR_ANIM_WALK_SE[this.level]);
			break;

		case SW:
			filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.DEFENDER_DETAILS.CHAR_ANIM_WALK_SW[this.level]);
			break;
			
		default:
			filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.DEFENDER_DETAILS.CHAR_ANIM_WALK_SE[this.level]);
			break;
		}
	
		return filesFrames;
	
	}


	/**
	 * Uses the same selection as the walk frames but reads the fight tables, and also falls back
	 * to SE.
	 */
	@Override
	public String[] getCharAnimFightFramesOnMap(CharactersConstants.ANIM_DIR dir,Resources res) {
		
		String [] filesFrames;
		
		switch (dir) {

		case  NE:
			filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.DEFENDER_DETAILS.CHAR_ANIM_FIGHT_NE[this.level]);
			break;

		case  NW:
			filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.DEFENDER_DETAILS.CHAR_ANIM_FIGHT_NW[this.level]);			
			break;
			
		case SE:
			filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.DEFENDER_DETAILS.CHAR_ANIM_FIGHT_SE[this.level]);
			break;

		case SW:
			filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.DEFENDER_DETAILS.CHAR_ANIM_FIGHT_SW[this.level]);
			break;
			
		default:
			filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.DEFENDER_DETAILS.CHAR_ANIM_FIGHT_SE[this.level]);
			break;
		}
	
		return filesFrames;

	}
	
	/**
	 * Gives the common table that the parent classes use for training time, cost and available
	 * level.
	 */
	@Override
	protected CharacterCommonElements getCharacterCommon() {
		return CharactersConstants.GUARDIAN.DEFENDER_DETAILS.CHAR_COMMON;
	}

	@Override
	protected int getNumSegmentsPossible() {
		return CharactersConstants.GUARDIAN.DEFENDER_DETAILS.SEGMENT[level];
	}
	
	@Override	
	public String getGuardianFrontNoGrass() {
	    return CharactersConstants.GUARDIAN.DEFENDER_DETAILS.DEFENDER_FRONT_NOGRASS[level];	
	
	}

}
