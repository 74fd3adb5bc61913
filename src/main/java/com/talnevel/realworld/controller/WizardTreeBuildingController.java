/*
 * Builds the info dialog for a wizard tree building on a transparent window, with a level title
 * and, for upgrades, the next level's build time.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnevel.realworld.R;
import com.talnevel.realworld.model.WizardBuilding;
import com.talnevel.realworld.util.Util;

public class WizardTreeBuildingController extends GuardianBuildingController {
	Handler mHandler;

	public WizardTreeBuildingController(WizardBuilding wizardBuild) {
		super(wizardBuild);
	}

	@Override
	public Dialog getInfoDialog(Activity act, boolean upgrade) {
		// Build the info dialog
		Dialog diag = new Dialog(act);
		diag.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		diag.setContentView(R.layout.diag_info_upg_wizardtree);
		TextView tvBuildTime = (TextView) diag
				.findViewById(R.id.tvBuildTime);
		// Levels are zero-based here: the title shows level+1, plus one more when upgrading. At
		// stored level 2, upgrade=true appends " Level 4" and upgrade=false appends " Level 3".
		int level = mGuardianBuilding.getLevel();
		if (upgrade)
			level++;

		TextView tvTitle = (TextView) diag.findViewById(R.id.tvTitle);
		tvTitle.append(" Level " + (level + 1));

		// Only the upgrade view shows a build time, taken from the next level; otherwise the row
		// is removed from the layout with GONE.
		if (upgrade) {
			Util.getTimerTimeFromSec(mGuardianBuilding.getNextLevelBuildingTime());
			tvBuildTime.setText(act.getString(R.string.build_time)
					+ getBuildTime(mGuardianBuilding.getNextLevelBuildingTime()));
		} else
			tvBuildTime.setVisibility(View.GONE);

		return diag;
	}
}
