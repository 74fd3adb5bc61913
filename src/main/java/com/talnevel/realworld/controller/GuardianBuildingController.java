/*
 * Controls the building that trains guardians. A click offers a train button whose counter shows
 * how many characters the building holds, and pressing it opens the activity's training dialog for
 * this building. No info dialog is provided, since getInfoDialog returns null.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;

import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.GuardianBuilding;

import java.util.ArrayList;

public class GuardianBuildingController extends MultiLevelTrainingBuildingController {
	
	protected GuardianBuilding mGuardianBuilding;
	
	public GuardianBuildingController(GuardianBuilding guardianBuild) {
		super(guardianBuild);
		mGuardianBuilding = guardianBuild;
	}

	@Override
	public BuildingDetails getBuilding() {
		return mGuardianBuilding;
	}

	@Override
	public void OnBottomButtonClicked(SatchelActivity act, int buttonId) {
			
		switch(buttonId) {
		case R.id.bTrain:
			act.openTrainingDialog(mGuardianBuilding);
			break;
		}
	}


	@Override
	public boolean handleSingleClick(SatchelActivity act,ArrayList<ButtonInfo> buttons) {
		
		ButtonInfo bInfo = new ButtonInfo( R.id.bTrain,R.drawable.building_icon_train_button_selector);
		// The counter is the size of the building's character list at the moment of the click.
		bInfo.counter = mGuardianBuilding.getCharacters().size();
		buttons.add(bInfo);
		return false;
	}
	
	@Override
	public Dialog getInfoDialog(Activity act,boolean upgrade) {
		
		return null;
	}
	
}
