/*
 * Drives a resource-producing character. performUpdate recomputes the pending amount from the time
 * since its start time, capped at the level's maximum. As that amount crosses quarter marks, it
 * moves the parent building between four fill states. A click or the collect button moves the
 * pending amount into the character's total, the profile's total and the quest and daily task
 * counters. It then restarts the timer and resets the building to state 0. performUpdate always
 * recomputes the pending amount from the start time, so resetting the start time is what empties
 * it.
 */
package com.talnevel.realworld.controller;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Gatherer;
import com.talnevel.realworld.model.Profile;
import com.talnevel.realworld.quests.DailyTaskController;
import com.talnevel.realworld.quests.QuestController;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;

public class GathererController extends CharacterController {

	Gatherer mGatherer;
	/**
	 * Profile fetched once in the constructor; collectCurrency adds each collected amount to its
	 * total.
	 */
	Profile prof;

	public GathererController(Gatherer gatherer) {
		
		mGatherer = gatherer;
		prof = MyApplication.profProc.getProfile();
	}	
	
	@Override
	public CharacterDetail getCharacter() {
		return mGatherer;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,ArrayList<ButtonInfo> buttons) {
		boolean result;
		// With nothing pending, offer a collect button and return false; otherwise collect right
		// away and return true.
		if( mGatherer.getTmpElixirCurrency() == 0) {
			
			 ButtonInfo bInfo = new ButtonInfo(R.id.bCollect,R.drawable.building_icon_goo); 
			 buttons.add(bInfo);
			result = false;
		} else {
			collectCurrency(act);
			result = true;
		}
		return result;
	}

	public void collectCurrency(SatchelActivity act) {
		
		
		long ts = System.currentTimeMillis();
		
		// Every total below reads the pending amount, so it must stay set until they are done;
		// zeroing it earlier would add nothing anywhere.
		if(mGatherer.getTmpElixirCurrency() != 0) {
			
			mGatherer.setElixirCurrency(mGatherer.getElixirCurrency()+mGatherer.getTmpElixirCurrency());			
			prof.setTotalElixer(prof.getTotalElixer()+mGatherer.getTmpElixirCurrency());
			QuestController.getInstance(act).setGatherer_goo_collectionByAdd(mGatherer.getTmpElixirCurrency());
			DailyTaskController.getInstance(act).setGatherer_goo_collectionByAdd(mGatherer.getTmpElixirCurrency());
			
			
			mGatherer.setTmpElixirCurrency(0);		
			// Restarting the start time at ts makes the next performUpdate compute the pending
			// amount from zero again.
			mGatherer.setStartTime(ts);
			
			mGatherer.setTimeStamp(ts);
			
			act.updateCurrencies();
			
			BuildingDetails det = act.buildingsMap_m.get(mGatherer.getParentBuilding());
			// State 0 is the lowest fill bucket from findStateForElixerPerc, matching the
			// now-empty gatherer.
			det.getBuildingController().updateBuildingState(0);
			
		}
		// The tutorial step is marked and resumed even when nothing was pending.
		act.handleTutorialStepDone("Tutorial.gatherer_click_tut");
		act.resumeTutorial();
	}
	
	@Override
	public void OnBottomButtonClicked(SatchelActivity act, int buttonId) {
		switch (buttonId) {
		case R.id.bCollect:
			collectCurrency(act);
			break;
	
		default:
			break;
		}
	}

	@Override
	public void performUpdate(SatchelActivity act) {
		
		long ts = System.currentTimeMillis();
		mGatherer.setTimeStamp(ts);
		
		// Elapsed time since the start time, divided by SEC_MILLI with integer division.
		long tDiff = (ts - mGatherer.getStartTime()) / Constants.CONVERSIONS.SEC_MILLI;
		
		double maxCurr = CharactersConstants.GNOME.GATHERER_DETAILS.CURRENCY_MAX[mGatherer.getLevel()];
		double rate = CharactersConstants.GNOME.GATHERER_DETAILS.CURRENCY_RATE[mGatherer.getLevel()];
		// How long the gatherer takes to fill: maxCurr/rate scaled by HR_SEC so it can be compared
		// with tDiff.
		double totalTime = (maxCurr/rate)*Constants.CONVERSIONS.HR_SEC;
		
		int prevTmp = mGatherer.getTmpElixirCurrency();
		// Past the fill time the amount sticks at the cap; before it, the amount grows linearly
		// and the int cast truncates. For example, a cap of 100 with tDiff at 40% of totalTime
		// gives 40.
		if(tDiff >= totalTime) {
			mGatherer.setTmpElixirCurrency((int)maxCurr);
		}else {
			mGatherer.setTmpElixirCurrency((int)(tDiff*maxCurr/totalTime));
		}
		
		// prevTmp was read before the overwrite so the old and new buckets can be compared; the
		// building is told only when the bucket changes and it is not being built.
		int oldState = findNewState(prevTmp);
		int newState = findNewState(mGatherer.getTmpElixirCurrency());
		
		if(oldState != newState) {
			BuildingDetails det = act.buildingsMap_m.get(mGatherer.getParentBuilding());
			if(!det.isBeingBuilt()) {
				det.getBuildingController().updateBuildingState(newState);
			}
		}
		
	}
	
	private int findNewState(int elixer) {
		
		// For example, 30 against a cap of 100 is 0.3, which maps to state 1.
		int max = CharactersConstants.GNOME.GATHERER_DETAILS.CURRENCY_MAX[mGatherer.getLevel()];
		double curPerc = (double)elixer / max;		
		return findStateForElixerPerc(curPerc);
	}
	
	private int findStateForElixerPerc(double elixerPerc) {
		
		// Buckets have inclusive upper bounds: up to 0.25 is 0, up to 0.5 is 1, up to 0.75 is 2,
		// anything above is 3, so exactly 0.5 gives 1.
		return 	((elixerPerc <= 0.25)?
					0
					:
						((elixerPerc > 0.25 && elixerPerc <= 0.5)?
							1
							:
							((elixerPerc > 0.5 && elixerPerc <= 0.75)?
								2:3)
						)
				);
	}

	
	
}
