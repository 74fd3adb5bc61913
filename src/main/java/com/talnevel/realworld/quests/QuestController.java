/*
 * Drives a staged quest list. getQuestsArrForCurrentStage turns the current stage's block of rows
 * in Constants.QUESTS_MAT into QuestTask objects, and checkQuestStatus decides from saved status,
 * profile buildings and progress counters whether each can be claimed. displayDialog shows that
 * list through QuestsBaseAdapter, whose buttons call back into handleQuestButtonClick to open a
 * claim dialog or a gem-skip dialog. Both end in updateListByRemovingAndIncrementingStage, which
 * moves to the next stage once the list empties. The stage number and per-stage counters live in
 * one shared instance and are mirrored in SharedPrefs, and the stage-gated setters at the bottom
 * feed the counters.
 */
package com.talnevel.realworld.quests;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.ProfileProcessor;
import com.talnevel.realworld.R;
import com.talnevel.realworld.Tutorial;
import com.talnevel.realworld.common.AwardTypeAmount;
import com.talnevel.realworld.model.Blacksmith;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;

public class QuestController {
	
	/**
	 * Lazily created by getInstance and never cleared within this class, so the stage and counters
	 * stay in memory for as long as the class is loaded.
	 */
	private static QuestController instance = null;
	
	/**
	 * Zero-based stage index. Stage s covers QUESTS_MAT rows from s*NUM_QUESTS_PER_STAGE up to,
	 * but not including, (s+1)*NUM_QUESTS_PER_STAGE.
	 */
	private int currentStage = 0;
	
	/**
	 * Progress counters for the current stage only. icrementStage zeroes all of them, and each
	 * setter below changes its counter only in the stages named in its condition.
	 */
	private int minor_gold_collection = 0;
	private int gatherer_goo_collection = 0;
	private boolean scoutSent = false;
	private boolean warriorSent = false;
	private boolean banditSent = false;
	private int banditGoldStolen = 0;	
	private int banditGooStolen = 0;
	private boolean scoutPlayer_2_mushrooms = false;
	
	/**
	 * SharedPrefs keys for the fields above. loadAllStats, icrementStage and the setters must use
	 * the same key for each field, or a restart would lose progress.
	 */
	private String questStageKEY = "questStageKEY";
	private String minor_gold_collectionKEY = "minor_gold_collection";
	private String gatherer_goo_collectionKEY = "gatherer_goo_collection";
	private String scoutSentKEY = "scoutSent";
	private String warriorSentKEY = "warriorSent";
	private String banditSentKEY = "banditSent";
	private String banditGoldStolenKEY = "banditGoldStolen";
	private String banditGooStolenKEY = "banditGooStolen";
	private String scoutPlayer_2_mushroomsKEY = "scoutPlayer_2_mushrooms";
	
	/**
	 * Set by displayDialog and read later by the dismiss callbacks and handleQuestButtonClick, so
	 * displayDialog must run before any of those.
	 */
	Tutorial tutorial_m = null;
	/**
	 * The list dialog most recently shown. displayClaimDialog's dismiss listener looks up its
	 * close button here to place the tutorial arrow again.
	 */
	Dialog questDialog = null;
	
	SharedPrefs sharedPrefs;
	
	/**
	 * Read once from MyApplication when the singleton is built, so it keeps whatever
	 * ProfileProcessor was there at that moment.
	 */
	private ProfileProcessor profProc = MyApplication.profProc;
	
	private QuestController(Context ctx) {
		// Keeps the application context instead of the passed one, so this long-lived singleton
		// does not hold on to the caller's Context.
		sharedPrefs = new SharedPrefs(ctx.getApplicationContext());
	}
	
	public static QuestController getInstance(Context ctx) {
		if (instance == null) {
			instance = new QuestController(ctx);
			// Saved progress is loaded only on first creation. Later calls return the same object
			// and ignore their Context.
			instance.loadAllStats();
		}
		
		return instance;
	}
	
