/*
 * BuilderBuilding is a GNOME-type building whose costs, limits and animations come from the
 * builder tables in CharactersConstants. It uses the small construction animation, so isBigImage
 * in BuildingDetails returns false for it. It has a fixed title, and its controller is created on
 * first request and then reused.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BuilderBuildingController;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.util.CharactersConstants;

public class BuilderBuilding extends BuildingDetails {
    public BuilderBuilding() {
        // Sets the type at construction; fromString later replaces it with the saved value.
        type = CharactersConstants.characterClass. GNOME;
    }

    @Override
    public BuildingController getBuildingController() {
        if(controller == null) {
            controller = new BuilderBuildingController(this);
        }
        return controller;
    }

    @Override
    protected BuildingCommonElements getBuildingCommon() {
        return CharactersConstants.GNOME.BUILDER_DETAILS.BUILD_COMMON;
    }

    @Override
    protected int getLevelAvailable() {
        return CharactersConstants.GNOME.BUILDER_DETAILS.LVL_AVAILABLE;
    }

    @Override
    protected int getMaxNumberByLevel(int currentLevel) {
        // currentLevel is used directly as an index into the per-level table.
        return CharactersConstants.GNOME.BUILDER_DETAILS.MAX_NUM_PER_LVL[currentLevel];
    }

    @Override
    protected int getMaxLevelUpgradeByLevel(int currentLevel) {
        return CharactersConstants.GNOME.BUILDER_DETAILS.MAX_LVL_PER_LVL[currentLevel];
    }

    @Override
    public int getConstructionAnim() {
        return R.array.construction_small_anim;
    }

    @Override
    public String getBuildingTitle() {
        return "Builder";
    }
}
