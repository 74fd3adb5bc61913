/*
 * BuildingDetails is the base for every building type and keeps the state they share: a type, a
 * unique identifier, a level, a satchel point, build progress and the characters attached to the
 * building. Subclasses supply per-level tables through getBuildingCommon, and costs, times and
 * upgrade checks read those tables using level as an index. To rebuild a building from text,
 * getInstanceFromStr reads the build id, picks the subclass with getInstanceFromBuildId and then
 * lets fromString reload every field, in the same order toString writes them. Level changes and
 * createCharacter pass the building's level down to its characters.
 */
package com.talnevel.realworld.model;

import android.graphics.Point;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.R;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;
import java.util.Random;

public abstract class BuildingDetails {
    protected BuildingController controller = null;
    protected CharactersConstants.characterClass type;
    protected ArrayList<CharacterDetail> characters_arr = new ArrayList<CharacterDetail>();
    /**
     * Both coordinates start as Constants.INVALID; fromString overwrites the same Point in place,
     * while setSatchelPoint replaces it.
     */
    private Point satchelPoint = new Point(Constants.INVALID, Constants.INVALID);

    /**
     * Draws a random value for a new building; fromString replaces it with the saved one.
     */
    private int uniqueIdentifier = new Random().nextInt(Integer.MAX_VALUE);
    /**
     * Saved by toString and restored by fromString; initializeBuildingInfo copies it from a
     * builder.
     */
    private boolean buildingStates = false; //Need to create building states if true
    protected int buildID = 0;
    protected int level = 0;
    private BuildingInfo buildingInfo = new BuildingInfo();
    private boolean freeItem = false;

    public void setBuildStates(boolean buildingStates){
        this.buildingStates = buildingStates;
    }
    public boolean hasBuildingStates() { return buildingStates; }

    protected abstract BuildingCommonElements getBuildingCommon();

    protected abstract int getLevelAvailable();

    protected abstract int getMaxNumberByLevel(int currentLevel);

    protected abstract int getMaxLevelUpgradeByLevel(int currentLevel);

    public abstract BuildingController getBuildingController();

    public abstract int getConstructionAnim();

    public abstract String getBuildingTitle();

    public int getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public void addCharacter(CharacterDetail chr) {
        characters_arr.add(chr);
    }

    public CharacterDetail getFirstCharacter() {
        // Returns null when no character is attached.
        CharacterDetail chr = null;
        if(!characters_arr.isEmpty()) {
            chr = characters_arr.get(0);
        }
        return chr;
    }

    public ArrayList<CharacterDetail> getCharacters() {
        // Returns the live list, so callers' changes affect this building.
        return characters_arr;
    }

    public void removeCharacter(CharacterDetail chr) {
        // Removes only the first element equal to chr, and does nothing if there is none.
        characters_arr.remove(chr);
    }

    public Point getSatchelPoint() {
        return satchelPoint;
    }

    public void setSatchelPoint(Point satchelPoint) {
        this.satchelPoint = satchelPoint;
    }

    public CharactersConstants.characterClass getType() {
        return type;
    }

    public void setType(CharactersConstants.characterClass type) {
        this.type = type;
    }

    public int getBuildId() {
        return buildID;
    }

    public void setBuildId(int buildId) {
        this.buildID = buildId;
    }

    /**
     * This determines the number of parameters which are fixed for all buildings/characters.
     */
    protected int numElementsToSkip() {
        // Matches the ten fields that fromString reads and toString writes, so subclasses read
        // their own fields starting at this index.
        return 10;
    }

    public static BuildingDetails getInstanceFromStr(String str) {
        String[] strParts = str.split(";");
        int index = 0;
        BuildingDetails building = null;
        // Only the build id is read here to choose the subclass; fromString then reads the whole
        // array again from index 0.
        int buildid = Integer.parseInt(strParts[index++]);
        building = getInstanceFromBuildId(buildid);
        //Let building do the from String stuff.
        building.fromString(strParts);
        return building;
    }

