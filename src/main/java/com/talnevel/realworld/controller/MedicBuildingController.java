/*
 * Controls the medic building and only exposes its model: a click adds no buttons and returns
 * false, and per-tick updates do nothing. getInfoDialog returns null, so callers get no dialog.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;

import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.MedicBuilding;

import java.util.ArrayList;

public class MedicBuildingController extends BuildingController {

	MedicBuilding mMedicBuilding;
	
	public MedicBuildingController(MedicBuilding medic) {
		
		mMedicBuilding = medic;
	}

	@Override
	public BuildingDetails getBuilding() {
		return mMedicBuilding;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,ArrayList<ButtonInfo> buttons) {
		return false;
	}
	
	@Override
	public void performUpdate(SatchelActivity act) {
		
	}
	
	@Override
	public Dialog getInfoDialog(Activity act,boolean upgrade) {
		
		return null;
	}
	
}
