/*
 * A placement-list entry for a single character that adds its unique id and its level to the
 * group's data.
 */
package com.talnevel.realworld.model;

/**
 * One unplaced character in the placement list, under the group of its charID.
 */
public class CharacterPlacementChild extends CharacterPlacementGroup {

	private int id;
	private int level;

	public CharacterPlacementChild(CharacterDetail det) {
		super(det);
		id = det.getUniqueIdentifier();
		level = det.getLevel();
		// One child always counts as exactly one character.
		total = 1;
	}

	public int getID() {
		return id;
	}

	public int getLevel() {
		return level;
	}
}
