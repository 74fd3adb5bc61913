/*
 * A guardian bear that reads max hit points, damage per second, range and segment count from bear
 * tables indexed by its current level, and its common character data from the bear constants. It
 * adds no state: fromString and toString defer entirely to Guardian, so its string form is the
 * parent's. Walk frames, fight frames and the front image all return null, so callers must handle
 * null. The controller is a GuardianController created on the first request.
 */
package com.talnevel.realworld.model;

import android.content.res.Resources;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.GuardianController;
import com.talnevel.realworld.util.CharactersConstants;

/**
 * Stores information about the guardian bear
 */
public class Bear extends Guardian {

    public Bear() { }

    @Override
    public void fromString(String[] tokens) {
        super.fromString(tokens);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public CharacterController getChrctrController() {
        if (null == controller) {
            controller = new GuardianController(this);  // instantiate only when needed
        }
        return controller;
    }

    //============Bear Specific - Start=======================

    @Override
    public int getMaxHealth() {
        // The level must be a valid index into each bear table.
        return CharactersConstants.GUARDIAN.BEAR_DETAILS.HITPOINTS[level];
    }
    /***************************************************************
    *Function Name    : getDamageRate                             *
    *Description      : Calculates the damage per second          *
    *Return Value     : int                                       *
    ****************************************************************/
    @Override
    public int getDamageRate() {
        return CharactersConstants.GUARDIAN.BEAR_DETAILS.DAMAGE_PER_SEC[level];
    }

    @Override
    public int getRange() {
        return CharactersConstants.GUARDIAN.BEAR_DETAILS.RANGE[level];
    }

    @Override
    public int getSegments() {
        // Reads the same SEGMENT table as getNumSegmentsPossible, so both return the same value
        // for a given level.
        return CharactersConstants.GUARDIAN.BEAR_DETAILS.SEGMENT[level];
    }

    @Override
    public String[] getCharAnimWalkFramesOnMap(CharactersConstants.ANIM_DIR direction, Resources resources) {
        return null;
    }

    @Override
    public String[] getCharAnimFightFramesOnMap(CharactersConstants.ANIM_DIR direction, Resources resources) {
        return null;
    }
    //============Bear Specific - End=======================

    @Override
    protected CharacterCommonElements getCharacterCommon() {
        return CharactersConstants.GUARDIAN.BEAR_DETAILS.CHAR_COMMON;
    }

    @Override
    protected int getNumSegmentsPossible() {
        return CharactersConstants.GUARDIAN.BEAR_DETAILS.SEGMENT[level];
    }

    @Override
    public String getGuardianFrontNoGrass() {
        // The adapter's child view passes this value to the image loader, so a bear row gets null
        // there.
        return null;
    }
}
