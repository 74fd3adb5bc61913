/*
 * Controls a bandit-producing building on top of the gnome training controller. A single click
 * shows one train button badged with the number of bandits still available. Pressing it opens a
 * generate dialog with the hold capacity and hit points for the building's level, its training
 * time and its elixir cost; the dialog's action button tries to pay and start training. Each
 * update runs the superclass update and then drops bandits that are no longer available.
 * getInfoDialog builds an info or upgrade dialog that compares current and next-level stats.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.realworld.BaseActivity;
import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.ProfileProcessor;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.Bandit;
import com.talnevel.realworld.model.BanditBuilding;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.ProgressBarCustom;
import com.talnevel.realworld.util.CharactersConstants;

import java.util.ArrayList;
import java.util.Iterator;

public class BanditBuildingController extends GnomeTrainingBuildingController
{
	BanditBuilding mBanditBuilding;
	Handler mHandler;
	public BanditBuildingController(BanditBuilding bandit)
	{
		super(bandit);
		mBanditBuilding = bandit;
		mHandler = new Handler();
	}

	@Override
	public BuildingDetails getBuilding()
	{
		return mBanditBuilding;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,
			ArrayList<ButtonInfo> buttons)
	{
		//first button is for training
		ButtonInfo bInfo = new ButtonInfo(R.id.bTrain, R.drawable.building_icon_bandit_button_selector);
		//counter is the number of available bandits in this building
		bInfo.counter = 0; 
		// Every character is cast to Bandit, so the building's list must hold only Bandit
		// instances or a ClassCastException is thrown.
		for(CharacterDetail chrctr : mBanditBuilding.getCharacters())
		{
			if(((Bandit)chrctr).isBanditAvailable())
			{
				bInfo.counter++;
			}
		}
		buttons.add(bInfo);
		
		return false;
	}
	
	@Override
	public void OnBottomButtonClicked(SatchelActivity act,int buttonId) 
	{
		switch (buttonId) {
		case R.id.bTrain:
			showGenerateBanditDiag(act);
			break;

		default:
			break;
		}
	}
	
	private void showGenerateBanditDiag(final SatchelActivity act)
	{
		final Dialog diag = new Dialog(act);
		diag.setContentView(R.layout.diag_generate_bandit);
		// A transparent window background lets the layout's own frame show instead of the default
		// dialog background.
		diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		//close Button
		ImageButton ibClose = (ImageButton)diag.findViewById(R.id.ibCloseDialog);
		ibClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				diag.dismiss();
			}
		});
		
		TextView tvMaxResources = (TextView)diag.findViewById(R.id.tvMaxResources);
		ProgressBarCustom ivMaxResourcesProgress = (ProgressBarCustom)diag.findViewById(R.id.ivMaxResourcesProgress);
		
		TextView tvHitPoints = (TextView)diag.findViewById(R.id.tvHitPoints);
		ProgressBarCustom ivHitPointsProgress = (ProgressBarCustom)diag.findViewById(R.id.ivHitPointsProgress);
		
		
		int level = mBanditBuilding.getLevel();
		// At level 0 there is no earlier level, so the primary bars stay empty and the secondary
		// bars show level 0. At other levels the primary bar shows level-1 and the secondary bar
		// the current level, so level 3 compares entry 2 with entry 3.
		if(level == 0)
		{
			ivMaxResourcesProgress.setProgress(0);
			ivHitPointsProgress.setProgress(0);
			ivMaxResourcesProgress.setSecondaryProgress(getProgressPerc(CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HOLD, level, CharactersConstants.MAX_LEVEL));
			ivHitPointsProgress.setSecondaryProgress(getProgressPerc(CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HEALTH, level, CharactersConstants.MAX_LEVEL));
		}
		else
		{
			ivMaxResourcesProgress.setProgress(getProgressPerc(CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HOLD, level-1, CharactersConstants.MAX_LEVEL));
			ivHitPointsProgress.setProgress(getProgressPerc(CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HEALTH, level-1, CharactersConstants.MAX_LEVEL));
			ivMaxResourcesProgress.setSecondaryProgress(getProgressPerc(CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HOLD, level, CharactersConstants.MAX_LEVEL));
			ivHitPointsProgress.setSecondaryProgress(getProgressPerc(CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HEALTH, level, CharactersConstants.MAX_LEVEL));
		}
		
		// The stat arrays are indexed directly by level, so the level must lie within their
		// bounds.
		tvMaxResources.setText(""+CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HOLD[level]);
		tvHitPoints.setText(""+CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HEALTH[level]);
		
		//set build time
		TextView tvBuildTime = (TextView)diag.findViewById(R.id.tvBuildTime);
		tvBuildTime.setText(act.getString(R.string.generate_time) + getBuildTime(mBanditBuilding.getTotalTrainingTime()));
		
		//set cost
		Button bActionGenerate = (Button)diag.findViewById(R.id.bAction);
		int costOfUpgradeInElixer = mBanditBuilding.getBanditCostElixer();
		bActionGenerate.setText(""+costOfUpgradeInElixer);
		Drawable currencyImage = act.getResources().getDrawable(R.drawable.goo_icon);
		bActionGenerate.setCompoundDrawablesWithIntrinsicBounds(null, null, currencyImage, null);
		bActionGenerate.setEnabled(true);
		
		//click listener of generate button
		bActionGenerate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				// The purchase attempt runs before the currency refresh, so the refreshed display
				// reflects any deduction; the dialog closes whether or not generation succeeded.
				generateBandit(act);
				act.updateCurrencies();
				diag.dismiss();
			}
		});
		
		diag.show();
	}
	

	private void generateBandit(BaseActivity act)
	{
		
		// Only one training run is allowed at a time; a busy building gets a toast, and currency
		// is left alone.
		if(isCurrentlyTraining())
		{
			Toast.makeText(act, "Already training..please wait", Toast.LENGTH_LONG).show();
		}
		else
		{
			// Currency comes from the application-wide profile processor; the deduction is passed
			// 0 and the bandit elixir cost.
			ProfileProcessor profProcessor = MyApplication.profProc;
			//check if there is enough currency
			// If the deduction fails, nothing is trained and the tutorial step is not marked.
			if(!profProcessor.deductCurrecnyIfAvailable(0, mBanditBuilding.getBanditCostElixer()))
			{
				Toast.makeText(act, "Not enough currency", Toast.LENGTH_LONG).show();
				return;
			}
			
			// Training starts only after a successful deduction, and then the bandit-training
			// tutorial step is recorded.
			trainCharacter();
			
			updateTutorial(act,"Tutorial.train_bandit_tut");
		}
	}
	
	@Override
	public void performUpdate(SatchelActivity act)
	{
		super.performUpdate(act);
		
		// Removal goes through the iterator, so the list can be pruned while it is walked without
		// a ConcurrentModificationException.
		Iterator<CharacterDetail> it = mBanditBuilding.getCharacters().iterator();
		while(it.hasNext())
		{
			Bandit bandit = (Bandit)it.next();
			if(!bandit.isBanditAvailable()) //if bandit is  not there on field.. remove him from list
			{
				it.remove();
			}
		}
	}

	
	@Override
	public Dialog getInfoDialog(Activity act,boolean upgrade)
	{
		Dialog diag = new Dialog(act);
		diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		diag.setContentView(R.layout.diag_info_upg_bandit);
		
		TextView tvBuildTime = (TextView)diag.findViewById(R.id.tvBuildTime);
		TextView tvMaxResources = (TextView)diag.findViewById(R.id.tvMaxResources);
		ProgressBarCustom ivMaxResourcesProgress = (ProgressBarCustom)diag.findViewById(R.id.ivMaxResourcesProgress);
		
		TextView tvHitPoints = (TextView)diag.findViewById(R.id.tvHitPoints);
		ProgressBarCustom ivHitPointsProgress = (ProgressBarCustom)diag.findViewById(R.id.ivHitPointsProgress);
		
		
		int level = mBanditBuilding.getLevel();
		// The primary bars always show the stored level, and they are set before the level may be
		// advanced below.
		ivMaxResourcesProgress.setProgress(getProgressPerc(CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HOLD, level, CharactersConstants.MAX_LEVEL));
		ivHitPointsProgress.setProgress(getProgressPerc(CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HEALTH, level, CharactersConstants.MAX_LEVEL));
		
		// For an upgrade preview the level moves one step, so the title, numbers and secondary
		// bars describe the next level, and the arrays need an entry there. The title is
		// one-based: a stored level of 2 shows "Level 3", or "Level 4" when upgrading.
		if(upgrade)
			++level;
		
		TextView tvTitle = (TextView)diag.findViewById(R.id.tvTitle);
		// The level text is appended to the title the layout already holds.
		tvTitle.append(" Level "+(level+1));
		tvMaxResources.setText(""+CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HOLD[level]);
		tvHitPoints.setText(""+CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HEALTH[level]);
		
		if(upgrade)
		{
			ivMaxResourcesProgress.setSecondaryProgress(getProgressPerc(CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HOLD, level, CharactersConstants.MAX_LEVEL));
			ivHitPointsProgress.setSecondaryProgress(getProgressPerc(CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HEALTH, level, CharactersConstants.MAX_LEVEL));
			
			
			//set build time
			tvBuildTime.setText(act.getString(R.string.build_time) + getBuildTime(mBanditBuilding.getNextLevelBuildingTime()));
		}
		else
		{
			// Without an upgrade there is nothing to compare, so the secondary bars are cleared
			// and the build time row is hidden.
			ivMaxResourcesProgress.setSecondaryProgress(0);
			ivHitPointsProgress.setSecondaryProgress(0);
			
			//hide build time
			tvBuildTime.setVisibility(View.GONE);
		}
		
		return diag;
	}
}
