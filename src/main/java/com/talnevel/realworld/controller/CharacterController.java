/*
 * Base for the per-character controllers, with the same click, bottom button and update hooks as
 * the building side plus a time formatter.
 */
package com.talnevel.realworld.controller;

import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;

public abstract class CharacterController {
	protected static final String TAG = "CharacterController";
	public abstract CharacterDetail getCharacter();
	public abstract boolean handleSingleClick(SatchelActivity act, ArrayList<ButtonInfo> buttons);
	public void OnBottomButtonClicked(SatchelActivity act, int buttonId) {
		
	}
	abstract public void performUpdate(SatchelActivity act);
	
	/**
	 * Chooses the unit by threshold: up to MIN_SEC the time is shown in seconds, up to HR_SEC in
	 * minutes, and beyond that in hours; integer division truncates the shown value.
	 */
	protected String getBuildTime(int buildTime){
		String buildTimeStr;
		if (buildTime <= Constants.CONVERSIONS.MIN_SEC) {
			buildTimeStr = buildTime + " Sec";
		}
		else if (buildTime <= Constants.CONVERSIONS.HR_SEC) {
			buildTimeStr = (buildTime/Constants.CONVERSIONS.HR_MIN) + " Min"; 
		}
		else {
			buildTimeStr = (buildTime/Constants.CONVERSIONS.HR_SEC) + " Hr"; 
		}
		return buildTimeStr;
	}
}
