/*
 * Base model for game characters: it holds the shared fields, writes them to a semicolon-separated
 * line, reads them back, and maps a numeric character id to its concrete subclass.
 * getInstanceFromStr reads the id from the first field and builds the matching subclass through
 * getInstanceFromCharId. It then lets that object's fromString parse the whole field array.
 * Subclasses append their own fields after the six written here and use numElementsToSkip to find
 * where theirs begin. Each subclass supplies its own controller through getChrctrController.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.CharactersConstantsUtil;
import com.talnevel.realworld.util.Constants;

import java.util.Random;

public abstract class CharacterDetail {

	protected int charID;
	protected int level;
	protected CharactersConstants.characterClass type;
	/**
	 * parentBuilding and segmentNum start as Constants.INVALID and keep that value until a setter
	 * or fromString replaces it.
	 */
	private int parentBuilding = Constants.INVALID;
	protected int segmentNum = Constants.INVALID;
	/**
	 * A random value for each new instance. fromString overwrites it with the stored value.
	 */
	protected int uniqueIdentifier = (new Random()).nextInt(Integer.MAX_VALUE);
	
	/**
	 * Left null here; the subclasses shown create their controller on the first
	 * getChrctrController call and return the same object afterwards.
	 */
	protected CharacterController controller = null;
		
	public int getUniqueIdentifier() {
		return uniqueIdentifier;
	}

	public void setUniqueIdentifier(int iD) {
		uniqueIdentifier = iD;
	}

	public CharactersConstants.characterClass getType() {
		return type;
	}

	public void setType(CharactersConstants.characterClass type) {
		this.type = type;
	}	
	
	public int getCharId() {
		return charID;
	}

	public void setCharId(int charID) {
		this.charID = charID;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	
	/**
	 * 
	 * @return true if we incremented the level
	 */
	public boolean incrementLevel() {
		
		// At or above CharactersConstants.MAX_LEVEL the level is left unchanged and false is
		// returned, so this method never raises the level past that cap; below it, the level rises
		// by one.
		boolean res = true;
		if (level>=CharactersConstants.MAX_LEVEL) {
			res = false;
		} else {			
			level++;
		}
		
		return res;
	}
	
	public int getSegmentNum() {
		return segmentNum;
	}

	public void setSegmentNum(int segmentNum) {
		this.segmentNum = segmentNum;
	}
		
	/**
	 * Number of fields the base toString writes (charID, type, uniqueIdentifier, level,
	 * segmentNum, parentBuilding); a subclass's fromString starts reading its own fields at this
	 * index.
	 */
	protected int numElementsToSkip () {
		return 6;		
	}
	
	/**
	 * Reads fields by position from index 0, in the same order toString writes them, so the two
	 * must be changed together. A short array throws ArrayIndexOutOfBoundsException and a
	 * non-numeric field throws NumberFormatException. An unknown type name makes valueOf throw
	 * IllegalArgumentException.
	 */
	public void fromString(String[] fields) {

		int i=0;

		charID = Integer.parseInt(fields[i++]);
		type = CharactersConstants.characterClass.valueOf (fields[i++]);
		uniqueIdentifier = Integer.parseInt(fields[i++]);
		level = Integer.parseInt(fields[i++]);
		segmentNum = Integer.parseInt(fields[i++]);
		parentBuilding = Integer.parseInt(fields[i++]);
	}

	@Override
	public String toString() {
		// Subclasses extend this line by appending ';' and their own fields, so the base fields
		// always come first.
		return charID+";"+type+";"+uniqueIdentifier+";"+level+";"+segmentNum+";"+parentBuilding;
	}

	/**
	 * Maps each character id constant to a fresh, default-constructed instance of its subclass;
	 * the instance's own fields are not filled from charId here, which is left to fromString.
	 */
	public static CharacterDetail getInstanceFromCharId (int charId) {

		CharacterDetail chrctr;
		
		switch (charId) {

		// GNOME
		case CharactersConstants.GNOME.MINER_DETAILS.MINER:
			chrctr = new Miner();
			break;
			
		case CharactersConstants.GNOME.GATHERER_DETAILS.GATHERER:
			chrctr = new Gatherer();
			break;
			
		case CharactersConstants.GNOME.BUILDER_DETAILS.BUILDER:
			chrctr = new Builder();
			break;
			
		case CharactersConstants.GNOME.SCOUT_DETAILS.SCOUT:
			chrctr = new Scout();
			break;

		case CharactersConstants.GNOME.DECOY_DETAILS.DECOY:
			chrctr = new Decoy();
			break;

		case CharactersConstants.GNOME.COMMANDER_DETAILS.COMMANDER:
			chrctr = new Commander();
			break;
			
		case CharactersConstants.GNOME.BLACKSMITH_DETAILS.BLACKSMITH:
			chrctr = new Blacksmith();
			break;

		case CharactersConstants.GNOME.SENSEI_DETAILS.COACH:
			chrctr = new Coach();
			break;

		case CharactersConstants.GNOME.BANDIT_DETAILS.BANDIT:
			chrctr = new Bandit();
			break;

		case CharactersConstants.GNOME.MEDIC_DETAILS.MEDIC:
			chrctr = new Medic();
			break;
			
		case CharactersConstants.GNOME.POTION_DETAILS.POTION:
			chrctr = new Potion();
			break;

		// guardian
		case CharactersConstants.GUARDIAN.DEFENDER_DETAILS.DEFENDER:
 			chrctr = new Defender();
			break;
			
		case CharactersConstants.GUARDIAN.WIZARD_DETAILS.WIZARD:
 			chrctr = new Wizard();
			break;
			
		case CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.BODYGUARD:
 			chrctr = new Bodyguard();
			break;
			
		case CharactersConstants.GUARDIAN.BEAR_DETAILS.BEAR:
 			chrctr = new Bear();
			break;

		case CharactersConstants.ARMY.WARRIOR_DETAILS.WARRIOR:
 			chrctr = new Warrior();
			break;
			
		case CharactersConstants.ARMY.ARCHER_DETAILS.ARCHER:
 			chrctr = new Archer();
			break;

		default:
			String s = null;
			s.toString();
			chrctr = null;
			break;
		}

		return chrctr;
	}
	
	public static CharacterDetail getInstanceFromStr (String line) {

		// Splitting on ';' gives the array that fromString reads; the first field parsed here only
		// selects the subclass, and fromString then parses it again as charID.
		String [] fields = line.split(";");
		
		int i=0;

		int charId = Integer.parseInt(fields[i++]);

		CharacterDetail chrctr = getInstanceFromCharId (charId);
	
		chrctr.fromString(fields);

		return chrctr;
	}	
	
	public abstract CharacterController getChrctrController() ;
	 
	/**
	 * Delegates to CharactersConstantsUtil with this character's type and charID.
	 */
	public int getIndexFromCharId() {
		return CharactersConstantsUtil.getIndexFromCharId(type, charID);
	}

	/**
	 * Defaults to false; Gatherer overrides it to return true.
	 */
	public boolean hasBuildingStates() {
		return false;
	}

	public int getParentBuilding() {
		return parentBuilding;
	}

	public void setParentBuilding(int buildingId) {
		parentBuilding = buildingId;
	}
}
