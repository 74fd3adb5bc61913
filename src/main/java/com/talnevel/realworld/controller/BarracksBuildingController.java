/*
 * Builds the information dialog for a barracks, reusing the army-building state kept by
 * ArmyBuildingController. The title shows the current level or, for an upgrade, the next one, and
 * a build time appears only for upgrades.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talnevel.realworld.R;
import com.talnevel.realworld.model.BarracksBuilding;
import com.talnevel.realworld.util.Util;

public class BarracksBuildingController extends ArmyBuildingController 
{
	Handler mHandler;

	
	public BarracksBuildingController(BarracksBuilding barrackBuild) {
		super(barrackBuild);
	}
	

	@Override
	public Dialog getInfoDialog(Activity act, boolean upgrade)
	{
		Dialog diag = new Dialog(act);
		diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		diag.setContentView(R.layout.diag_info_upg_barrack);

		TextView tvBuildTime = (TextView) diag.findViewById(R.id.tvBuildTime);
		
		// The stored level counts from zero, so the title adds one. Example: stored level 2 shows
		// "Level 3", or "Level 4" when upgrade is true.
		int level = mArmyBuilding.getLevel();
		if(upgrade)
		{
			level+=1;
		}
		
		TextView tvTitle = ((TextView)diag.findViewById(R.id.tvTitle));
		
		tvTitle.append(" Level "+(level+1));

		if(upgrade)
		{
			Util.getTimerTimeFromSec(mArmyBuilding.getNextLevelBuildingTime());
			tvBuildTime.setText(act.getString(R.string.build_time)+getBuildTime(mArmyBuilding.getNextLevelBuildingTime()));
			

		}
		else
			tvBuildTime.setVisibility(View.GONE);
		return diag;
	}
	

	
	
}
