/*
 * Controls a miner building by passing clicks, the collect button and periodic updates to the
 * controller of the building's first character, which is cast to Miner. It also builds the info
 * and upgrade dialog from the per-level gold rate and capacity arrays, indexed by building level.
 * The progress bars show the current level, while in upgrade mode the text and secondary progress
 * show the next level.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.Miner;
import com.talnevel.realworld.model.MinerBuilding;
import com.talnevel.realworld.model.Profile;
import com.talnevel.realworld.model.ProgressBarCustom;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;

public class MinerBuildingController extends BuildingController {

	/**
	 * Model this controller wraps; its first character is the miner that the handlers below
	 * delegate to.
	 */
	MinerBuilding mMinerBuilding;
	Profile prof;

	public MinerBuildingController(MinerBuilding minerBuild) {
		mMinerBuilding = minerBuild;
		prof = MyApplication.profProc.getProfile();
	}

	@Override
	public BuildingDetails getBuilding() {
		return mMinerBuilding;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,
			ArrayList<ButtonInfo> buttons) {

		// The first character is cast to Miner, so this building must hold a Miner first; the
		// miner's controller decides whether to collect at once or offer a collect button.
		Miner miner = (Miner) mMinerBuilding.getFirstCharacter();
		return miner.getChrctrController().handleSingleClick(act, buttons);
	}

	@Override
	public void OnBottomButtonClicked(SatchelActivity act, int buttonId) {
		// Only bCollect is handled; any other button id matches no case and does nothing.
		Miner miner = (Miner) mMinerBuilding.getFirstCharacter();
		switch (buttonId) {

		case R.id.bCollect:

			((MinerController) miner.getChrctrController()).collectCurrency(act);
			break;
		}
	}

	@Override
	public void performUpdate(SatchelActivity act) {

		Miner miner = (Miner) mMinerBuilding.getFirstCharacter();
		// Unlike the click handlers, the update is skipped while the building has no first
		// character.
		if (miner != null) {
			miner.getChrctrController().performUpdate(act);
		}
	}

	@Override
	public Dialog getInfoDialog(Activity act, boolean upgrade) {
		Dialog diag = new Dialog(act);
		diag.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		diag.setContentView(R.layout.diag_info_upg_miner);
		TextView tvBuildTime = (TextView) diag.findViewById(R.id.tvBuildTime);
		TextView tvGoldRate = (TextView) diag.findViewById(R.id.tvGoldRate);
		ProgressBarCustom ivGoldRateProgress = (ProgressBarCustom) diag
				.findViewById(R.id.pbGoldRateProgress);
		TextView tvCapacity = (TextView) diag.findViewById(R.id.tvCapacity);
		ProgressBarCustom ivCpacityProgress = (ProgressBarCustom) diag
				.findViewById(R.id.pbCapacityProgress);

		// Levels are zero-based indexes into the constant arrays, which is why the title shows
		// level + 1.
		int level = mMinerBuilding.getLevel();

		// progress shows current level; text shows next level if upgrade
		ivGoldRateProgress.setProgress(getProgressPerc(
				CharactersConstants.GNOME.MINER_DETAILS.CURRENCY_RATE, level,
				CharactersConstants.MAX_LEVEL));
		ivCpacityProgress.setProgress(getProgressPerc(
				CharactersConstants.GNOME.MINER_DETAILS.CURRENCY_MAX, level,
				CharactersConstants.MAX_LEVEL));

		// Primary progress is already set from the current level, so the increment only affects
		// the text, title and secondary progress; for example, level 2 with upgrade reads index 3
		// and titles the dialog Level 4.
		if (upgrade)
			level++;

		int ratePerHour = CharactersConstants.GNOME.MINER_DETAILS.CURRENCY_RATE[level];
		tvGoldRate.setText("" + ratePerHour);

		tvCapacity.setText(""
				+ CharactersConstants.GNOME.MINER_DETAILS.CURRENCY_MAX[level]);

		TextView tvTitle = (TextView) diag.findViewById(R.id.tvTitle);
		tvTitle.append(" Level " + (level + 1));
		if (upgrade) {
			ivGoldRateProgress
					.setSecondaryProgress(getProgressPerc(
							CharactersConstants.GNOME.MINER_DETAILS.CURRENCY_RATE, level,
							CharactersConstants.MAX_LEVEL));
			ivCpacityProgress.setSecondaryProgress(getProgressPerc(
					CharactersConstants.GNOME.MINER_DETAILS.CURRENCY_MAX, level,
					CharactersConstants.MAX_LEVEL));
			Util.getTimerTimeFromSec(mMinerBuilding.getNextLevelBuildingTime());
			tvBuildTime.setText(act.getString(R.string.build_time)
					+ getBuildTime(mMinerBuilding.getNextLevelBuildingTime()));
		} else {
			// Clearing secondary progress keeps a plain info dialog from showing a next-level
			// overlay.
			ivGoldRateProgress.setSecondaryProgress(0);
			ivCpacityProgress.setSecondaryProgress(0);

			// Build time only applies to an upgrade, so the view is removed from the layout
			// otherwise.
			tvBuildTime.setVisibility(View.GONE);
		}

		return diag;
	}

}