    /**
     * The expected order is buildID, type, uniqueIdentifier, level, satchel x, satchel y,
     * remaining build time, in progress, building states, free item. A missing field throws
     * ArrayIndexOutOfBoundsException, a bad number throws NumberFormatException, and an unknown
     * type name makes valueOf throw IllegalArgumentException.
     */
    public void fromString(String[] strParts) {
        int index = 0;
        buildID = Integer.parseInt(strParts[index++]);
        type = CharactersConstants.characterClass.valueOf(strParts[index++]);
        uniqueIdentifier = Integer.parseInt(strParts[index++]);
        level = Integer.parseInt(strParts[index++]);
        satchelPoint.x = Integer.parseInt(strParts[index++]);
        satchelPoint.y = Integer.parseInt(strParts[index++]);
        buildingInfo.remainingBuildTime = Integer.parseInt(strParts[index++]);
        buildingInfo.inProgress = Boolean.parseBoolean(strParts[index++]);
        buildingStates = Boolean.parseBoolean(strParts[index++]);
        // The last field is read without advancing the index.
        freeItem = Boolean.parseBoolean(strParts[index]);
    }

    public String toString() {
        // Writes no trailing ";", so a subclass that adds fields has to put the separator before
        // them.
        return buildID + ";" + type + ";" + uniqueIdentifier + ";" +
                level + ";" +
                satchelPoint.x + ";" + satchelPoint.y + ";" + buildingInfo.remainingBuildTime + ";" +
                buildingInfo.inProgress + ";" + hasBuildingStates() + ";" + isFreeItem();
    }

    public int getLevel(){ return level; }
    public void setLevel(int level) { this.level = level; }

    public int getBuildResId() {
        return getBuildingCommon().BUILD_ANIM[level];
    }
    public int getBuildIconResId() {
        return getBuildingCommon().BUILD_THUMB[level];
    }

    public boolean isBigImage() {
        // Only the two big construction animation arrays count as big images.
        return ((getConstructionAnim() == R.array.construction_big_anim)
                || (getConstructionAnim() == R.array.construction_big_anim_with_states));
    }

    public static BuildingDetails getInstanceFromBuildId(int BuildID) {
        BuildingDetails details = null;
        // Each known build id is checked in turn against the BUILD_ID of each building table.
        if (BuildID == CharactersConstants.GNOME.MINER_DETAILS.BUILD_COMMON.BUILD_ID) {
            details = new MinerBuilding();
        } else if (BuildID == CharactersConstants.GNOME.GATHERER_DETAILS.BUILD_COMMON.BUILD_ID) {
            details = new GathererBuilding();
        } else if (BuildID == CharactersConstants.GNOME.BUILDER_DETAILS.BUILD_COMMON.BUILD_ID) {
            details = new BuilderBuilding();
        }  else if (BuildID == CharactersConstants.GNOME.SCOUT_DETAILS.BUILD_COMMON.BUILD_ID) {
            details = new ScoutBuilding();
        } else if (BuildID == CharactersConstants.GNOME.BLACKSMITH_DETAILS.BUILD_COMMON.BUILD_ID) {
            details = new BlacksmithBuilding();
        } else if (BuildID == CharactersConstants.GNOME.BANDIT_DETAILS.BUILD_COMMON.BUILD_ID) {
            details = new BanditBuilding();
        } else if (BuildID == CharactersConstants.GNOME.SENSEI_DETAILS.BUILD_COMMON.BUILD_ID) {
            details = new CoachBuilding();
        } else if (BuildID == CharactersConstants.GNOME.COMMANDER_DETAILS.BUILD_COMMON.BUILD_ID) {
            details = new CommanderBuilding();
        } else if (BuildID == CharactersConstants.GNOME.DECOY_DETAILS.BUILD_COMMON.BUILD_ID) {
            details = new DecoyBuilding();
        } else if (BuildID == CharactersConstants.GNOME.MEDIC_DETAILS.BUILD_COMMON.BUILD_ID) {
            details = new MedicBuilding();
        } else if (BuildID == CharactersConstants.GNOME.POTION_DETAILS.BUILD_COMMON.BUILD_ID) {
            details = new PotionBuilding();
        } else if (BuildID == CharactersConstants.GUARDIAN.WIZARD_BUILD_DETAILS.BUILD_COMMON.BUILD_ID) {
            details = new WizardBuilding();
        } else if (BuildID == CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON.BUILD_ID) {
            details = new BarracksBuilding();
        }
        else {
            //NPE.
            String o = null;
            // An unmatched build id ends here with a NullPointerException, so this method never
            // returns null.
            o.toString();
        }
        return details;
    }

