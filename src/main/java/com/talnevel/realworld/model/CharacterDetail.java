package com.talnevel.realworld.model;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.CharactersConstantsUtil;
import com.talnevel.realworld.util.Constants;

import java.util.Random;

/**
 * Base record for every character. Its six fields serialize in the order charID, type,
 * uniqueIdentifier, level, segmentNum, parentBuilding.
 */
public abstract class CharacterDetail {

	protected int charID;
	protected int level;
	protected CharactersConstants.characterClass type;
	private int parentBuilding = Constants.INVALID;
	protected int segmentNum = Constants.INVALID;
	/**
	 * A random value for each new instance. fromString overwrites it with the stored value.
	 */
	protected int uniqueIdentifier = (new Random()).nextInt(Integer.MAX_VALUE);
	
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
	 * The number of fields this class's toString writes. Subclasses read their own fields starting
	 * at this index.
	 */
	protected int numElementsToSkip () {
		return 6;		
	}
	
	/**
	 * The read order must match toString. fields[0] is the charID that getInstanceFromStr also
	 * uses to pick the subclass.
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

		String result = charID+";"+type+";"+uniqueIdentifier+";"+level+";"+segmentNum+";"+parentBuilding;

		return result;
	}

	/**
	 * Maps a numeric charID to its subclass. Gnome ids run 1 to 12 with no case for 5, guardian
	 * ids run 101 to 104, plus 1001 and 1002.
	 */
	public static CharacterDetail getInstanceFromCharId (int charId) {

		CharacterDetail chrctr;
		
		switch (charId) {

		// GNOME
		case 1:
			chrctr = new Miner();
			break;
			
		case 2:
			chrctr = new Gatherer();
			break;
			
		case 3:
			chrctr = new Builder();
			break;
			
		case 4:
			chrctr = new Scout();
			break;

		case 7:
			chrctr = new Decoy();
			break;

		case 10:
			chrctr = new Commander();
			break;
			
		case 9:
			chrctr = new Blacksmith();
			break;

		case 6:
			chrctr = new Coach();
			break;

		case 8:
			chrctr = new Bandit();
			break;

		case 11:
			chrctr = new Medic();
			break;
			
		case 12:
			chrctr = new Potion();
			break;

		// guardian
		case 102:
 			chrctr = new Defender();
			break;
			
		case 103:
 			chrctr = new Wizard();
			break;
			
		case 101:
 			chrctr = new Bodyguard();
			break;
			
		case 104:
 			chrctr = new Bear();
			break;

		case 1001:
 			chrctr = new Warrior();
			break;
			
		case 1002:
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
	
	/**
	 * Parses one ';'-separated line. The first field picks the subclass, then the whole array,
	 * including that id, goes to fromString.
	 */
	public static CharacterDetail getInstanceFromStr (String line) {

		String [] fields = line.split(";");
		
		int i=0;

		int charId = Integer.parseInt(fields[i++]);

		CharacterDetail chrctr = getInstanceFromCharId (charId);
	
		chrctr.fromString(fields);

		return chrctr;
	}	
	
	public abstract CharacterController getChrctrController() ;
	 
	public int getIndexFromCharId() {
		return CharactersConstantsUtil.getIndexFromCharId(type, charID);
	}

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
