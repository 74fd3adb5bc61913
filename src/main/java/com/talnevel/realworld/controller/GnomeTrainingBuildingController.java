/*
 * Shared timing for buildings that train characters. trainCharacter records the start time, sets
 * the in-training flag and switches to the training animation. Each performUpdate tick then shows
 * the seconds left until none remain. Finishing restores the building animation, clears the flag,
 * lets handleTrainingCompleted add the new character, shows a toast and resumes the tutorial. The
 * model's in-training flag alone decides whether a tick does anything.
 */
package com.talnevel.realworld.controller;

import android.os.Handler;
import android.widget.Toast;

import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.GnomeTrainingBuilding;
import com.talnevel.realworld.util.Constants;

public abstract class GnomeTrainingBuildingController extends BuildingController {

	protected GnomeTrainingBuilding gnomeTrainingBuilding;
	Handler mHandler;

	public GnomeTrainingBuildingController(GnomeTrainingBuilding trainingBuilding) {

		gnomeTrainingBuilding = trainingBuilding;
		mHandler = new Handler();
	}
	
	@Override
	public void performUpdate(SatchelActivity act) {

		// while training, keep the training animation and countdown up to date; finish once time is up.

		if (isCurrentlyTraining()) {

			// Only replaces the build animation, so any other animation already showing is left
			// alone.
			if (ivBuilding.getCurrentAnimId() == gnomeTrainingBuilding.getBuildResId()) {

				ivBuilding.setAnimationId(gnomeTrainingBuilding.getTrainingAnimResId());
			}
			long remaining = gnomeTrainingBuilding.getRemainingTrainingTime();
			// Any remainder below SEC_MILLI milliseconds truncates to 0 and finishes training on
			// this tick.
			int remainingInSec = (int) remaining / Constants.CONVERSIONS.SEC_MILLI;

			if (remainingInSec > 0) {
				ivBuilding.setBuildingTimeText(remainingInSec);
			} else {
				finishTraining(act);
			}
		}

	}
	
	protected void trainCharacter() {
		
		setupTrainingTiming();
		ivBuilding.setAnimationId(gnomeTrainingBuilding.getTrainingAnimResId());
		
	}
	
	private void setupTrainingTiming() {
		
		gnomeTrainingBuilding.setTrainingStartedTs(System.currentTimeMillis());
		gnomeTrainingBuilding.setInTraining(true);
		
	}
	
	private void finishTraining(SatchelActivity act) {
		
		ivBuilding.clearBuildingTimeText();
		ivBuilding.setAnimationId(gnomeTrainingBuilding.getBuildResId());
		
		// Clearing the flag first means later ticks skip the training block, so the character is
		// added only once.
		gnomeTrainingBuilding.setInTraining(false);
		
		handleTrainingCompleted(act);	
		
		Toast.makeText(ivBuilding.getContext(), "Training successful", Toast.LENGTH_LONG).show();
		act.resumeTutorial();
		
	}
	
	protected void handleTrainingCompleted(SatchelActivity act) {
		
		// Create character using the building id and add it to the building's list.
		CharacterDetail chrctr = gnomeTrainingBuilding.createCharacter(gnomeTrainingBuilding.getBuildId());	
		gnomeTrainingBuilding.addCharacter(chrctr);
		
	}
	
	protected boolean isCurrentlyTraining() {
		
		return gnomeTrainingBuilding.isInTraining();
	}
	
	
			
	
}
