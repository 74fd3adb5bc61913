/*
 * Bodyguard is a Guardian whose stats and map animations come from the bodyguard tables in
 * CharactersConstants, looked up by the current level. Each stat getter uses level directly as an
 * array index, so a level outside a table's length throws ArrayIndexOutOfBoundsException. Text
 * saving and loading are passed straight to Guardian, and the controller is built on first request
 * and then reused.
 */
package com.talnevel.realworld.model;

import android.content.res.Resources;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.GuardianController;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.CharactersConstants.ANIM_DIR;

public class Bodyguard extends Guardian {
	@Override
	public void fromString(String[] strParts) {
		super.fromString(strParts);
	}

	public String toString() {
		return super.toString();
	}
	@Override
	public CharacterController getChrctrController() {
		// The controller is created only once, on the first call; later calls return the same
		// GuardianController.
		if(controller == null) {
			controller = new GuardianController(this);   
		}
		return controller; 
	}
	@Override
	public int getMaxHealth() {
		// The level indexes the per-level table; for example, level 2 reads HITPOINTS[2].
		return CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.HITPOINTS[level];
	}
	@Override
	public int getDamageRate() {
		return CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.DAMAGE_PER_SEC[level];
	}
	@Override
	public int getRange() {
		return CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.RANGE[level];
	}
	@Override
	public int getSegments() {
		return CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.SEGMENT[level];
	}
	@Override
	public String[] getCharAnimWalkFramesOnMap(ANIM_DIR dir, Resources res) {
		String[] filesFrames = null;
		switch (dir) {
			case NE:
				filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.CHAR_ANIM_WALK_NE[level]);
			break;
			case NW:
				filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.CHAR_ANIM_WALK_NW[level]);
			break;
			case SE:
				filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.CHAR_ANIM_WALK_SE[level]);
			break;
			case SW:
				filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.CHAR_ANIM_WALK_SW[level]);    	
			break;
			default:
				// Any direction other than NE, NW, SE or SW falls back to the south-east frames.
				filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.CHAR_ANIM_WALK_SE[level]);
			break;
		}
		return filesFrames;
	}
    @Override
    public String[] getCharAnimFightFramesOnMap(ANIM_DIR dir, Resources res) {
		String[] filesFrames = null;
		switch (dir) {
			case NE:
				filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.CHAR_ANIM_FIGHT_NE[level]);
			break;
			case NW:
				filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.CHAR_ANIM_FIGHT_NW[level]);
			break;
			case SE:
				filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.CHAR_ANIM_FIGHT_SE[level]);
			break;
			case SW:
				filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.CHAR_ANIM_FIGHT_SW[level]);    	
			break;
			default:
				filesFrames = res.getStringArray(CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.CHAR_ANIM_FIGHT_SE[level]);
			break;
		}
		return filesFrames; 
    }
	@Override
	protected int getNumSegmentsPossible() {
		// Reads the same SEGMENT table as getSegments, so both return the same value at any level.
		return CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.SEGMENT[level];
	}

	@Override
	public String getGuardianFrontNoGrass() {
		return CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.BODYGUARD_FRONT_NOGRASS[level];
	} 
	
	@Override
	protected CharacterCommonElements getCharacterCommon() {
		return CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.CHAR_COMMON;
	}
}
