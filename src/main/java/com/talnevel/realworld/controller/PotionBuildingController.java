/*
 * Placeholder controller for a potion building: it returns its model, offers no buttons on click,
 * does nothing on update and returns null instead of an info dialog.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;

import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.PotionBuilding;

import java.util.ArrayList;

public class PotionBuildingController extends BuildingController {

	PotionBuilding mPotionBuilding;

	public PotionBuildingController(PotionBuilding potion) {
		mPotionBuilding = potion;
	}

	@Override
	public BuildingDetails getBuilding() {
		return mPotionBuilding;
	}
	
	


	@Override
	public boolean handleSingleClick(SatchelActivity act,
			ArrayList<ButtonInfo> buttons) {
		// No buttons are added and false is returned.
		return false;
	}

	@Override
	public void performUpdate(SatchelActivity act) {

	}
	
	@Override
	public Dialog getInfoDialog(Activity act, boolean upgrade) {

		return null;
	}

	

}
