/*
 * Controls a lookout character and only exposes its model: a click adds no buttons and returns
 * false, and per-tick updates do nothing.
 */
package com.talnevel.realworld.controller;

import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Lookout;

import java.util.ArrayList;

public class LookoutController extends CharacterController {
	
	CharacterDetail chrctrBeingBuilt = null;
	
	Lookout mLookout;
	
	public LookoutController(Lookout lookout) {
		
		mLookout = lookout;
	}

	@Override
	public CharacterDetail getCharacter() {
		return mLookout;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,ArrayList<ButtonInfo> buttons) {
		return false;
	}

	
	@Override
	public void performUpdate(SatchelActivity act) {
		
	}

}
