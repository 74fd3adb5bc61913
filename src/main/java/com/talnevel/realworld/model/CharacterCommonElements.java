package com.talnevel.realworld.model;

/**
 * Training tables indexed by level. Arrays are stored as passed, not copied, and LVL_AVAILABLE
 * comes from the last argument.
 */
public class CharacterCommonElements {
	public int CHAR_ID;  // This represents the common identifier for the type of character, across all levels.
    public int[] TRAIN_TIME;
    public int[] TRAIN_COST_GOLD;
    public int[] TRAIN_COST_ELIXER;
    public int LVL_AVAILABLE;
	public CharacterCommonElements(int CHAR_ID, int[] TRAIN_TIME, int[] TRAIN_COST_GOLD, int[] TRAIN_COST_ELIXER, int lvl_available) {
		super();
		this.CHAR_ID = CHAR_ID;
		this.TRAIN_TIME = TRAIN_TIME;
		this.TRAIN_COST_GOLD = TRAIN_COST_GOLD;
		this.TRAIN_COST_ELIXER = TRAIN_COST_ELIXER;
		this.LVL_AVAILABLE = lvl_available;
	}
}
