/*
 * Runs the blacksmith building: it offers sword and armor upgrade buttons and shows a dialog for
 * each with the current and next-level effect, upgrade time and gold cost. Confirming an upgrade
 * charges gold, records in the building which item is in progress, and starts the inherited
 * training. When training completes, handleTrainingCompleted reads that recorded id to raise the
 * matching level on the building's first character, which every method here casts to Blacksmith. A
 * level of -1 is treated as nothing bought yet, so the per-level tables are read at level+1 for
 * the next step.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.Blacksmith;
import com.talnevel.realworld.model.BlacksmithBuilding;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.ProgressBarCustom;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;

public class BlacksmithBuildingController extends GnomeTrainingBuildingController {

	/**
	 * Kept as the subclass type so blacksmith-specific calls need no cast; the same object is also
	 * handed to the superclass.
	 */
	BlacksmithBuilding mBlacksmithBuilding;

	public BlacksmithBuildingController(BlacksmithBuilding building) {
		super(building);
		this.mBlacksmithBuilding = building;
	}

	@Override
	public BuildingDetails getBuilding() {
		return mBlacksmithBuilding;
	}
	
	@Override
	public boolean handleSingleClick(SatchelActivity act,ArrayList<ButtonInfo> buttons){
		// The button ids added here are the ones OnBottomButtonClicked switches on to open the
		// sword or armor dialog.
		ButtonInfo bInfo = new ButtonInfo(R.id.bSword,R.drawable.building_icon_train_button_selector);
		buttons.add(bInfo);
		
		ButtonInfo bArmorInfo = new ButtonInfo(R.id.bArmor,R.drawable.building_icon_arm_upgrade_button_selector);
		buttons.add(bArmorInfo);
		
		return false;
	}
	
	private void upgradeSword(Context con) {

		// Refuses a second upgrade while one is running; nothing is charged in that case.
		if (isCurrentlyTraining()) {
			Toast.makeText(con, "Already training..please wait",
					Toast.LENGTH_LONG).show();
		} else {

			int swordLevel = ((Blacksmith)mBlacksmithBuilding.getFirstCharacter()).getSwordLevel();

			int costOfUpgradeInGold = 0;

			// The cost is read for the next level, so with swordLevel -1 the first upgrade costs
			// COST_GOLD[0], the same entry the dialog shows on its button.
			costOfUpgradeInGold = CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.COST_GOLD[swordLevel+1];
			

			// Gold is deducted only when enough is available; on failure no state changes and no
			// training starts.
			if (MyApplication.profProc.deductCurrecnyIfAvailable(costOfUpgradeInGold, 0) == false) {
				Toast.makeText(con, "Not enough currency", Toast.LENGTH_LONG).show();
			} else {
				// Refreshes the displayed currency now that the deduction has happened.
				updateCurrencyGui(con);
				// The id must be stored before trainCharacter so the completion handler knows
				// which level to raise.
				mBlacksmithBuilding.setIdBeingTraining(CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.ID);
				trainCharacter();
			}
		}
	}
	
	private void upgradeArmor(Context con){
		
		
		// Same flow as upgradeSword, but with the armor cost table and the armor id.
		if (isCurrentlyTraining()) {
			Toast.makeText(con, "Already training..please wait",
					Toast.LENGTH_LONG).show();
		} else {

			int armorLevel = ((Blacksmith)mBlacksmithBuilding.getFirstCharacter()).getArmorLevel();

			int costOfUpgradeInGold = 0;

			costOfUpgradeInGold = CharactersConstants.GNOME.BLACKSMITH_DETAILS.ARMOR.COST_GOLD[armorLevel+1];
			

			if (MyApplication.profProc.deductCurrecnyIfAvailable(costOfUpgradeInGold, 0) == false) {
				Toast.makeText(con, "Not enough currency", Toast.LENGTH_LONG).show();
			} else {
				updateCurrencyGui(con);
				mBlacksmithBuilding.setIdBeingTraining(CharactersConstants.GNOME.BLACKSMITH_DETAILS.ARMOR.ID);
				trainCharacter();
			}
		}
		
	}
	
	
	@Override
	protected void handleTrainingCompleted(SatchelActivity act) {
		// Branches on the id stored when the upgrade started; any other id leaves both levels
		// unchanged.
		if(mBlacksmithBuilding.getIdBeingTraining() == CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.ID){
			((Blacksmith)mBlacksmithBuilding.getFirstCharacter()).incrSwordLevel();
		}else if( mBlacksmithBuilding.getIdBeingTraining() == CharactersConstants.GNOME.BLACKSMITH_DETAILS.ARMOR.ID){			
			((Blacksmith)mBlacksmithBuilding.getFirstCharacter()).incrArmorLevel();	
			// An armor upgrade also adds the blacksmith's armor health to the avatar's current
			// health, read after the level increment.
			int currentHealth = MyApplication.profProc.getAvatarHealth();
			
			MyApplication.profProc.SetHealthPts(act,currentHealth + ((Blacksmith)mBlacksmithBuilding.getFirstCharacter()).getArmorHealth());
		}
	}

	@Override
	public void OnBottomButtonClicked(SatchelActivity act, int buttonId) {
		switch (buttonId) {
		case R.id.bSword:
			showUpgradeSwordDiag(act);
			break;
		case R.id.bArmor:
			showUpgradeArmorDiag(act);
			break;
		}
	}
	
	private void showUpgradeSwordDiag(Activity act) {

		final Dialog diag = new Dialog(act);

		diag.setContentView(R.layout.diag_upgrade_sword_blacksmith);
		diag.getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);

		ImageButton ibClose = (ImageButton) diag
				.findViewById(R.id.ibCloseDialog);

		ibClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				diag.dismiss();
			}
		});

		TextView tvNaEffect = (TextView)diag.findViewById(R.id.tvNaEffect);
		ProgressBarCustom ivNaEffectProgress = (ProgressBarCustom)diag.findViewById(R.id.ivNaEffectProgress);
		TextView tvSaEffect = (TextView)diag.findViewById(R.id.tvSaEffect);
		ProgressBarCustom ivSaEffectProgress = (ProgressBarCustom)diag.findViewById(R.id.ivSaEffectProgress);
		int swordLevel = ((Blacksmith)mBlacksmithBuilding.getFirstCharacter()).getSwordLevel();
		// With no sword level yet, both bars start empty instead of reading the tables at index
		// -1.
		if(swordLevel == -1){
			ivNaEffectProgress.setProgress(0);
			ivSaEffectProgress.setProgress(0);			
		}else{
			// The primary progress shows the current level and the secondary progress shows the
			// next level's value, so the gap between them is the upgrade's gain.
			ivNaEffectProgress.setProgress(getProgressPerc(CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.NA_EFFECT,swordLevel,CharactersConstants.MAX_LEVEL));
			ivSaEffectProgress.setProgress(getProgressPerc(CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.SA_EFFECT,swordLevel,CharactersConstants.MAX_LEVEL));
		}
		
		// From here every read uses the next level: with swordLevel 2, the effects, time and cost
		// all come from index 3.
		swordLevel++;
		tvNaEffect.setText(CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.NA_EFFECT[swordLevel] + "");
		ivNaEffectProgress.setSecondaryProgress(getProgressPerc(CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.NA_EFFECT,swordLevel,CharactersConstants.MAX_LEVEL));
		tvSaEffect.setText(CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.SA_EFFECT[swordLevel] + "");
		ivSaEffectProgress.setSecondaryProgress(getProgressPerc(CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.SA_EFFECT,swordLevel,CharactersConstants.MAX_LEVEL));
		
		//Time to build
		TextView tvBuildTime = (TextView)diag.findViewById(R.id.tvSwordBuildTime);
		tvBuildTime.setText(act.getString(R.string.upgrade_time) + getBuildTime(CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.TRAIN_TIME[swordLevel]));
		
		
		Button bActionUpgradeSword = (Button)diag.findViewById(R.id.bActionUpgradeSword);
		int costOfUpgradeInGold = CharactersConstants.GNOME.BLACKSMITH_DETAILS.SWORD.COST_GOLD[swordLevel];

		bActionUpgradeSword.setText(costOfUpgradeInGold+ "");
		// The upgrade button is enabled only when the blacksmith reports the sword as upgradable,
		// so an upgrade cannot be started from a disabled button.
		boolean canBeUpgraded = ((Blacksmith)mBlacksmithBuilding.getFirstCharacter()).isSwordUpgradable();
		bActionUpgradeSword.setEnabled(canBeUpgraded);
		bActionUpgradeSword.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The click hands off to upgradeSword, which repeats the training and currency
				// checks, and then closes the dialog whether or not the upgrade started.
				Context con = v.getContext();
				upgradeSword(con);
				diag.dismiss();
			}
		});
		diag.show();
	}
	
	private void showUpgradeArmorDiag(Activity act) {

		final Dialog diag = new Dialog(act);

		diag.setContentView(R.layout.diag_upgrade_armor_blacksmith);
		diag.getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);

		ImageButton ibClose = (ImageButton) diag
				.findViewById(R.id.ibCloseDialog);

		ibClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				diag.dismiss();
			}
		});

		TextView tvEffect = (TextView)diag.findViewById(R.id.tvEffect);
		ProgressBarCustom ivEffectProgress = (ProgressBarCustom)diag.findViewById(R.id.ivEffectProgress);
		int armorLevel = ((Blacksmith)mBlacksmithBuilding.getFirstCharacter()).getArmorLevel();
		// As in the sword dialog, a level of -1 shows an empty bar, and the single armor effect
		// table drives both the text and the bars.
		if(armorLevel == -1){
			ivEffectProgress.setProgress(0);
		}else{
			ivEffectProgress.setProgress(getProgressPerc(CharactersConstants.GNOME.BLACKSMITH_DETAILS.ARMOR.EFFECT,armorLevel,CharactersConstants.MAX_LEVEL));	
		}
	
		// After the increment every read targets the next armor level, matching the index
		// upgradeArmor charges.
		armorLevel++;
		tvEffect.setText(CharactersConstants.GNOME.BLACKSMITH_DETAILS.ARMOR.EFFECT[armorLevel] + "");
		ivEffectProgress.setSecondaryProgress(getProgressPerc(CharactersConstants.GNOME.BLACKSMITH_DETAILS.ARMOR.EFFECT,armorLevel,CharactersConstants.MAX_LEVEL));
		
		//Upgrade time
		TextView tvBuildTime = (TextView)diag.findViewById(R.id.tvArmorBuildTime);
		tvBuildTime.setText(act.getString(R.string.upgrade_time) + getBuildTime(CharactersConstants.GNOME.BLACKSMITH_DETAILS.ARMOR.TRAIN_TIME[armorLevel]));
		
		
		Button bActionUpgradeArmor = (Button)diag.findViewById(R.id.bActionUpgradeArmor);
		int costOfUpgradeInGold = CharactersConstants.GNOME.BLACKSMITH_DETAILS.ARMOR.COST_GOLD[armorLevel];

		bActionUpgradeArmor.setText(costOfUpgradeInGold+ "");
		// The button is enabled only when the blacksmith reports the armor as upgradable.
		boolean canBeUpgraded = ((Blacksmith)mBlacksmithBuilding.getFirstCharacter()).isArmorUpgradable();
		bActionUpgradeArmor.setEnabled(canBeUpgraded);
		bActionUpgradeArmor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Context con = v.getContext();
				upgradeArmor(con);
				diag.dismiss();
			}
		});
		diag.show();
	}
	
	@Override
	public void performUpdate(SatchelActivity act){
		// No blacksmith-specific periodic work; the training progress is left to the superclass.
		super.performUpdate(act);
	}

	
	@Override
	public Dialog getInfoDialog(Activity act,boolean upgrade) {
		// With upgrade true, the dialog shows the next level's build time; otherwise the time row
		// is hidden. For getLevel() 2 the title gets " Level 4" when upgrading and " Level 3"
		// otherwise, because the level is incremented before the shared level+1.
		final Dialog diag = new Dialog(act);
		
		diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		diag.setContentView(R.layout.diag_info_upg_blacksmith);

		TextView tvBuildTime = (TextView)diag.findViewById(R.id.tvBuildTime);
		int level =  this.mBlacksmithBuilding.getLevel();
		
		TextView tvTitle = (TextView)diag.findViewById(R.id.tvTitle);
		if(upgrade){
			level++;
			Util.getTimerTimeFromSec(this.mBlacksmithBuilding.getNextLevelBuildingTime());
			tvBuildTime.setText(act.getString(R.string.build_time)+  getBuildTime(this.mBlacksmithBuilding.getNextLevelBuildingTime()));

			tvTitle.append(" Level " + (level+1));			
		}else{			
			tvBuildTime.setVisibility(View.GONE);
			tvTitle.append(" Level " + (level+1) );
		}
		return diag;
	}
}