    public int getMyTotalBuildingTime(){
        return getBuildingCommon().BUILD_TIME[level];
    }

    public int getNextLevelCostGold() {
        // Reads index level + 1, so if the table has no entry past the current level, this and the
        // other next-level getters throw ArrayIndexOutOfBoundsException.
        return getBuildingCommon().BUILD_COST_GOLD[level + 1];
    }

    public int getNextLevelElixerCost() {
        return getBuildingCommon().BUILD_COST_ELIXER[level + 1];
    }

    public int getCurrentLevelCostGold() {
        return getBuildingCommon().BUILD_COST_GOLD[level];
    }

    public int getCurrentLevelElixerCost() {
        return getBuildingCommon().BUILD_COST_ELIXER[level];
    }

    public int getNextLevelBuildingTime() {
        return getBuildingCommon().BUILD_TIME[level+1];
    }

    public boolean isUpgradable() {
        boolean upgradable = false;
        if (level < CharactersConstants.MAX_LEVEL) {
            int currentAvatarLevel = MyApplication.profProc.getAvatarLevel();
            // The avatar's limit is a count of levels and level starts at 0, so 1 is subtracted.
            // For example, a limit of 3 gives a highest index of 2: levels 0 and 1 can be
            // upgraded, and level 2 cannot.
            int maxCharacterLevelForThisAvatar = getBuildingCommon().MAX_LVL_PER_LVL[currentAvatarLevel] - 1;
            if (level < maxCharacterLevelForThisAvatar) {
                upgradable = true;
            }
        }
        return upgradable;
    }

    public boolean incrementLevel() {
        // Checks only MAX_LEVEL, not the avatar-level limit used by isUpgradable.
        if (level < CharactersConstants.MAX_LEVEL) {
            level++;
            // Keeps every attached character at the building's new level.
            for (CharacterDetail chrctr : characters_arr) {
                chrctr.setLevel(level);
            }
            return true;
        } else
            return false;
    }

    public void setBeingBuilt(boolean bBuild) {
        buildingInfo.inProgress = bBuild;
    }

    public boolean isBeingBuilt() {
        return buildingInfo.inProgress;
    }

    public int getRemainingBuildTime() {
        return buildingInfo.remainingBuildTime;
    }

    public void setRemainingBuildTime(int remainingBuildTime) {
        buildingInfo.remainingBuildTime = remainingBuildTime;
    }

    /**
     * An inner class whose private fields the outer class reads and writes directly, including in
     * fromString and toString.
     */
    public class BuildingInfo {
        private int remainingBuildTime = 0;
        private boolean inProgress = false;

    }

    public void setFreeItem(boolean status) {
        freeItem = status;
	}
    
    public boolean isFreeItem(){
    	return this.freeItem;
    }

    public void initializeBuildingInfo(CharacterDetail builder) {
        // Copies only the building-states flag from the given character.
        setBuildStates(builder.hasBuildingStates());
    }

    public CharacterDetail createCharacter(int charId) {
        // The new character takes this building's level and type, keeps the given charId, and
        // records this building's unique identifier as its parent.
        CharacterDetail chrter = CharacterDetail.getInstanceFromCharId(charId);
        chrter.setLevel(level);
        chrter.setType(type);
        //Assign the same charId.
        chrter.setCharId( charId );
        //For characters, parentBuilding is always unique Identifier.
        chrter.setParentBuilding(getUniqueIdentifier());
        return chrter;
    }
}
