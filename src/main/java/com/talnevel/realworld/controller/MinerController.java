/*
 * Accrues a miner's gold over real time into a temporary pool, capped at the level's capacity, and
 * moves it into the miner and profile totals when collected. performUpdate derives the pool from
 * the time since the start timestamp. collectCurrency resets that timestamp, so accrual restarts
 * from zero. Both paths map the pool's fill fraction to one of four building image states and push
 * any change to the parent building's controller.
 */
package com.talnevel.realworld.controller;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Miner;
import com.talnevel.realworld.model.Profile;
import com.talnevel.realworld.quests.DailyTaskController;
import com.talnevel.realworld.quests.QuestController;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;

public class MinerController extends CharacterController {
	Miner mMiner;
	Profile prof;

	public MinerController(Miner miner) {
		mMiner = miner;
		prof = MyApplication.profProc.getProfile();
	}

	@Override
	public CharacterDetail getCharacter() {
		return mMiner;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,
			ArrayList<ButtonInfo> buttons) {
		boolean palyParticles = false;

		// An empty pool offers a collect button instead; any gold is collected at once, and true
		// is returned so particles play.
		if (mMiner.getTmpGoldCurrency() == 0) {

			ButtonInfo bInfo = new ButtonInfo(R.id.bCollect,
					R.drawable.building_icon_collect);
			buttons.add(bInfo);
		} else {
			collectCurrency(act);
			palyParticles = true;
		}
		return palyParticles;
	}

	public void collectCurrency(SatchelActivity act) {

		long ts = System.currentTimeMillis();
		// Nothing is credited from an empty pool, but the tutorial step below still runs.
		if (mMiner.getTmpGoldCurrency() != 0) {
			
			mMiner.setGoldCurrency(mMiner.getGoldCurrency()
					+ mMiner.getTmpGoldCurrency());
			prof.setTotalGold(prof.getTotalGold() + mMiner.getTmpGoldCurrency());
			QuestController.getInstance(act).setMinor_gold_collectionByAdd(
					mMiner.getTmpGoldCurrency());
			DailyTaskController.getInstance(act).setMinor_gold_collectionByAdd(
					mMiner.getTmpGoldCurrency());
			
			mMiner.setTmpGoldCurrency(0);
			// Resetting the start time makes the next performUpdate measure accrual from this
			// collection.
			mMiner.setStartTime(ts);
			mMiner.setTimeStamp(ts);
			act.updateCurrencies();

			// make miner image as inital
			BuildingDetails det = act.buildingsMap_m.get(mMiner
					.getParentBuilding());
			// An emptied pool always maps to state 0, so the image is reset directly.
			det.getBuildingController().updateBuildingState(0);
		}
		act.handleTutorialStepDone("Tutorial.miner_click_tut");

		act.resumeTutorial();

	}

	@Override
	public void OnBottomButtonClicked(SatchelActivity act, int buttonId) {
		switch (buttonId) {

		case R.id.bCollect:
			collectCurrency(act);
			break;
		}

	}

	@Override
	public void performUpdate(SatchelActivity act) {
		
		long ts = System.currentTimeMillis();
		mMiner.setTimeStamp(ts);
		
		// Whole seconds since accrual began; the division truncates.
		long tDiff = (ts - mMiner.getStartTime())
				/ Constants.CONVERSIONS.SEC_MILLI;

		double maxCurr = CharactersConstants.GNOME.MINER_DETAILS.CURRENCY_MAX[mMiner
				.getLevel()];
		double rate = CharactersConstants.GNOME.MINER_DETAILS.CURRENCY_RATE[mMiner
				.getLevel()];
		// Seconds needed to reach capacity; with capacity 100 and rate 50 per hour this is 2 *
		// HR_SEC.
		double totalTime = (maxCurr / rate)
				* Constants.CONVERSIONS.HR_SEC;
		int prevTmp = mMiner.getTmpGoldCurrency();

		if (tDiff >= (totalTime)) 
			mMiner.setTmpGoldCurrency((int) (maxCurr));
	
		else {
			// Gold grows linearly and the int cast drops fractions; in the example above, after
			// HR_SEC seconds the pool holds 50.
			mMiner.setTmpGoldCurrency((int) ((tDiff * maxCurr) / totalTime));
		}

		// compare old state and new state for change of building image
		int oldState = findNewState(prevTmp);
		int newState = findNewState(mMiner
				.getTmpGoldCurrency());
		
		if (oldState != newState) {
			BuildingDetails det = act.buildingsMap_m.get(mMiner
					.getParentBuilding());
			// The image is left alone while the building is under construction.
			if (!det.isBeingBuilt()) {
				det.getBuildingController().updateBuildingState(newState);
			}
		}
	}

	private int findNewState(int gold) {
		double curPerc = 0;

		int max = CharactersConstants.GNOME.MINER_DETAILS.CURRENCY_MAX[mMiner
				.getLevel()];
		curPerc = (double) gold / max;
		return findStateForGoldPerc(curPerc);

	}

	private int findStateForGoldPerc(double goldPerc) {
		int state = 3;

		// Quarter bands: 0.5 of capacity gives state 1, 0.8 falls through to the default state 3,
		// and an empty pool gives 0.
		if (goldPerc <= .25)
			state = 0;

		else if (goldPerc > .25 && goldPerc <= .5)
			state = 1;

		else if (goldPerc > .5 && goldPerc <= .75)
			state = 2;

		return state;

	}

}
