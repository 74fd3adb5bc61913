/*
 * A damageable gnome character that adds an availability flag to the serialized state it inherits
 * from DamagableCharacter. It reads every per-level value (max health, carrying capacity, training
 * time, elixir cost and the map animation frame arrays) from bandit tables indexed by its current
 * level. fromString and toString work as a pair: the flag is written after the parent's fields and
 * read back from the index that numElementsToSkip reports. The controller is created on the first
 * request and then reused.
 */
package com.talnevel.realworld.model;

import android.content.res.Resources;

import com.talnevel.realworld.controller.BanditController;
import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.util.CharactersConstants;

/**
 * Stores informaton about the Bandits
 */
public class Bandit extends DamagableCharacter {
    /**
     * Defaults to true for a newly constructed bandit and is written as the last field of the
     * string form.
     */
    boolean available = true;

    public Bandit() { }

    @Override
    public void fromString(String[] tokens) {
        super.fromString(tokens);
        // The parent consumes its own tokens first, and numElementsToSkip gives the index just
        // past them. A missing token throws ArrayIndexOutOfBoundsException, and parseBoolean turns
        // any value other than "true" (ignoring case) into false.
        int index = numElementsToSkip();
        available = Boolean.parseBoolean(tokens[index++]);
    }

    @Override
    public String toString() {
        // Appends the flag after a ';' so that fromString finds it at the same position, for
        // example the parent string followed by ";true".
        return super.toString() + ";" + available;
    }

    @Override
    protected CharacterCommonElements getCharacterCommon() {
        return null;
    }

    /**
     * @return available
     */
    public boolean isBanditAvailable() {
        return available;
    }

    public void setBanditAvailability(boolean avail) {
        available = avail;
    }

    @Override
    public CharacterController getChrctrController() {
        if (null == controller) {
            controller = new BanditController(this);  // instantiate only when needed
        }
        return controller;
    }

    @Override
    public int getMaxHealth(){
        // The level must be a valid index into each bandit table, or this and the other per-level
        // getters throw ArrayIndexOutOfBoundsException.
        return CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HEALTH[level];
    }

    public int getMaxHold(){
        return CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HOLD[level];
    }

    /**
     * Chooses the walk-frame array resource for one of the four diagonal directions at the current
     * level. Any other direction falls back to the south-east frames.
     */
    public String[] getCharAnimWalkFramesOnMap(CharactersConstants.ANIM_DIR direction, Resources resources) {
        String[] frames;
        switch(direction) {
            case NW:
                frames = resources.getStringArray(CharactersConstants.GNOME.BANDIT_DETAILS.CHAR_ANIM_WALK_NW[level]);
                break;
            case NE:
                frames = resources.getStringArray(CharactersConstants.GNOME.BANDIT_DETAILS.CHAR_ANIM_WALK_NE[level]);
                break;
            case SE:
                frames = resources.getStringArray(CharactersConstants.GNOME.BANDIT_DETAILS.CHAR_ANIM_WALK_SE[level]);
                break;
            case SW:
                frames = resources.getStringArray(CharactersConstants.GNOME.BANDIT_DETAILS.CHAR_ANIM_WALK_SW[level]);
                break;
            default:
                frames = resources.getStringArray(CharactersConstants.GNOME.BANDIT_DETAILS.CHAR_ANIM_WALK_SE[level]);
        }
        return frames;
    }

    /**
     * Works the same way as the walk lookup but with the steal tables, again falling back to
     * south-east.
     */
    public String[] getCharAnimStealFramesOnMap(CharactersConstants.ANIM_DIR direction, Resources resources) {
        String[] frames;
        switch(direction) {
            case NW:
                frames = resources.getStringArray(CharactersConstants.GNOME.BANDIT_DETAILS.CHAR_ANIM_STEAL_NW[level]);
                break;
            case NE:
                frames = resources.getStringArray(CharactersConstants.GNOME.BANDIT_DETAILS.CHAR_ANIM_STEAL_NE[level]);
                break;
            case SE:
                frames = resources.getStringArray(CharactersConstants.GNOME.BANDIT_DETAILS.CHAR_ANIM_STEAL_SE[level]);
                break;
            case SW:
                frames = resources.getStringArray(CharactersConstants.GNOME.BANDIT_DETAILS.CHAR_ANIM_STEAL_SW[level]);
                break;
            default:
                frames = resources.getStringArray(CharactersConstants.GNOME.BANDIT_DETAILS.CHAR_ANIM_STEAL_SE[level]);
        }
        return frames;
    }

    @Override
    public int getTotalTrainingTime() {
        return CharactersConstants.GNOME.BANDIT_DETAILS.TRAIN_TIME[level];
    }

    @Override
    public int getLevelAvailable() {
        // Fixed at 0, and the gold cost below is also 0; the only training cost taken from a table
        // is elixir, indexed by the bandit's level.
        return 0;
    }

    @Override
    public int getCostGoldTrain() {
        return 0;
    }

    @Override
    public int getCostElixerTrain() {
        return CharactersConstants.GNOME.BANDIT_DETAILS.ASSEMBLY_ELIXER_COST[level];
    }
}
