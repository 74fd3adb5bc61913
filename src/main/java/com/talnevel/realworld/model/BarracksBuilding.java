/*
 * An army building whose training time and training animation depend on which character is being
 * trained, read from the inherited idBeingTrained. Both lookups switch on that id, read a warrior
 * or archer table at the building's level, and return Constants.INVALID for any other id. Unlock
 * level, maximum count and upgrade cap are fixed at 0. The controller is created on the first
 * request.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BarracksBuildingController;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;

/**
 * Details about Barracks Building
 */
public class BarracksBuilding extends ArmyBuilding {

    public BarracksBuilding() {
        type = CharactersConstants.characterClass.ARMY;
    }

    @Override
    public BuildingController getBuildingController() {
        if (null == controller) {
            controller = new BarracksBuildingController(this);  // instantiate only when needed
        }
        return controller;
    }

    /**
     * Returns level available to start development
     * @return 0
     */
    @Override
    protected int getLevelAvailable() {
        return 0;
    }

    /**
     * Returns Number available for specific level
     * @param level
     * @return 0
     */
    @Override
    protected int getMaxNumberByLevel(int level) {
        return 0;
    }

    /**
     * Returns Number available for specific level
     * @param level
     * @return 0
     */
    @Override
    protected int getMaxLevelUpgradeByLevel(int level) {
        return 0;
    }


    @Override
    public int getConstructionAnim() {
        // Uses a different construction animation array from the two gnome buildings.
        return R.array.construction_big_anim_with_states;
    }

    /**
     * Training time of the char currently being trained (1001 warrior, 1002 archer).
     * @return int, training time or Constants.INVALID
     */
    @Override
    public int  getTotalTrainingTime () {
        // Starts as INVALID, so an id that matches neither case leaves it unchanged. Callers must
        // check for it before treating it as a duration.
        int TotTrainTime = Constants.INVALID;
        switch (idBeingTrained) {
            case CharactersConstants.ARMY.WARRIOR_DETAILS.WARRIOR:
                // Warrior time comes from the warrior's common character data, while archer time
                // has its own table; both are indexed by the building's level.
                TotTrainTime = CharactersConstants.ARMY.WARRIOR_DETAILS.CHAR_COMMON.TRAIN_TIME[level];
                break;
            case CharactersConstants.ARMY.ARCHER_DETAILS.ARCHER:
                TotTrainTime = CharactersConstants.ARMY.ARCHER_DETAILS.TRAINING_TIME[level];
                break;
        }
        return TotTrainTime;
    }

    @Override
    public int getTrainingAnimResId() {
        // Falls back to INVALID in the same way, so an unmatched id must not be passed on as a
        // resource id.
        int TrainAnimResId = Constants.INVALID;
        switch (idBeingTrained) {
            case CharactersConstants.ARMY.WARRIOR_DETAILS.WARRIOR:
                TrainAnimResId = CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_WARRIOR_ANIM[level];
                break;
            case CharactersConstants.ARMY.ARCHER_DETAILS.ARCHER:
                TrainAnimResId = CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_ARCHER_ANIM[level];
                break;
        }
        return TrainAnimResId;
    }

    @Override
    public String getBuildingTitle() {
        return "Barracks";
    }
}
