/*
 * Wraps one Archer model as a character controller: getCharacter returns that archer, a single
 * click adds no bottom buttons and returns false, and the per-update hook does nothing.
 */
package com.talnevel.realworld.controller;

import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.Archer;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;

import java.util.ArrayList;

public class ArcherController extends CharacterController
{
	Archer mArcher;
	CharacterDetail chrctrBeingBuilt = null;
	
	
	public ArcherController(Archer archer)
	{
		mArcher = archer;
	}
	
	@Override
	public CharacterDetail getCharacter()
	{
		return mArcher;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,
			ArrayList<ButtonInfo> buttons)
	{
		return false;
	}

	
	@Override
	public void performUpdate(SatchelActivity act) 
	{
		
	}

}
