/*
 * Defines the warrior army character: its stats and its walk and fight frame lists are looked up
 * in WARRIOR_DETAILS tables indexed by the inherited level, so level must be a valid index into
 * each table. The controller is built lazily once and cached in the inherited field. Serialisation
 * defers to Army unchanged.
 */
package com.talnevel.realworld.model;

import android.content.res.Resources;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.WarriorController;
import com.talnevel.realworld.util.CharactersConstants.ANIM_DIR;
import com.talnevel.realworld.util.CharactersConstants.ARMY.WARRIOR_DETAILS;

public class Warrior extends Army{
	
	@Override
	public void fromString(String [] arrStr){
		super.fromString(arrStr);
	}
	
	@Override
	public String toString(){
		return super.toString();
	}
	
	@Override
	public CharacterController getChrctrController()
	{
		// Created on first request and reused afterwards, so every caller shares one
		// WarriorController bound to this warrior.
		if(controller == null)
		{
			controller = new WarriorController(this);
		}
		return controller;
	}
	

	@Override
	public String[] getCharAnimWalkFramesOnMap(ANIM_DIR dir, Resources res) {
		String[] files;
		// Each direction picks its own per-level string array resource; any other direction falls
		// back to the south-east frames.
		switch(dir){
		case NW:
			files = res.getStringArray(WARRIOR_DETAILS.CHAR_ANIM_WALK_NW[level]);
			break;
		case NE:
			files = res.getStringArray(WARRIOR_DETAILS.CHAR_ANIM_WALK_NE[level]);
			break;
		case SE:
			files = res.getStringArray(WARRIOR_DETAILS.CHAR_ANIM_WALK_SE[level]);
			break;
		case SW:
			files = res.getStringArray(WARRIOR_DETAILS.CHAR_ANIM_WALK_SW[level]);
			break;
		default:
			files = res.getStringArray(WARRIOR_DETAILS.CHAR_ANIM_WALK_SE[level]);
			break;
		}
		return files;
	}
	
	@Override
	public String[] getCharAnimFightFramesOnMap(ANIM_DIR dir, Resources res) {
		String[] files;
		// Same direction mapping as the walk frames, with the same south-east fallback.
		switch(dir){
		case NW:
			files = res.getStringArray(WARRIOR_DETAILS.CHAR_ANIM_FIGHT_NW[level]);
			break;
		case NE:
			files = res.getStringArray(WARRIOR_DETAILS.CHAR_ANIM_FIGHT_NE[level]);
			break;
		case SE:
			files = res.getStringArray(WARRIOR_DETAILS.CHAR_ANIM_FIGHT_SE[level]);
			break;
		case SW:
			files = res.getStringArray(WARRIOR_DETAILS.CHAR_ANIM_FIGHT_SW[level]);
			break;
		default:
			files = res.getStringArray(WARRIOR_DETAILS.CHAR_ANIM_FIGHT_SE[level]);
			break;
		}
		return files;
	}
	
	@Override
	protected CharacterCommonElements getCharacterCommon() {
		return WARRIOR_DETAILS.CHAR_COMMON;
	}
	
	@Override
	public int getDamageRate() {
		// An out-of-range level throws ArrayIndexOutOfBoundsException here, as in the other table
		// lookups.
		return WARRIOR_DETAILS.DAMAGE_PER_SEC[level];
	}
	
	@Override
	public int getRange() {
		return WARRIOR_DETAILS.RANGE[level];
	}
	
	@Override
	public int getSegments() {
		return WARRIOR_DETAILS.SEGMENT[level];
	}
	
	@Override
	public int getMaxHealth() {
		return 0;
	}
	
	public int getMaxClicks(){
		return 3;
	}
	
	@Override
	public int getHitPoints(){
		return WARRIOR_DETAILS.HITPOINTS[level];
	}
}
