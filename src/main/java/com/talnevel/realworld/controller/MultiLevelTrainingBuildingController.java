/*
 * Runs a building's training cycle through three animation phases stored in one typed array
 * resource: a one-shot pre animation, a looping during animation and a one-shot post animation.
 * trainCharacter computes the phase durations from frame counts, stamps the training start after
 * the pre phase and schedules the switch to the loop. performUpdate polls the remaining time,
 * recomputing durations after a restart. finishTraining plays or skips the post phase, creates the
 * trained result and clears the training flag.
 */
package com.talnevel.realworld.controller;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.widget.Toast;

import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.MovableStatefullView;
import com.talnevel.realworld.model.MultiLevelTrainingBuilding;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;

public abstract class MultiLevelTrainingBuildingController extends
		BuildingController {
	protected MultiLevelTrainingBuilding multiLevelTrainingBuilding;
	/**
	 * These values serve as indexes into the training typed array and as state ids for the
	 * building view.
	 */
	private static int PRE_TRAIN_ANIM_ID = 0;
	private static int DURING_TRAIN_ANIM_ID = 1;
	private static int POST_TRAIN_ANIM_ID = 2;
	/**
	 * Phase durations in milliseconds; INVALID until computed from resources, and reset to INVALID
	 * when training finishes.
	 */
	int trainingTimePre = Constants.INVALID;
	int trainingTimePost = Constants.INVALID;
	Handler mHandler ;

	public MultiLevelTrainingBuildingController(
			MultiLevelTrainingBuilding trainingBuilding) {
		this.multiLevelTrainingBuilding = trainingBuilding;
		
		// The no-argument Handler binds to the constructing thread's Looper, so the delayed
		// animation switches run on that thread.
		this.mHandler = new Handler();
	}

	@Override
	public void performUpdate(SatchelActivity act) {
		if (isCurrentlyTraining()) {
			// Durations are kept only in memory, so after a restart they are recomputed while the
			// building is still flagged as training.
			if(!isPrePostTimingSetup())
				setupPre_PostTiming(act,multiLevelTrainingBuilding.getTrainingAnimResId());
			
			// incase of app re.start
			if (ivBuilding.getCurrentAnimId() == multiLevelTrainingBuilding.getBuildResId()) {
				((MovableStatefullView) ivBuilding)
						.setAnimationDrawableResId(multiLevelTrainingBuilding.getTrainingAnimResId(), DURING_TRAIN_ANIM_ID);
				((MovableStatefullView) ivBuilding).setCurrentDrawableOneShot(false);
			}
			long currentTs = System.currentTimeMillis();
			long diffTs = currentTs
					- multiLevelTrainingBuilding.getTrainingStartedTs();

			// The start timestamp lies trainingTimePre in the future, so nothing updates while the
			// pre animation plays.
			if (diffTs > 0) {
				long remaining = multiLevelTrainingBuilding.getRemainingTrainingTime();
				int remainingInSec = (int) remaining / Constants.CONVERSIONS.SEC_MILLI;

				// update timing text
				if (remainingInSec > 0)
					ivBuilding.setBuildingTimeText(remainingInSec);

				else {// show post anim...if there is time
					// Elapsed time beyond the total training time plus the post duration means the
					// post animation would already be over, for example after the app was closed,
					// so it is skipped.
					if (diffTs > (multiLevelTrainingBuilding.getTotalTrainingTime()
							* Constants.CONVERSIONS.SEC_MILLI + trainingTimePost))
						// max training time finished...lets just show build anim
						finishTraining(act, false);
					else
						finishTraining(act, true);
				}
			}
		}
	}

	public void trainCharacter(SatchelActivity act, final int characterId) {

		if (characterId == CharactersConstants.ARMY.WARRIOR_DETAILS.WARRIOR)
			updateTutorial(act, "Tutorial.train_warrior_tut");

		multiLevelTrainingBuilding.setIdBeingTrained(characterId);
		int animId = multiLevelTrainingBuilding.getTrainingAnimResId();
		// Durations must be computed first, because setupTrainingTiming offsets the start by
		// trainingTimePre.
		setupPre_PostTiming(act, animId);
		setupTrainingTiming();
		((MovableStatefullView) ivBuilding).setAnimationDrawableResId(animId,
				PRE_TRAIN_ANIM_ID);
		((MovableStatefullView) ivBuilding).setCurrentDrawableOneShot(true);
		// lets show pre anim

		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The view may be gone when the delay expires; in that case the switch to the loop
				// is skipped.
				if(ivBuilding!=null){
					((MovableStatefullView) ivBuilding)
					.setStateDrawable(DURING_TRAIN_ANIM_ID);
					((MovableStatefullView) ivBuilding).setCurrentDrawableOneShot(false);
				}
			}
		}, trainingTimePre);

	}

	/*
	 * shows post anime, or takes view to build inital state
	 */
	private void finishTraining(final SatchelActivity act, boolean showPostAnim) {
		ivBuilding.clearBuildingTimeText();
		if (showPostAnim) {// show post anim

			((MovableStatefullView) ivBuilding)
					.setStateDrawable(POST_TRAIN_ANIM_ID);
			((MovableStatefullView) ivBuilding).setCurrentDrawableOneShot(true);

			// trainingTimePost is read here before the reset below, so the delay still uses the
			// real post duration.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if(ivBuilding!=null)
					((MovableStatefullView) ivBuilding)
							.setAnimationDrawableResId(multiLevelTrainingBuilding.getBuildResId(), 0);
				}
			}, trainingTimePost);

		} else {
			// straight take to initial state
			((MovableStatefullView) ivBuilding)
					.setAnimationDrawableResId(multiLevelTrainingBuilding.getBuildResId(), 0);
		}
		trainingTimePre = trainingTimePost = Constants.INVALID;
		// The result is created before the in-training flag is cleared, and later updates then
		// stop treating the building as training.
		handleTrainingCompleted(act);
		multiLevelTrainingBuilding.setInTraining(false);
		act.resumeTutorial();
		Toast.makeText(ivBuilding.getContext(), "Training successful",
				Toast.LENGTH_LONG).show();
	}

	protected void handleTrainingCompleted(SatchelActivity act) {
		CharacterDetail chrctr = multiLevelTrainingBuilding
				.createCharacter(multiLevelTrainingBuilding.getIdBeingTrained());
		multiLevelTrainingBuilding.addCharacter(chrctr);
	}

	private void setupPre_PostTiming(SatchelActivity act, int animId) {

		Resources res = act.getResources();
		TypedArray ta = res.obtainTypedArray(animId);
		int idPre = ta.getResourceId(PRE_TRAIN_ANIM_ID, 0);
		int idPost = ta.getResourceId(POST_TRAIN_ANIM_ID, 0);
		// A duration is the frame count times FRAMES_ANIM_DURATION; for example, a 10-frame pre
		// array gives ten frame durations.
		trainingTimePre = res.getStringArray(idPre).length * Constants.FRAMES_ANIM_DURATION;
		trainingTimePost = res.getStringArray(idPost).length
				* Constants.FRAMES_ANIM_DURATION;
		ta.recycle();
	}

	private void setupTrainingTiming() {

		long ts = System.currentTimeMillis();
		multiLevelTrainingBuilding.setTrainingStartedTs(trainingTimePre + ts);
		multiLevelTrainingBuilding.setInTraining(true);

	}

	private boolean isPrePostTimingSetup() {
		// Only the post duration is checked, since both are set together in setupPre_PostTiming.
		return trainingTimePost != Constants.INVALID;
	}

	public boolean isCurrentlyTraining() {
		return this.multiLevelTrainingBuilding.isInTraining();
	}

}
