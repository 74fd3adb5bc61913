/*
 * Character whose controller is a CoachController and whose attack values come from the sensei
 * avatar tables indexed by its level; it adds no stored fields to the base line format.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.CoachController;
import com.talnevel.realworld.util.CharactersConstants;

public class Coach extends CharacterDetail {

	@Override
	public void fromString(String[] fields) {
		super.fromString(fields);
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
	
	@Override
	public CharacterController getChrctrController() {
		
		if (controller==null) {
			controller = new CoachController (this);
		}
		
		return controller;
	}

	/**
	 * True when the profile's avatar level is at most this coach's level: an avatar at 3 with a
	 * coach at 3 gives true, and an avatar at 4 gives false.
	 */
	public boolean isTrainable() {
		
		boolean trainable = false;
		int avatarLevel = MyApplication.profProc.getAvatarLevel();
		
		trainable = (avatarLevel <= getLevel());
		
		return trainable;
	}
	
	/**
	 * level indexes the table directly, so it must lie within the NA_ATTACK array; getSA has the
	 * same rule for SA_ATTACK.
	 */
	public int getNA() {
		return CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.NA_ATTACK[level];
	}

	public int getSA() {
		return CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.SA_ATTACK[level];
	}

}
