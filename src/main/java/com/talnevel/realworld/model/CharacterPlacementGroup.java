/*
 * Counts how many characters share one character id and class. A group is created from an id and
 * type, or copied from a CharacterDetail, and addOne raises total, which starts at zero.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.util.CharactersConstants;

public class CharacterPlacementGroup {
	
	protected int total = 0;
	
	protected int charID;
	protected CharactersConstants.characterClass type;
	
	public CharacterPlacementGroup(int charID, CharactersConstants.characterClass type) {
		this.charID = charID;
		this.type = type;
	}
 
	/**
	 * Copies only the id and type from the character; total still starts at zero.
	 */
	public CharacterPlacementGroup(CharacterDetail det) {
		this.charID = det.getCharId();
		this.type = det.getType();
	}

	public CharactersConstants.characterClass getType() {
		return type;
	}

	public void setType(CharactersConstants.characterClass type) {
		this.type = type;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
 
	public int getCharID() {
		return charID;
	}

	public void setCharID(int charID) {
		this.charID = charID;
	}

	public void addOne() {
		total ++;
	}
}
