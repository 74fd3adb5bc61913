/*
 * Builds the info/upgrade dialog for a commander building, while its click and update hooks do
 * nothing. getInfoDialog reads the building's level and fills the bars from the SEGMENTS and RADAR
 * tables. When asked for an upgrade view, it also shows the next level's values and that level's
 * build time. The dialog is returned without being shown, so the caller must call show().
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.CommanderBuilding;
import com.talnevel.realworld.model.ProgressBarCustom;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;

/**
 * 
 * This is the controller class for
 * {@link com.talnevel.realworld.model.CommanderBuilding}. Class which
 * controls all the UI of Commander Building.
 * 
 */
public class CommanderBuildingController extends BuildingController {

	CommanderBuilding mCommanderBuilding;
	CharacterDetail   chrctrBeingBuilt = null;

	public CommanderBuildingController(CommanderBuilding commander) {
		super();
		mCommanderBuilding = commander;
	}

	@Override
	public BuildingDetails getBuilding() {
		return mCommanderBuilding;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act, ArrayList<ButtonInfo> buttons) {

		// No bottom buttons are added for this building, and every click returns false.
		return false;
	}

	@Override
	public void performUpdate(SatchelActivity act) {

	}

	@Override
	public Dialog getInfoDialog(final Activity act, boolean upgrade) {
		final Dialog diag = new Dialog(act);
		diag.getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);
		diag.setContentView(R.layout.diag_info_upg_commander);

		TextView tvBuildTime = (TextView) diag.findViewById(R.id.tvBuildTime);
		TextView tvNumGrid = (TextView) diag.findViewById(R.id.tvNumGrid);
		ProgressBarCustom ivNumGridProgress = (ProgressBarCustom) diag
				.findViewById(R.id.ivNumGridProgress);
		TextView tvGridRadius = (TextView) diag.findViewById(R.id.tvGridRadius);
		ProgressBarCustom ivGridRadiusProgress = (ProgressBarCustom) diag
				.findViewById(R.id.ivGridRadiusProgress);

		// The primary bars are set from the current level before level may be raised below, so the
		// secondary bars set later show what the upgrade adds.
		int level = mCommanderBuilding.getLevel();
		ivNumGridProgress.setProgress(getProgressPerc(
				CharactersConstants.GNOME.COMMANDER_DETAILS.SEGMENTS, level,
				CharactersConstants.MAX_LEVEL));
		ivGridRadiusProgress.setProgress(getProgressPerc(
				CharactersConstants.GNOME.COMMANDER_DETAILS.RADAR, level,
				CharactersConstants.MAX_LEVEL));

		if (upgrade) {
			level++; // only if upgrade then upgrade the level else show original
						// values
		}

		// The text uses the possibly raised index, so in the upgrade view SEGMENTS and RADAR must
		// hold an entry at level + 1.
		tvNumGrid.setText(""
				+ CharactersConstants.GNOME.COMMANDER_DETAILS.SEGMENTS[level]);
		tvGridRadius
				.setText("" + CharactersConstants.GNOME.COMMANDER_DETAILS.RADAR[level]);
		TextView tvTitle= (TextView)diag.findViewById(R.id.tvTitle);
		// Levels are stored from zero but shown from one: stored level 2 reads "Level 3", or
		// "Level 4" in the upgrade view.
		tvTitle.append(" Level " +(level+1));
		if (upgrade) {
			ivNumGridProgress.setSecondaryProgress(getProgressPerc(
					CharactersConstants.GNOME.COMMANDER_DETAILS.SEGMENTS, level,
					CharactersConstants.MAX_LEVEL));
			ivGridRadiusProgress.setSecondaryProgress(getProgressPerc(
					CharactersConstants.GNOME.COMMANDER_DETAILS.RADAR, level,
					CharactersConstants.MAX_LEVEL));
			Util.getTimerTimeFromSec(mCommanderBuilding
					.getNextLevelBuildingTime());
			tvBuildTime.setText(act.getString(R.string.build_time)
					+ getBuildTime(mCommanderBuilding
							.getNextLevelBuildingTime()));
		} else {
			// Without an upgrade there is no next level to preview, so the secondary bars are
			// cleared and the build time row is removed from the layout.
			ivNumGridProgress.setSecondaryProgress(0);
			ivGridRadiusProgress.setSecondaryProgress(0);
			tvBuildTime.setVisibility(View.GONE);
		}

		return diag;
	}
}
