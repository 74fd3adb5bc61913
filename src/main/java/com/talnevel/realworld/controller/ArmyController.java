/*
 * Controls a single Army model as a character. A single click offers two bottom buttons, train and
 * speed-up, both drawn with the launcher icon. The per-update hook is empty.
 */
package com.talnevel.realworld.controller;

import android.content.Context;

import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.Army;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;

import java.util.ArrayList;

public class ArmyController extends CharacterController
{
	protected Army mArmy;
	public ArmyController(Context context,Army army)
	{
		this.mArmy = army;
	}
	
	@Override
	public CharacterDetail getCharacter() 
	{
		return mArmy;
	}

	@Override
	public void performUpdate(SatchelActivity act)
	{
		
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,
			ArrayList<ButtonInfo> buttons)
	{
		ButtonInfo bInfo = new ButtonInfo(R.id.bTrain, R.drawable.ic_launcher);
		buttons.add(bInfo);
		
		ButtonInfo bInfoSpeedup = new ButtonInfo(R.id.bSpeedUp, R.drawable.ic_launcher);
		buttons.add(bInfoSpeedup);
		
		return false;
	}
	
	@Override
	public void OnBottomButtonClicked(SatchelActivity act,int buttonId)
	{
		// The train case breaks without acting, and speed-up presses fall to the default case, so
		// neither added button triggers anything here.
		switch (buttonId) {
		
		case R.id.bTrain:
			break;

		default:
			break;
		}
	}

}
