/*
 * Controls a builder's building: it exposes the wrapped BuilderBuilding as its details, offers no
 * buttons or info dialog, and forwards each update tick to the controller of the building's first
 * character, so build timing is kept on the character side.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;

import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.BuilderBuilding;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;

import java.util.ArrayList;

public class BuilderBuildingController extends BuildingController {
	
	BuilderBuilding mBuilderBuilding;
	
	public BuilderBuildingController(BuilderBuilding builder) {
		mBuilderBuilding = builder;
	}

	@Override
	public BuildingDetails getBuilding() {
		return mBuilderBuilding;
	}
	
	@Override
	public boolean handleSingleClick(SatchelActivity act, ArrayList<ButtonInfo> buttons) {
		// Returning false leaves all click handling to the activity.
		return false;
	}

	public void performUpdate(SatchelActivity act) {
		mBuilderBuilding.getFirstCharacter().getChrctrController().performUpdate(act);
	}
	
	@Override
	public Dialog getInfoDialog(Activity act, boolean upgrade) {
		return null;
	}
}
