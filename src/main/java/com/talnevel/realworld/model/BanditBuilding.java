/*
 * Trains bandits as a gnome-class training building. It supplies the parent with bandit lookup
 * values: common build data, unlock level, per-level maximum counts and upgrade caps, elixir cost,
 * training time and training animation. Each per-level getter indexes a table by the building's
 * own level or by the level passed in, so that value must lie within the table bounds. The
 * controller is created on the first request.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BanditBuildingController;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.util.CharactersConstants;

/**
 * Maintains information about the Bandit Building
 */
public class BanditBuilding extends GnomeTrainingBuilding {

    @Override
    public BuildingController getBuildingController() {
        if (null == controller) {
            controller = new BanditBuildingController(this);  // instantiate only when needed
        }
        return controller;
    }

    public BanditBuilding() {
        type = CharactersConstants.characterClass.GNOME;
    }

    @Override
    protected BuildingCommonElements getBuildingCommon() {
        return CharactersConstants.GNOME.BANDIT_DETAILS.BUILD_COMMON;
    }

    @Override
    protected int getLevelAvailable() {
        return CharactersConstants.GNOME.BANDIT_DETAILS.LVL_AVAILABLE;
    }

    @Override
    protected int getMaxNumberByLevel(int level) {
        return CharactersConstants.GNOME.BANDIT_DETAILS.MAX_NUM_PER_LVL[level];
    }

    @Override
    protected int getMaxLevelUpgradeByLevel(int level) {
        return CharactersConstants.GNOME.BANDIT_DETAILS.MAX_LVL_PER_LVL[level];
    }

    public int getBanditCostElixer() {
        // Indexes the same elixir table as Bandit.getCostElixerTrain, but by the building's level
        // instead of a bandit's level.
        return CharactersConstants.GNOME.BANDIT_DETAILS.ASSEMBLY_ELIXER_COST[level];
    }

    @Override
    public int getTotalTrainingTime() {
        return CharactersConstants.GNOME.BANDIT_DETAILS.TRAIN_TIME[level];
    }

    @Override
    public int getConstructionAnim() {
        // The same construction animation array that BlacksmithBuilding uses.
        return R.array.construction_big_anim;
    }

    @Override
    public int getTrainingAnimResId() {
        return CharactersConstants.GNOME.BANDIT_DETAILS.TRAIN_ANIM[level];
    }

    @Override
    public String getBuildingTitle() {
        return "Bandit";
    }

}
