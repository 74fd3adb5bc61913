package com.talnevel.realworld.model;

import com.talnevel.realworld.controller.BlacksmithController;
import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.util.CharactersConstants;

/**
 * Character Details specific to Blacksmith
 */
public class Blacksmith extends CharacterDetail {

    /**
     * -1 means no item; the rating getters return 0 in that case instead of indexing the tables.
     */
    int swordLevel = -1;     // -1 indicates that none are available for the current level
    int armorLevel = -1;

    @Override
    public void fromString(String[] tokens) {
        super.fromString(tokens);
        int index = numElementsToSkip();
        // Sword is read before armor, matching the order toString appends them.
        swordLevel = Integer.parseInt(tokens[index++]);
        armorLevel = Integer.parseInt(tokens[index++]);
    }

    @Override
    public String toString() {
        return super.toString() + ";" + swordLevel +
                ";" + armorLevel;
    }

    @Override
    public CharacterController getChrctrController() {
        if (null == controller) {
            controller = new BlacksmithController(this);  // instantiate only when needed
        }
        return controller;
    }

    /////////////////////////////////////////////////////
    // g e t t e r   &   s e t t e r   m e t h o d s   //
    /////////////////////////////////////////////////////

    /**
     * @return the swordLevel
     */
    public int getSwordLevel() {
        return swordLevel;
    }

    public boolean isSwordUpgradable() {
        // Upgradable while the item level is below the character level. Example: at character
        // level 3, a sword at -1 allows four increments (0, 1, 2, 3) before this turns false.
        return (swordLevel < getLevel() );
    }

    public void incrSwordLevel() {
        // No bound check here. isSwordUpgradable is the guard that keeps the level inside the
        // table.
        swordLevel += 1;
    }

    /**
     * @return the armorLevel
     */
    public int getArmorLevel() {
        return armorLevel;
    }

    public boolean isArmorUpgradable() {
        return (armorLevel < getLevel() );
    }

    public void incrArmorLevel() {
        // No bound check here. isArmorUpgradable is the guard that keeps the level inside the
        // table.
        armorLevel += 1;
    }

    /**
     * Attack rating of Sword for this level
     * @return The attack rating for this attack
     */
    public int getNA_Sword() {
        return (swordLevel == -1) ? 0 :
               CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.NA_EFFECT[swordLevel];
    }

    /**
     * Special attack rating of Sword for this level
     * @return The attack rating for special attack
     */
    public int getSA_Sword() {
        return (swordLevel == -1) ? 0 :
               CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.SA_EFFECT[swordLevel];
    }

    /**
     * Returns the armor rating for this level
     * @return The armor rating
     */
    public int getArmorHealth() {
        return (armorLevel == -1) ? 0 :
               CharactersConstants.GNOME.BLACKSMITH_DETAILS.ARMOR.EFFECT[armorLevel];
    }
}
