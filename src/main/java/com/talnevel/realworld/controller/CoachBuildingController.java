/*
 * Controls the sensei building that trains the player's avatar. A tap adds a train button, and
 * pressing it opens a dialog that compares the avatar's current and next level stats. Confirming
 * runs the level and currency checks and then starts training through the inherited
 * trainCharacter. handleTrainingCompleted raises the avatar level through the sensei character's
 * controller. The info dialog shows the avatar level that the building's current or next level
 * unlocks.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.realworld.BaseActivity;
import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.Coach;
import com.talnevel.realworld.model.CoachBuilding;
import com.talnevel.realworld.model.ProgressBarCustom;
import com.talnevel.realworld.util.CharactersConstants;

import java.util.ArrayList;

public class CoachBuildingController extends GnomeTrainingBuildingController {
	
	CoachBuilding mCoachBuilding;
	
	public CoachBuildingController(CoachBuilding coach) {
		super(coach);
		mCoachBuilding = coach;
	}

	@Override
	public BuildingDetails getBuilding() {
		return mCoachBuilding;
	}
	
	@Override
	public boolean handleSingleClick(SatchelActivity act, ArrayList<ButtonInfo> buttons) {
		// Returning false after adding the button lets the activity continue its own handling with
		// the added button.
		ButtonInfo bInfo = new ButtonInfo(R.id.bTrain, R.drawable.building_icon_train_button_selector);
		buttons.add(bInfo);
		return false;
	}

	@Override
	public void OnBottomButtonClicked(SatchelActivity act, int buttonId) {
		switch (buttonId) {
			case R.id.bTrain:
				showTrainingDialog(act);
				break;
			default:
				break;
		}
	}
	
	private void trainAvatar(BaseActivity act) {
		// Training is refused while a previous session is still running, before any cost is
		// checked.
		if (isCurrentlyTraining() == true) {
			Toast.makeText(act, "Already training..please wait", Toast.LENGTH_LONG).show();
		}
		else {
			int avatarLevel = MyApplication.profProc.getAvatarLevel();
			int senseiLevel = mCoachBuilding.getLevel();
			// The sensei level caps the avatar: the table entry minus one is the highest reachable
			// level. If AVATAR_LEVEL at this sensei level were 5, an avatar at level 4 is told to
			// upgrade the sensei and one at level 3 may train.
			int avatarLevelCanBeTrainedTo = CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR_LEVEL[senseiLevel] - 1;
			if (avatarLevelCanBeTrainedTo > CharactersConstants.MAX_LEVEL) {
				Toast.makeText(act, "Can't train anymore. Avatar level is at its max", Toast.LENGTH_LONG).show();
			}
			else if (avatarLevel >= avatarLevelCanBeTrainedTo) {
				Toast.makeText(act, "Can't train anymore. You need to upgrade your Sensei", Toast.LENGTH_LONG).show();
			}
			else {
				int costOfUpgradeInGold = CharactersConstants.GNOME.SENSEI_DETAILS.TRAINING_COST_GOLD[mCoachBuilding.getLevel()];
				// Training, the currency broadcast and the tutorial step happen only when
				// deductCurrecnyIfAvailable returns true.
				if (!MyApplication.profProc.deductCurrecnyIfAvailable(costOfUpgradeInGold, 0)) {
					Toast.makeText(act, "Not enough currency", Toast.LENGTH_LONG).show();
				}
				else {
					// Broadcasts so the currency display refreshes after the deduction.
					updateCurrencyGui(act);
					trainCharacter();
					act.handleTutorialStepDone("Tutorial.train_avatar_tut");
				}
			}
		}
	}

	protected void handleTrainingCompleted(SatchelActivity act) {
		//Upgrade Avatar
		Coach sensei = (Coach)mCoachBuilding.getFirstCharacter();
		((CoachController)sensei.getChrctrController()).upgradeAvatar(act);
		act.resumeTutorial();
	}

	private void showTrainingDialog(final BaseActivity act) {
		final Dialog diag = new Dialog(act);
		diag.setContentView(R.layout.diag_upgrade_avatar_sensei);
		diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		ImageButton ibClose = (ImageButton)diag.findViewById(R.id.ibCloseDialog);
		ibClose.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				diag.dismiss();
			}
		});		
		TextView tvHealthPts = (TextView)diag.findViewById(R.id.tvHealthPts);
		ProgressBarCustom ivHealthPtsProgress = (ProgressBarCustom)diag.findViewById(R.id.ivHealthPtsProgress);
		TextView tvNaAttack = (TextView)diag.findViewById(R.id.tvNaAttack);
		ProgressBarCustom ivNaAttackProgress = (ProgressBarCustom)diag.findViewById(R.id.ivNaAttackProgress);
		TextView tvSaAttack = (TextView)diag.findViewById(R.id.tvSaAttack);
		ProgressBarCustom ivSaAttackProgress = (ProgressBarCustom)diag.findViewById(R.id.ivSaAttackProgress);
		TextView tvBuildTime = (TextView)diag.findViewById(R.id.tvTrainBuildTime);
		//find progress percentage
		int avatarLevel = MyApplication.profProc.getAvatarLevel();
		ivHealthPtsProgress.setProgress(getProgressPerc(CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.HEALTH_PTS,avatarLevel,CharactersConstants.MAX_LEVEL));
		ivNaAttackProgress.setProgress(getProgressPerc(CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.NA_ATTACK,avatarLevel,CharactersConstants.MAX_LEVEL));
		ivSaAttackProgress.setProgress(getProgressPerc(CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.SA_ATTACK,avatarLevel,CharactersConstants.MAX_LEVEL));

		// Appends to whatever text the layout already gives this view; the time comes from
		// TRAIN_TIME indexed by building level.
		tvBuildTime.append (getBuildTime(CharactersConstants.GNOME.SENSEI_DETAILS.TRAIN_TIME[mCoachBuilding.getLevel()]));

		// From here the index is the next avatar level, so the stat arrays need an entry at
		// avatarLevel + 1.
		avatarLevel = avatarLevel+1;
		tvHealthPts.setText("" + CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.HEALTH_PTS[avatarLevel]);
		tvNaAttack.setText("" + CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.NA_ATTACK[avatarLevel]);
		tvSaAttack.setText("" + CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.SA_ATTACK[avatarLevel]);
		ivHealthPtsProgress.setSecondaryProgress(getProgressPerc(CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.HEALTH_PTS,avatarLevel,CharactersConstants.MAX_LEVEL));
		ivNaAttackProgress.setSecondaryProgress(getProgressPerc(CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.NA_ATTACK,avatarLevel,CharactersConstants.MAX_LEVEL));
		ivSaAttackProgress.setSecondaryProgress(getProgressPerc(CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.SA_ATTACK,avatarLevel,CharactersConstants.MAX_LEVEL));
		Button bActionUpgradeAvatar = (Button)diag.findViewById(R.id.bActionUpgradeAvatar);
		int costOfUpgradeInGold = CharactersConstants.GNOME.SENSEI_DETAILS.TRAINING_COST_GOLD[mCoachBuilding.getLevel()];
		bActionUpgradeAvatar.setText("" + costOfUpgradeInGold);
		// The button is enabled from the coach's isTrainable flag, and the level and cost checks
		// still run in trainAvatar on click.
		bActionUpgradeAvatar.setEnabled(((Coach)mCoachBuilding.getFirstCharacter()).isTrainable());
		bActionUpgradeAvatar.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// The dialog closes whether or not training started; refusals are reported by
				// toasts.
				trainAvatar(act);
				diag.dismiss();
			}
		});
		
		diag.show();
	}

	@Override
	public void performUpdate(SatchelActivity act) {
		super.performUpdate(act);
	}

	@Override
	public Dialog getInfoDialog(Activity act, boolean upgrade) {
		
		Dialog diag = new Dialog(act);
		diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		diag.setContentView(R.layout.diag_info_upg_sensei);
		
		TextView tvBuildTime = (TextView)diag.findViewById(R.id.tvBuildTime);
		TextView tvUpgradeAvatarLvl = (TextView)diag.findViewById(R.id.tvUpgradeAvatarLvl);
		ProgressBarCustom ivUpgradeAvatarLvlProgress = (ProgressBarCustom)diag.findViewById(R.id.ivUpgradeAvatarLvlProgress);
		
		int level = 0;
		level = mCoachBuilding.getLevel();
		// Shows the avatar level that the building's current level unlocks, with its share of the
		// max level value as primary progress.
		tvUpgradeAvatarLvl.setText(""+CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR_LEVEL[level]);
		ivUpgradeAvatarLvlProgress.setProgress(getProgressPerc(CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR_LEVEL,level,CharactersConstants.MAX_LEVEL));
 
		
		TextView tvTitle = (TextView)diag.findViewById(R.id.tvTitle);
		// In upgrade mode the secondary progress and the build time preview the next building
		// level; otherwise the build time row is hidden.
		if(upgrade){
			level++;
			ivUpgradeAvatarLvlProgress.setSecondaryProgress(getProgressPerc(CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR_LEVEL,level,CharactersConstants.MAX_LEVEL));
			getBuildTime(mCoachBuilding.getNextLevelBuildingTime());
			tvBuildTime.setText(act.getString(R.string.build_time) + getBuildTime(mCoachBuilding.getNextLevelBuildingTime()));
			tvTitle.append(" Level " + (level+1));
		}
		else{
			ivUpgradeAvatarLvlProgress.setSecondaryProgress(0);
			tvBuildTime.setVisibility(View.GONE);
			tvTitle.append(" Level " + (level+1));
		}
		return diag;
	}

}
