/*
 * Wraps a Commander model as its character controller: getCharacter hands it back, clicks add no
 * buttons and return false, and updates do nothing.
 */
package com.talnevel.realworld.controller;

import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Commander;

import java.util.ArrayList;

/**
 * 
 * This is the controller class for {@link com.talnevel.realworld.model.Commander}.
 *
 */
public class CommanderController extends CharacterController {
	
	/**
	 * Set once by the constructor and returned by getCharacter.
	 */
	Commander mCommander;
	CharacterDetail chrctrBeingBuilt = null;
	public CommanderController(Commander commander) {
		super();
		mCommander = commander;
	}

	@Override
	public CharacterDetail getCharacter() {
		return mCommander;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,
			ArrayList<ButtonInfo> buttons) {
		return false;
	}

	@Override
	public void performUpdate(SatchelActivity act) {
		
	}
}
