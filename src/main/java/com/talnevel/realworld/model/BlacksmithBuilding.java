/*
 * A gnome training building that works on either an armor or a sword item and records which one in
 * idBeingTraining. It adds one trailing field to the parent's serialized form: numElementsToSkip
 * grows by one, toString appends the field, and fromString reads it at the parent's skip count.
 * Training time depends on the item. The animation, build data, unlock level, counts and upgrade
 * caps come from blacksmith tables, indexed by the building's level or by the level passed in.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BlacksmithBuildingController;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.util.CharactersConstants;

/**
 * Stores information about Blacksmith Building
 */
public class BlacksmithBuilding extends GnomeTrainingBuilding {

    /**
     * Any value other than the armor id, including the default, selects the sword training time.
     */
    int idBeingTraining = 0;     // which item is being trained

    @Override
    protected int numElementsToSkip() {
        // Counts the extra field so that anything read after this class's tokens starts at the
        // right index.
        return super.numElementsToSkip() + 1;
    }

    @Override
    public void fromString(String[] tokens) {
        super.fromString(tokens);
        // Uses the parent's count rather than the overridden one, which already includes this
        // field and would point one past it. If the parent uses N tokens, the id sits at index N
        // and this class reports N+1.
        int index = super.numElementsToSkip();
        idBeingTraining = Integer.parseInt(tokens[index++]);
    }

    @Override
    public String toString() {
        return super.toString() + ";" + idBeingTraining;
    }

    public BlacksmithBuilding() {
        type = CharactersConstants.characterClass.GNOME;
    }

    /**
     * Tests for the armor id first; every other id gets the sword time, both indexed by the
     * building's level.
     */
    @Override
    public int getTotalTrainingTime() {
        // 91 identifies armor, anything else is the sword
        return (CharactersConstants.GNOME.BLACKSMITH_DETAILS.ARMOR.ID == idBeingTraining) ?
                CharactersConstants.GNOME.BLACKSMITH_DETAILS.ARMOR.TRAIN_TIME[level] :
                CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.TRAIN_TIME[level];
    }

    @Override
    public int getTrainingAnimResId() {
        // A single animation per level, whichever item is being trained.
        return CharactersConstants.GNOME.BLACKSMITH_DETAILS.TRAIN_ANIM[level];
    }

    @Override
    public BuildingController getBuildingController() {
        if (null == controller) {
            controller = new BlacksmithBuildingController(this);  // instantiate only when needed
        }
        return controller;
    }

    /**
     * Returns BLacksmith Build details
     * @return Blacksmith Build details
     */
    @Override
    protected BuildingCommonElements getBuildingCommon() {
        return CharactersConstants.GNOME.BLACKSMITH_DETAILS.BUILD_COMMON;
    }

    /**
     * Returns level available to start development
     *
     * @return 1
     */
    @Override
    protected int getLevelAvailable() {
        return CharactersConstants.GNOME.BLACKSMITH_DETAILS.LVL_AVAILABLE;
    }

    /**
     * Returns Number available for specific level
     *
     * @param level
     */
    @Override
    protected int getMaxNumberByLevel(int level) {
        return CharactersConstants.GNOME.BLACKSMITH_DETAILS.MAX_NUM_PER_LVL[level];
    }

    /**
     * Returns Number available for specific level
     *
     * @param level
     */
    @Override
    protected int getMaxLevelUpgradeByLevel(int level) {
        return CharactersConstants.GNOME.BLACKSMITH_DETAILS.MAX_LVL_PER_LVL[level];
    }

    @Override
    public int getConstructionAnim() {
        return R.array.construction_big_anim;
    }

    public int getIdBeingTraining() {
        return idBeingTraining;
    }

    /**
     * Accepts any value; in getTotalTrainingTime, anything other than the armor id counts as the
     * sword.
     */
    public void setIdBeingTraining(int idBeingTraining) {
        this.idBeingTraining = idBeingTraining;
    }

    @Override
    public String getBuildingTitle() {
        return "Blacksmith";
    }
}
