/*
 * Controls the lookout building, which adds no click buttons and does no per-tick work. Its info
 * dialog shows rate and capacity for the current level. When upgrade is true, it shows them for
 * the next level plus that level's build time.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.LookoutBuilding;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;

public class LookoutBuildingController extends BuildingController {
	
	
	CharacterDetail chrctrBeingBuilt = null;
	
	LookoutBuilding mLookoutBuilding;
	
	
	public LookoutBuildingController(LookoutBuilding lookout) {
		
		mLookoutBuilding = lookout;
	}

	@Override
	public BuildingDetails getBuilding() {
		return mLookoutBuilding;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,ArrayList<ButtonInfo> buttons) {
		
		return false;
	}
	
	
	
	@Override
	public void performUpdate(SatchelActivity act) {
		
	}

	@Override
	public Dialog getInfoDialog(Activity act,boolean upgrade) {
				
		Dialog diag = new Dialog(act); 
	    diag.setContentView(R.layout.diag_info_upg_lookout);
	    
	    TextView tvBuildTime = (TextView)diag.findViewById(R.id.tvBuildTime);
	    TextView  tvElixerRate = (TextView)diag.findViewById(R.id.tvGoldRate);	    
	    ImageView ivElixerRate = (ImageView)diag.findViewById(R.id.ivGoldRateProgress);
	    TextView  tvCapacity = (TextView)diag.findViewById(R.id.tvCapacity);
	    ImageView ivCpacityProgress= (ImageView)diag.findViewById(R.id.ivCpacityProgress);

	    ImageView view = (ImageView)diag.findViewById(R.id.ivCharacterIntended);
	    
	    // Set all the values
	    
	    int level;
	    // With upgrade set, the tables are read at level+1, so they need an entry for the next
	    // level.
	    if(upgrade) {
	    	level = mLookoutBuilding.getLevel()+1;
	    }else {
	    	level = mLookoutBuilding.getLevel();
	    }
	    
	    // Rate and capacity come from the gatherer tables at that level; Util.getRatePerHr derives
	    // the displayed rate from both the rate and the cap.
	    int ratePerHour = Util.getRatePerHr(CharactersConstants.GNOME.GATHERER_DETAILS.CURRENCY_RATE[level], CharactersConstants.GNOME.GATHERER_DETAILS.CURRENCY_MAX[level]);
	    tvElixerRate.setText(""+ratePerHour);
	    tvCapacity.setText( "" + CharactersConstants.GNOME.GATHERER_DETAILS.CURRENCY_MAX[level]);
	    
	      
	    // Both branches clear the two progress images. Only an upgrade shows a build time,
	    // formatted from the next level's building time; otherwise the field is set to GONE so it
	    // takes no space.
	    if(upgrade) {
			    ivElixerRate.setImageResource(0);
		    ivCpacityProgress.setImageResource(0);
		    tvBuildTime.setText(Util.getTimerTimeFromSec(mLookoutBuilding.getNextLevelBuildingTime()));
	    } else {
		    ivElixerRate.setImageResource(0);
		    ivCpacityProgress.setImageResource(0);
		    tvBuildTime.setVisibility(View.GONE);
	    }
	    
	    return diag;
	}
	
}
