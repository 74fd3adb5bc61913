/*
 * Controls a gatherer building by delegating most work to the controller of its first character,
 * the Gatherer. Clicks, the collect button and periodic updates are forwarded to that controller.
 * getInfoDialog builds, but does not show, the info/upgrade dialog from the CURRENCY_RATE and
 * CURRENCY_MAX tables, previewing the next level when asked.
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
import com.talnevel.realworld.model.Gatherer;
import com.talnevel.realworld.model.GathererBuilding;
import com.talnevel.realworld.model.Profile;
import com.talnevel.realworld.model.ProgressBarCustom;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;

/**
 * 
 * This is the controller class for
 * {@link com.talnevel.realworld.model.GathererBuilding}. Class which
 * controls all the UI of Gatherer Building.
 * 
 */
public class GathererBuildingController extends BuildingController {

	GathererBuilding mGathererBuilding;
	Profile prof;

	public GathererBuildingController(GathererBuilding gathererBuild) {
		super();
		mGathererBuilding = gathererBuild;
		// The profile is fetched once at construction, so MyApplication.profProc must already be
		// set when the controller is made.
		prof = MyApplication.profProc.getProfile();
	}

	@Override
	public BuildingDetails getBuilding() {
		return mGathererBuilding;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act, ArrayList<ButtonInfo> buttons) {
		// Unlike performUpdate, this has no null check: the building must hold a gatherer when
		// clicked, and the buttons and return value come from that gatherer's controller.
		Gatherer gatherer = (Gatherer) mGathererBuilding.getFirstCharacter();
		return gatherer.getChrctrController().handleSingleClick(act, buttons);
	}

	@Override
	public void OnBottomButtonClicked(SatchelActivity act, int buttonId) {
		Gatherer gatherer = (Gatherer) mGathererBuilding.getFirstCharacter();
		switch (buttonId) {
		// Collect is the only button acted on, and the gatherer's controller must be a
		// GathererController for this cast.
		case R.id.bCollect:
			((GathererController) gatherer.getChrctrController())
					.collectCurrency(act);
			break;
		default:
			break;
		}
	}

	@Override
	public void performUpdate(SatchelActivity act) {
		Gatherer gatherer = (Gatherer) mGathererBuilding.getFirstCharacter();
		// A building that has no gatherer yet is skipped rather than updated.
		if (gatherer != null) {
			gatherer.getChrctrController().performUpdate(act);
		}
	}

	@Override
	public Dialog getInfoDialog(Activity act, boolean upgrade) {
		Gatherer firstCharacter = (Gatherer) mGathererBuilding
				.getFirstCharacter();
		final Dialog diag = new Dialog(act);
		diag.getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);
		diag.setContentView(R.layout.diag_info_upg_gatherer);

		TextView tvBuildTime = (TextView) diag.findViewById(R.id.tvBuildTime);
		TextView tvElixerRate = (TextView) diag.findViewById(R.id.tvElixerRate);
		ProgressBarCustom ivElixerRateProgress = (ProgressBarCustom) diag
				.findViewById(R.id.pbElixerRateProgress);
		TextView tvCapacity = (TextView) diag.findViewById(R.id.tvCapacity);
		ProgressBarCustom ivCpacityProgress = (ProgressBarCustom) diag
				.findViewById(R.id.pbCapacityProgress);

		int level = mGathererBuilding.getLevel();
		// The bars use the current level before it may be raised, so the secondary bars below show
		// the upgrade's gain.
		ivElixerRateProgress.setProgress(getProgressPerc(
				CharactersConstants.GNOME.GATHERER_DETAILS.CURRENCY_RATE, level,
				CharactersConstants.MAX_LEVEL));
		ivCpacityProgress.setProgress(getProgressPerc(
				CharactersConstants.GNOME.GATHERER_DETAILS.CURRENCY_MAX, level,
				CharactersConstants.MAX_LEVEL));

		if (upgrade) {
			level++; // only if upgrade then upgrade the level else show original
						// values
		}
		TextView tvTitle= (TextView)diag.findViewById(R.id.tvTitle);
		// Stored level 0 reads "Level 1"; in the upgrade view it reads "Level 2".
		tvTitle.append(" Level " +(level+1));
		
		// The index may be level + 1 here, so both tables need that entry when upgrade is true.
		int ratePerHour = CharactersConstants.GNOME.GATHERER_DETAILS.CURRENCY_RATE[level];

		tvElixerRate.setText("" + ratePerHour);
		tvCapacity
				.setText("" + CharactersConstants.GNOME.GATHERER_DETAILS.CURRENCY_MAX[level]);

		if (upgrade) {
			ivElixerRateProgress
					.setSecondaryProgress(getProgressPerc(
							CharactersConstants.GNOME.GATHERER_DETAILS.CURRENCY_RATE,
							level, CharactersConstants.MAX_LEVEL));
			ivCpacityProgress.setSecondaryProgress(getProgressPerc(
					CharactersConstants.GNOME.GATHERER_DETAILS.CURRENCY_MAX,
					level, CharactersConstants.MAX_LEVEL));
			Util.getTimerTimeFromSec(mGathererBuilding
					.getNextLevelBuildingTime());
			tvBuildTime.setText(act.getString(R.string.build_time)
					+ getBuildTime(mGathererBuilding
							.getNextLevelBuildingTime()));
		} else {
			// In the info-only view the bars show no preview and the build time row is removed.
			ivElixerRateProgress.setSecondaryProgress(0);
			ivCpacityProgress.setSecondaryProgress(0);
			tvBuildTime.setVisibility(View.GONE);
		}
		return diag;
	}
}
