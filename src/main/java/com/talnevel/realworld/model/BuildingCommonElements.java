package com.talnevel.realworld.model;

/**
 * Per-type tables. Each array is stored as passed, not copied.
 */
public class BuildingCommonElements {
	public int BUILD_ID;  // This represents the common identifier for the type of building, across all levels.
    public int[] BUILD_TIME;
    public int[] BUILD_COST_GOLD;
    public int[] BUILD_COST_ELIXER;
    public int[] BUILD_ANIM;
    public int[] BUILD_THUMB;
    public int[] MAX_LVL_PER_LVL;
    public int[] MAX_NUM_PER_LVL; //Max number of this building type per avatar level.
    
	public BuildingCommonElements(int BUILD_ID,     int[] BUILD_TIME, int[] BUILD_COST_GOLD, int[] BUILD_COST_ELIXER,
			int[] BUILD_ANIM, int[] BUILD_THUMB,
			int[] avatarLvl,   int[]avatarMaxNum) {
		super();
		this.BUILD_ID = BUILD_ID;
		this.BUILD_TIME = BUILD_TIME;
		this.BUILD_COST_GOLD = BUILD_COST_GOLD;
		this.BUILD_COST_ELIXER = BUILD_COST_ELIXER;
		this.BUILD_ANIM = BUILD_ANIM;
		this.BUILD_THUMB = BUILD_THUMB;
		// avatarLvl becomes MAX_LVL_PER_LVL and avatarMaxNum becomes MAX_NUM_PER_LVL. Both are
		// indexed by avatar level.
		this.MAX_LVL_PER_LVL = avatarLvl;
		this.MAX_NUM_PER_LVL = avatarMaxNum;
	}
}