	private void loadAllStats() {
		// Each default matches what icrementStage writes for a fresh stage, so a first run with no
		// saved data starts at stage 0 with empty counters.
		currentStage = sharedPrefs.getIntValue(questStageKEY, 0);
		minor_gold_collection = sharedPrefs.getIntValue(minor_gold_collectionKEY, 0);
		gatherer_goo_collection = sharedPrefs.getIntValue(gatherer_goo_collectionKEY, 0);
		scoutSent = sharedPrefs.getBooleanValue(scoutSentKEY, false);
		warriorSent = sharedPrefs.getBooleanValue(warriorSentKEY, false);
		banditSent = sharedPrefs.getBooleanValue(banditSentKEY, false);
		banditGoldStolen = sharedPrefs.getIntValue(banditGoldStolenKEY, 0);
		banditGooStolen = sharedPrefs.getIntValue(banditGooStolenKEY, 0);
		scoutPlayer_2_mushrooms = sharedPrefs.getBooleanValue(scoutPlayer_2_mushroomsKEY, false);
	}
	
	/**
	 * Advances one stage, resets every counter, then writes all of them back so a restart resumes
	 * at the new stage. Without the reset, progress from one stage would count toward a later
	 * stage's thresholds: gold counted in stage 0 would still be there in stage 4.
	 */
	private void icrementStage() {
		currentStage++;
		minor_gold_collection = 0;
		gatherer_goo_collection = 0;
		scoutSent = false;
		warriorSent = false;
		banditSent = false;
		banditGoldStolen = 0;	
		banditGooStolen = 0;
		scoutPlayer_2_mushrooms = false;
		
		sharedPrefs.setIntValue(questStageKEY, currentStage);
		sharedPrefs.setIntValue(minor_gold_collectionKEY, minor_gold_collection);
		sharedPrefs.setIntValue(gatherer_goo_collectionKEY, gatherer_goo_collection);
		sharedPrefs.setBooleanValue(scoutSentKEY, scoutSent);
		sharedPrefs.setBooleanValue(warriorSentKEY, warriorSent);
		sharedPrefs.setBooleanValue(banditSentKEY, banditSent);
		sharedPrefs.setIntValue(banditGoldStolenKEY, banditGoldStolen);
		sharedPrefs.setIntValue(banditGooStolenKEY, banditGooStolen);
		sharedPrefs.setBooleanValue(scoutPlayer_2_mushroomsKEY, scoutPlayer_2_mushrooms);
	}
	
	/**
	 * Counts the listed quests whose computed status is CLAIM. Returns 0 once the stage index runs
	 * past the quest table.
	 */
	public int getNumUnclaimedQuests() {
		int count = 0;
		ArrayList<QuestTask> quests_arr = getQuestsArrForCurrentStage();
		if (quests_arr == null) {
			return count;
		}
		for (QuestTask quest : quests_arr) {
			if (quest.status == Constants.QUEST_STATUS.CLAIM) {
				count++;
			}
		}
		
		return count;
	}
	
