/*
 * Supplies a wizard guardian's stats by indexing per-level wizard tables with the inherited level,
 * and lazily creates one WizardController per instance. Serialization is passed straight to the
 * parent, and the no-grass front image and the map walk and fight frames return null.
 */
package com.talnevel.realworld.model;

import android.content.res.Resources;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.WizardController;
import com.talnevel.realworld.util.CharactersConstants;

public class Wizard extends Guardian{

	@Override
	public String getGuardianFrontNoGrass() {
		return null;
	}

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
		// The controller is created on the first call and cached in the inherited field, so later
		// calls return the same controller.
		if (controller == null) {
			controller = new WizardController(this);
		}
		return controller;
	}

	@Override
	public int getMaxHealth() {
		// level is used directly as an array index, so a level outside the table's bounds throws
		// ArrayIndexOutOfBoundsException; the other stat getters follow the same rule.
		return CharactersConstants.GUARDIAN.WIZARD_DETAILS.HITPOINTS[level];
	}

	@Override
	public int getDamageRate() {
		return CharactersConstants.GUARDIAN.WIZARD_DETAILS.DAMAGE_PER_SEC[level];
	}

	@Override
	public int getRange() {
		return CharactersConstants.GUARDIAN.WIZARD_DETAILS.RANGE[level];
	}

	@Override
	public int getSegments() {
		return CharactersConstants.GUARDIAN.WIZARD_DETAILS.SEGMENT[level];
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
	protected CharacterCommonElements getCharacterCommon() {
		return CharactersConstants.GUARDIAN.WIZARD_DETAILS.CHAR_COMMON;
	}

	@Override
	protected int getNumSegmentsPossible() {
		// This reads the same SEGMENT table as getSegments, so the two always agree.
		return CharactersConstants.GUARDIAN.WIZARD_DETAILS.SEGMENT[level];
	}

}
