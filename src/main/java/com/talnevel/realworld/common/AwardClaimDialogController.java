/*
 * Shows a dialog listing up to three resource awards and credits them to the player's profile when
 * Claim is pressed. prepareDialog builds the shared layout. Each displayClaimDialog variant then
 * wires Claim to add every award through ProfileProcessor, broadcast UPDATE_CURRENCY, save the
 * profile and dismiss. The tutorial variant also shows a tutorial pointer on the button and marks
 * that step achieved on claim. For two named tutorials it records a win whenever the dialog is
 * dismissed. The close button dismisses without crediting anything.
 */
package com.talnevel.realworld.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.ProfileProcessor;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SingletonData;
import com.talnevel.realworld.Tutorial;
import com.talnevel.realworld.model.ClaimableAward;
import com.talnevel.realworld.util.Constants;

public class AwardClaimDialogController {

	Context mCon;
	ProfileProcessor profProc;

	public AwardClaimDialogController(Context con) {
		mCon = con;
		// The profile processor is read once here, so later claims write to the instance that was
		// current at construction.
		profProc = MyApplication.profProc;
	}

	public void displayClaimDialog(final ClaimableAward claimableAward) {
		final Dialog diag = prepareDialog(claimableAward);
		Button bClaim = (Button) diag.findViewById(R.id.bQuestClaimReward);
		bClaim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (AwardTypeAmount award: claimableAward.awards) {
					profProc.addResource(award.type, award.amount);
				}
				Intent intent = new Intent("com.talnevel.realworld.UPDATE_CURRENCY");
				// Resources are added before the broadcast and the save, so the saved profile
				// holds the new totals.
				mCon.sendBroadcast(intent);
				profProc.saveStatsProfile(mCon);
				diag.dismiss();
			}
		});

		diag.show();
	}

	private Dialog prepareDialog(ClaimableAward claimableAward) {
		final Dialog diag = new Dialog(mCon);
		diag.setContentView(R.layout.diag_quest_claim);
		diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		((TextView) diag.findViewById(R.id.tvTitle)).setText("Winnings");
		//Close Quest Claim
		ImageButton ibClose = (ImageButton) diag.findViewById(R.id.ibCloseDialog);
		ibClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				diag.dismiss();
			}
		});
		//Config Quest Reward 
		TextView[] tvQuestRewards = new TextView[3];
		tvQuestRewards[0] = (TextView) diag.findViewById(R.id.tvQuestReward1);
		tvQuestRewards[1] = (TextView) diag.findViewById(R.id.tvQuestReward2);
		tvQuestRewards[2] = (TextView) diag.findViewById(R.id.tvQuestReward3);
		// All slots start hidden so that unused ones stay hidden; for example, two awards show
		// slots 0 and 1 and leave slot 2 invisible.
		tvQuestRewards[0].setVisibility(View.INVISIBLE);
		tvQuestRewards[1].setVisibility(View.INVISIBLE);
		tvQuestRewards[2].setVisibility(View.INVISIBLE);

		// The award list must hold at most three entries, since index i selects one of the three
		// slots.
		for (int i=0; i<claimableAward.awards.size(); i++) {
			AwardTypeAmount award = claimableAward.awards.get(i);
			tvQuestRewards[i].setText(""+award.amount);

			// award types: 1 gold, 2 goo, 3 gems
			Drawable rewardImageDrawable = null;
			// A type other than gold, elixer or gem leaves the drawable null, so that slot shows
			// only the amount text.
			if (award.type == Constants.RESOURCE_TYPE.GOLD) {
				rewardImageDrawable = mCon.getResources().getDrawable(R.drawable.gold_icon);
			} else if (award.type == Constants.RESOURCE_TYPE.ELIXER) {
				rewardImageDrawable = mCon.getResources().getDrawable(R.drawable.goo_icon);
			} else if (award.type == Constants.RESOURCE_TYPE.GEM) {
				rewardImageDrawable = mCon.getResources().getDrawable(R.drawable.gem_icon);
			}

			// The icon goes in the top position, above the amount.
			tvQuestRewards[i].setCompoundDrawablesWithIntrinsicBounds(null, rewardImageDrawable,null,null);
			tvQuestRewards[i].setVisibility(View.VISIBLE);
		}
		return diag;
	}
	
	
	public void displayClaimDialog(final ClaimableAward claimableAward, final Tutorial tutorial, final String tutorialName, int tutorialResId) {
		final Dialog diag = prepareDialog(claimableAward);
		RelativeLayout rl = (RelativeLayout) diag.findViewById(R.id.dialogRl);
		Button bClaim = (Button) diag.findViewById(R.id.bQuestClaimReward);
		// The pointer is attached inside the dialog's own layout, next to the Claim button.
		tutorial.handleTutorialStepShow(bClaim, tutorialName, tutorialResId, Constants.ARROW_SIDE.UP_RIGHT, rl);

		bClaim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tutorial.handleTutorialStepAcheived(tutorialName);
				for (AwardTypeAmount award: claimableAward.awards) {
					profProc.addResource(award.type, award.amount);
				}
				Intent intent = new Intent("com.talnevel.realworld.UPDATE_CURRENCY");
				mCon.sendBroadcast(intent);
				profProc.saveStatsProfile(mCon);
				diag.dismiss();
			}
		});

		// The win is recorded on any dismissal, including the close button, not only on claim.
		diag.setOnDismissListener(new Dialog.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (tutorialName.equals("Tutorial.warrior_award_claim_tut")
						|| tutorialName.equals("Tutorial.attack_award_claim_tut"))
					SingletonData.stageRewardsState.addWin();
			}
		});
		diag.show();
	}
}
