/*
 * Character controller for a potion that returns its model; clicks add no buttons and return
 * false, and updates do nothing.
 */
package com.talnevel.realworld.controller;

import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Potion;

import java.util.ArrayList;

public class PotionController extends CharacterController {
	/**
	 * The potion model returned by getCharacter.
	 */
	Potion mPotion;
	public PotionController(Potion potion) {
		mPotion = potion;
	}

	@Override
	public CharacterDetail getCharacter() {
		return mPotion;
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