	/**
	 * Builds and shows the quest list dialog for the current stage. While the second tutorial is
	 * unfinished, it also places the claim and close tutorial arrows. The Tutorial passed in is
	 * kept in tutorial_m for later callbacks.
	 */
	public void displayDialog(final Context ctx, Tutorial tutorial) {
		tutorial_m = tutorial;
		
		questDialog = new Dialog(ctx);
		questDialog.setContentView(R.layout.diag_quests);
		questDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		ImageButton ibClose = (ImageButton) questDialog.findViewById(R.id.ibCloseDialog);
		ibClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tutorial_m.handleTutorialStepAcheived("Tutorial.quest_cancel_tut");
				questDialog.dismiss();				
			}
		});
		
		// Reports the cancel tutorial step on any dismissal, not only on a click of the close
		// button.
		questDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				tutorial_m.handleTutorialStepAcheived("Tutorial.quest_cancel_tut");
			}
		});
		
		// The back key and outside touches do not close the dialog, so the close button is the
		// only way out.
		questDialog.setCancelable(false);
		
		ListView lv = (ListView) questDialog.findViewById(R.id.lvQuests);
		
		ArrayList<QuestTask> quests_arr = getQuestsArrForCurrentStage();
		// Null means the stage index is past the end of QUESTS_MAT. Only the completion toast
		// appears, and the dialog is never shown.
		if (quests_arr == null) {
			questsFinished(ctx);
		} else {
			// An empty list means every quest of this stage has a stored status other than CLAIM
			// or SKIP. The stage is then advanced once and the next stage's quests are loaded
			// before showing.
			if (quests_arr.isEmpty()) {
				icrementStage();
				quests_arr = getQuestsArrForCurrentStage();
			}
			QuestsBaseAdapter adapter = new QuestsBaseAdapter(ctx, this, quests_arr);
			lv.setAdapter(adapter);
			questDialog.show();
			
			if (!tutorial_m.isTutorial2_Done()) {
				//claim
				View ref = questDialog.findViewById(R.id.vRefPoint);
				RelativeLayout rl = (RelativeLayout) questDialog.findViewById(R.id.rlRoot);
				tutorial_m.handleTutorialStepShow(ref, "Tutorial.quests_claim_tut", R.string.quests_claim_tut, Constants.ARROW_SIDE.RIGHT, rl);
				
				//close
				ImageButton ibCloseRef = (ImageButton) questDialog.findViewById(R.id.ibCloseDialog);
				// The close arrow is anchored 200 dp left of the close button's left edge, at its
				// top. dim is passed as {0, 0}.
				int[] loc = {ibCloseRef.getLeft()-(int)Util.convertDpToPixel(200, ctx), ibCloseRef.getTop()};
				int[] dim = new int[2];
				FrameLayout fl = (FrameLayout) questDialog.findViewById(R.id.flRoot);
				tutorial_m.handleTutorialStepShow(loc, dim, "Tutorial.quest_cancel_tut", R.string.quest_cancel_tut, Constants.ARROW_SIDE.RIGHT, fl);
			}
		}
	}
	
	/**
	 * Shows one quest's reward breakdown. On confirm it pays the rewards, persists the claim and
	 * removes the quest from the list.
	 */
	private void displayClaimDialog(final Context ctx, final QuestsBaseAdapter adapter,
			final QuestTask quest) {
		final Dialog diag = new Dialog(ctx);
		diag.setContentView(R.layout.diag_quest_claim);
		diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		ImageButton ibClose = (ImageButton)diag.findViewById(R.id.ibCloseDialog);
		ibClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				diag.dismiss();
			}
		});
		
		TextView[] tvQuestRewards = {
				(TextView) diag.findViewById(R.id.tvQuestReward1),
				(TextView) diag.findViewById(R.id.tvQuestReward2),
				(TextView) diag.findViewById(R.id.tvQuestReward3)
				};
		
		// Quests built by getQuestsArrForCurrentStage carry exactly three rewards, one for each
		// text view here.
		for (int i = 0; i < quest.rewards.size(); i++) {
			AwardTypeAmount award = quest.rewards.get(i);
			tvQuestRewards[i].setText(""+award.amount);
			// A type other than the three checked below leaves the drawable null, which clears the
			// icon above the amount.
			Drawable rewardImageDrawable = null;
			// award types: 1 gold, 2 goo, 3 gems
			if (award.type == Constants.RESOURCE_TYPE.GOLD) {
				rewardImageDrawable = ctx.getResources().getDrawable( R.drawable.gold_icon );
			} else if (award.type == Constants.RESOURCE_TYPE.ELIXER) {
				rewardImageDrawable = ctx.getResources().getDrawable( R.drawable.goo_icon );
			} else if (award.type == Constants.RESOURCE_TYPE.GEM) {
				rewardImageDrawable = ctx.getResources().getDrawable( R.drawable.gem_icon );
			}
			tvQuestRewards[i].setCompoundDrawablesWithIntrinsicBounds(null, rewardImageDrawable, null, null);
		}
		
		Button bQuestClaimReward = (Button) diag.findViewById(R.id.bQuestClaimReward);
		bQuestClaimReward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the claimed status under the quest's key. checkQuestStatus reads that key
				// back before testing any live condition.
				sharedPrefs.setIntValue("quest_id_"+quest.id, Constants.QUEST_STATUS.CLAIMED);
				
				for (AwardTypeAmount award : quest.rewards) {
					profProc.addResource(award.type, award.amount);
				}
				
				// Runs before the currency broadcast and the profile save. If this was the last
				// listed quest, it also moves to the next stage.
				updateListByRemovingAndIncrementingStage(adapter, quest);
				
				// Tells receivers that resource totals changed, so currency displays can refresh.
				ctx.sendBroadcast(new Intent("com.talnevel.realworld.UPDATE_CURRENCY"));
				
				// Saved after the resources were added, so a restart keeps the payout.
				profProc.saveStatsProfile(ctx);
				
				diag.dismiss();
			}
		});
		
		diag.show();
		
		// Registered after show(). It fires whether the reward was claimed or the dialog was only
		// closed, and it places the close arrow on the list dialog again while the second tutorial
		// is unfinished.
		diag.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (!tutorial_m.isTutorial2_Done()) {
					ImageButton ibClose = (ImageButton) questDialog.findViewById(R.id.ibCloseDialog);
					int[] loc = {ibClose.getLeft()-(int)Util.convertDpToPixel(200, ctx), ibClose.getTop()};
					int[] dim = new int[2];
					FrameLayout fl = (FrameLayout) questDialog.findViewById(R.id.flRoot);
					tutorial_m.handleTutorialStepShow(loc, dim, "Tutorial.quest_cancel_tut", R.string.quest_cancel_tut, Constants.ARROW_SIDE.RIGHT, fl);
				}
			}
		});
	}
	
	/**
	 * Offers to finish a quest for one gem instead of meeting its condition. No rewards are paid
	 * on this path.
	 */
	private void displaySkipDialog(Context ctx, final QuestsBaseAdapter adapter,
			final QuestTask quest) {
		final Dialog diag = new Dialog(ctx);
		diag.setContentView(R.layout.diag_gems_usage);
		diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		TextView tvGemsMsg = (TextView) diag.findViewById(R.id.tvGemsMsg);
		tvGemsMsg.setText(R.string.gems_needed_quest_msg);
		
		Button bUse = (Button) diag.findViewById(R.id.bUse);
		bUse.setText("1");
		bUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a gem to spend, the quest stays as it is.
				if (!profProc.deductGems(1)) {
					Toast.makeText(ctx, "Not enough gems", Toast.LENGTH_SHORT).show();
					diag.dismiss();
					return;
				}
				
				// Stores status 3 under the same "quest_id_" key that the claim path uses. The
				// broadcast then reports the gem deduction.
				sharedPrefs.setIntValue("quest_id_"+quest.id, 3);
				ctx.sendBroadcast(new Intent("com.talnevel.realworld.UPDATE_CURRENCY"));
				
				updateListByRemovingAndIncrementingStage(adapter, quest);
				
				diag.dismiss();
			}
		});
		
		diag.show();
	}

	/**
	 * Called from QuestsBaseAdapter's row button. displayDialog must have run first, because the
	 * claim path uses tutorial_m.
	 */
	public void handleQuestButtonClick(Context ctx, QuestsBaseAdapter adapter, QuestTask quest, boolean claim) {
		// claim the reward, otherwise show the skip dialog
		if (claim) {
			tutorial_m.handleTutorialStepAcheived("Tutorial.quests_claim_tut");
			displayClaimDialog(ctx, adapter, quest);
			
			Util.logToast(ctx, "DailyTaskController", "Claiming", Toast.LENGTH_SHORT);			
		} else {
			displaySkipDialog(ctx, adapter, quest);
			
			Util.logToast(ctx, "DailyTaskController", "Skipping", Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Removes the handled quest. When none are left, it advances one stage and swaps that stage's
	 * quests into the same adapter; past the last stage it shows the completion toast and installs
	 * an empty list. The new stage's list is not checked for emptiness here; displayDialog does
	 * that the next time it opens.
	 */
	private void updateListByRemovingAndIncrementingStage(QuestsTasksBaseAdapter adapter, QuestTask quest) {
		adapter.removeQuest(quest);
		ArrayList<QuestTask> quests_arr = adapter.getQuestsTasksArr();
		if (quests_arr.isEmpty()) {
			icrementStage();
			quests_arr = getQuestsArrForCurrentStage();
			if (quests_arr == null) {
				questsFinished(adapter.getContext());
				quests_arr = new ArrayList<QuestTask>();
			}
			adapter.setQuestArr(quests_arr);
		}
		// Notifies in every case, so the removed row disappears even when the stage stays the
		// same.
		adapter.notifyDataSetChanged();
	}
	
	private void questsFinished(Context ctx) {
		Toast.makeText(ctx, ctx.getString(R.string.quests_completed_msg), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Returns null once the stage starts past the table. Otherwise it returns a list that may be
	 * empty.
	 */
	ArrayList<QuestTask> getQuestsArrForCurrentStage() {
		// Example: in stage 2 this reads rows 2*NUM_QUESTS_PER_STAGE through
		// 3*NUM_QUESTS_PER_STAGE-1.
		int questIndex = currentStage*Constants.NUM_QUESTS_PER_STAGE;
		int maxQuestIndex = questIndex+Constants.NUM_QUESTS_PER_STAGE;
		
		// Only the start row is bounds-checked, so the table needs a whole block of
		// NUM_QUESTS_PER_STAGE rows for every stage that starts inside it.
		if (questIndex >= Constants.QUESTS_MAT.length) {
			return null;
		}
		
		ArrayList<QuestTask> quests_arr = new ArrayList<QuestTask>();
		
		for ( ; questIndex<maxQuestIndex; questIndex++) {
			int[] qst = Constants.QUESTS_MAT[questIndex];
			
			QuestTask quest = new QuestTask();
			// Row layout is the id, the description string resource, then three encoded reward
			// amounts. The first amount also picks the main reward icon.
			quest.id = qst[0];
			quest.descriptionResId = qst[1];
			quest.calculateMainReward(qst[2]);
			
			quest.calculateAmounts(qst[2], qst[3], qst[4]);
			quest.status = checkQuestStatus(quest.id);
			
			// Only CLAIM and SKIP quests are listed. A quest stored with any other status is
			// dropped.
			if (quest.status == Constants.QUEST_STATUS.CLAIM ||
					quest.status == Constants.QUEST_STATUS.SKIP) {
				quests_arr.add(quest);
			}
		}
		
		return quests_arr;
	}
	
	// quest status: 0 in progress, 1 ready to claim, 3 done
	private int checkQuestStatus(int questId) {
		// A stored value other than SKIP is returned unchanged. Only a quest still at SKIP,
		// including one never saved, has its condition tested live, and a met condition yields
		// CLAIM without being written back.
		int questStatus = sharedPrefs.getIntValue("quest_id_"+questId, Constants.QUEST_STATUS.SKIP);
		if (questStatus == Constants.QUEST_STATUS.SKIP) {
			// Ids without a case keep SKIP. Building checks read the profile at call time, while
			// counter checks read the stage-local fields, which grow only while their setter's
			// stage matches.
			switch (questId) {
			case 1:
				ArrayList<BuildingDetails> buildArr = profProc
						.getProfile().getBuildingsByBuildId(CharactersConstants.GNOME.MINER_DETAILS.MINER);
				if (buildArr.size() >= 2) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;
				
			case 2:
				buildArr = profProc
						.getProfile().getBuildingsByBuildId(CharactersConstants.GNOME.GATHERER_DETAILS.GATHERER);
				if (buildArr.size() >= 2) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;
			
			case 3:
				// Example: after setMinor_gold_collectionByAdd(6) and then (4) in stage 0, the
				// counter is 10, which meets this threshold.
				if (minor_gold_collection >= 10) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;
			case 4:
				if (gatherer_goo_collection >= 10) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;
				
			case 5:			
				buildArr = profProc
						.getProfile().getBuildingsByBuildId(CharactersConstants.GNOME.SCOUT_DETAILS.SCOUT);
				if (!buildArr.isEmpty()) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;
			 case 6:			
				if (scoutSent) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;	
				
			case 7:
				// Counts guardian characters from ProfileProcessor rather than buildings.
				ArrayList<CharacterDetail> guardians = profProc.getGuardiansOnly();
				if (guardians.size() >= 2) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;
				
			case 8:				
				if (warriorSent) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;
				
			case 9:				
				if (banditSent) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;
				
			case 10:
				if (banditGoldStolen >= 100) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;
			case 11:
				if (profProc.getAvatarLevel() >= 2) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;	
				
			case 12:				
				buildArr = profProc
						.getProfile().getBuildingsByBuildId(CharactersConstants.GNOME.GATHERER_DETAILS.GATHERER);
				// Needs at least two gatherers at level 1 or higher.
				int count = 0;
				for (BuildingDetails buildDet : buildArr) {
					if (buildDet.getLevel() >= 1) {
						count++;
					}
				}
				if (count >= 2) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;
				
			case 13:			
				if (gatherer_goo_collection >= 100) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;

			case 14:			
				buildArr = profProc
						.getProfile().getBuildingsByBuildId(CharactersConstants.GNOME.BLACKSMITH_DETAILS.BLACKSMITH);
				if (!buildArr.isEmpty()) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;	
			
			case 15:			
				buildArr = profProc
						.getProfile().getBuildingsByBuildId(CharactersConstants.GNOME.BLACKSMITH_DETAILS.BLACKSMITH);
				if (!buildArr.isEmpty()) {
					// Only the first blacksmith building is checked, and its first character must be a
					// Blacksmith or the cast fails; while first being built it has none yet.
					Blacksmith blacksmith = (Blacksmith) buildArr.get(0).getFirstCharacter();
					if (blacksmith != null && blacksmith.getArmorLevel() >= 1) {
						questStatus = Constants.QUEST_STATUS.CLAIM;
					}
				}
				break;
			case 16:			
				buildArr = profProc
						.getProfile().getBuildingsByBuildId(CharactersConstants.GNOME.BLACKSMITH_DETAILS.BLACKSMITH);
				if (!buildArr.isEmpty()) {
					// Same first-building, first-character check as case 15, but it tests the
					// sword level instead of the armor level.
					Blacksmith blacksmith = (Blacksmith) buildArr.get(0).getFirstCharacter();
					if (blacksmith != null && blacksmith.getSwordLevel() >= 1) {
						questStatus = Constants.QUEST_STATUS.CLAIM;
					}
				}
				break;
				
			case 17:			
				buildArr = profProc
						.getProfile().getBuildingsByBuildId(CharactersConstants.GNOME.SCOUT_DETAILS.SCOUT);
				// Any single scout house at level 1 or higher is enough.
				for (BuildingDetails buildDet : buildArr) {
					if (buildDet.getLevel() >= 1) {
						questStatus = Constants.QUEST_STATUS.CLAIM;
						break;
					}
				}
				break;
			
			case 18:			
				if (scoutPlayer_2_mushrooms) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;

			case 19:			
				if (banditGooStolen >= 150) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;	

			case 20:			
				if (minor_gold_collection >= 200) {
					questStatus = Constants.QUEST_STATUS.CLAIM;
				}
				break;	
			}
		}
		
		return questStatus;
	}

	/**
	 * Adds to the gold counter only in stages 0 and 4, and saves it on every add. In other stages
	 * the amount is dropped, not kept for later. Quests 3 and 20 read this counter, at 10 and 200.
	 */
	public void setMinor_gold_collectionByAdd(int amtToAdd) {
		if (currentStage == 0 || currentStage == 4) {
			minor_gold_collection += amtToAdd;
			sharedPrefs.setIntValue(minor_gold_collectionKEY, minor_gold_collection);
		}
	}

	/**
	 * Counts only in stages 0 and 3, for quests 4 and 13.
	 */
	public void setGatherer_goo_collectionByAdd(int amtToAdd) {
		if (currentStage == 0 || currentStage == 3) {
			gatherer_goo_collection += amtToAdd;
			sharedPrefs.setIntValue(gatherer_goo_collectionKEY, gatherer_goo_collection);
		}
	}

	/**
	 * Takes effect only in stage 1 and feeds quest 6. A later call with false clears the flag
	 * again.
	 */
	public void setScoutSent(boolean scoutSent) {
		if (currentStage == 1) {
			this.scoutSent = scoutSent;
			sharedPrefs.setBooleanValue(scoutSentKEY, scoutSent);
		}
	}

	/**
	 * Takes effect only in stage 1 and feeds quest 8.
	 */
	public void setWarriorSent(boolean warriorSent) {
		if (currentStage == 1) {
			this.warriorSent = warriorSent;
			sharedPrefs.setBooleanValue(warriorSentKEY, warriorSent);
		}
	}

	/**
	 * Takes effect only in stage 2 and feeds quest 9.
	 */
	public void setBanditSent(boolean banditSent) {
		if (currentStage == 2) {
			this.banditSent = banditSent;
			sharedPrefs.setBooleanValue(banditSentKEY, banditSent);
		}
	}

	/**
	 * Accumulates only in stage 2. Quest 10 needs a total of 100, for example 60 and then 40.
	 */
	public void setBanditGoldStolenByAdd(int banditGoldStolen) {
		if (currentStage == 2) {
			this.banditGoldStolen += banditGoldStolen;
			sharedPrefs.setIntValue(banditGoldStolenKEY, this.banditGoldStolen);
		}
	}

	/**
	 * Accumulates only in stage 4. Quest 19 needs a total of 150.
	 */
	public void setBanditGooStolenByAdd(int banditGooStolen) {
		if (currentStage == 4) {
			this.banditGooStolen += banditGooStolen;
			sharedPrefs.setIntValue(banditGooStolenKEY, this.banditGooStolen);
		}
	}

	/**
	 * Takes effect only in stage 4 and feeds quest 18.
	 */
	public void setScoutPlayer_2_mushrooms(boolean scoutPlayer_2_mushrooms) {
		if (currentStage == 4) {
			this.scoutPlayer_2_mushrooms = scoutPlayer_2_mushrooms;
			sharedPrefs.setBooleanValue(scoutPlayer_2_mushroomsKEY, scoutPlayer_2_mushrooms);
		}
	}
}
