/*
 * Controls a medic character and only exposes its model: a click adds no buttons and returns
 * false, and per-tick updates do nothing.
 */
package com.talnevel.realworld.controller;

import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Medic;

import java.util.ArrayList;

public class MedicController extends CharacterController {
	
	Medic mMedic;
	
	public MedicController(Medic medic) {
		
		mMedic = medic;
	}

	@Override
	public CharacterDetail getCharacter() {
		return mMedic;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,ArrayList<ButtonInfo> buttons) {
		return false;
	}
	
	
	
	@Override
	public void performUpdate(SatchelActivity act) {
		
	}

}
