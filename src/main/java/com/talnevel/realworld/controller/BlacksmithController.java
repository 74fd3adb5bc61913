/*
 * Holds a Blacksmith character for the character-controller hierarchy and totals the bonuses its
 * sword and armor levels have bought so far. Each total adds the per-level effect table entries
 * from index 0 through the current level, so level -1 gives 0 and level 2 sums entries 0, 1 and 2.
 * Single clicks add no buttons and periodic updates do nothing.
 */
package com.talnevel.realworld.controller;

import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.Blacksmith;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.util.CharactersConstants;

import java.util.ArrayList;

public class BlacksmithController  extends CharacterController {
	Blacksmith mBlacksmith;
	CharacterDetail chrctrBeingBuilt = null;
	
	public BlacksmithController(Blacksmith blacksmith){
		mBlacksmith = blacksmith;		
	}
	
	@Override
	public CharacterDetail getCharacter(){
		return mBlacksmith;
	}
	
	@Override
	public boolean handleSingleClick(SatchelActivity act, ArrayList<ButtonInfo> buttons) {
		
		return false;
	}
	
	public int getTotalSAupgrades(){
		int SA_Pts = 0;
		for(int i = 0; i <= mBlacksmith.getSwordLevel(); i++ ){
			SA_Pts += CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.SA_EFFECT [i];
		}
		
		return SA_Pts;
	}
	
	/**
	 * The NA total also follows the sword level, because NA_EFFECT is a sword table.
	 */
	public int getTotalNAupgrades(){
		int NA_Pts = 0;
		for(int i = 0; i <= mBlacksmith.getSwordLevel(); i++ ){
			NA_Pts += CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.NA_EFFECT [i];
		}
		return NA_Pts;
	}
	
	public int getTotalArmorHealthupgrades(){
		int armorPts = 0;
		for(int i = 0; i <= mBlacksmith.getArmorLevel(); i++ ){
			armorPts += CharactersConstants.GNOME.BLACKSMITH_DETAILS.ARMOR.EFFECT[i];
		}
		return armorPts;
	}

	@Override
	public void performUpdate(SatchelActivity act) {

	}

}
