/*
 * Controls a multi-level training building for army units and keeps its own typed reference next
 * to the one passed to the superclass. A single click offers one train button whose badge shows
 * how many characters the building holds. Pressing that button hands the building to the
 * activity's training dialog. No info dialog is built here, because getInfoDialog returns null.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.MultiLevelTrainingBuilding;

import java.util.ArrayList;

public class ArmyBuildingController extends MultiLevelTrainingBuildingController
{
	protected MultiLevelTrainingBuilding mArmyBuilding;
	Handler mHandler;
	
	public ArmyBuildingController(MultiLevelTrainingBuilding armyBuild)
	{
		super(armyBuild);
		mArmyBuilding = armyBuild;
		
		mHandler = new Handler();
	}
	
	@Override
	public BuildingDetails getBuilding()
	{
		return mArmyBuilding;
	}

	@Override
	public android.app.Dialog getInfoDialog(Activity act, boolean upgrade) 
	{
		return null;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,
			ArrayList<ButtonInfo> buttons)
	{
		ButtonInfo bInfo = new ButtonInfo(R.id.bTrain, R.drawable.building_icon_train_button_selector);
		// The badge counts every held character whatever its state, so the number only falls when
		// the building's character list shrinks.
		bInfo.counter = mArmyBuilding.getCharacters().size();
		buttons.add(bInfo);
		
		return false;
	}
	
	@Override
	public void OnBottomButtonClicked(SatchelActivity act,int buttonId)
	{
		switch (buttonId) {
		
		case R.id.bTrain:
			//show train dialog
			act.openTrainingDialog(mArmyBuilding);
			break;

		default:
			break;
		}
	}
}
