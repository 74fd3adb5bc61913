/*
 * A GuardianController for a Wizard: the wizard goes to the parent constructor, single clicks
 * return false and updates do nothing.
 */
package com.talnevel.realworld.controller;

import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.Wizard;

import java.util.ArrayList;

public class WizardController extends GuardianController {
	
	
	public WizardController(Wizard wizard)
	{
		super(wizard);
	}
	
	@Override
	public boolean handleSingleClick(SatchelActivity act, final ArrayList<ButtonInfo> buttons) {
		return false;
	}

	@Override
	public void performUpdate(SatchelActivity act) {
		
	}

}
