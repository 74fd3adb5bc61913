/*
 * Tracks daily progress counters, stores them in SharedPrefs under the current day, and shows the
 * day's tasks in a dialog where finished ones can be claimed for a resource reward. getInstance
 * returns one shared controller and reloads the counters on every call, resetting them all when
 * the stored day is not today. Game code feeds progress through the add and set methods at the
 * bottom, and getTasksForToday turns the counters into QuestTask statuses against fixed
 * thresholds. displayDialog must run before handleQuestButtonClick, because the claim flow reads
 * the tutorial and task dialog it stores.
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
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DailyTaskController 
{
	// Variables
	private static DailyTaskController instance = null;
	/**
	 * Progress counters for the current day, compared with the thresholds in checkQuestStatus and
	 * mirrored to SharedPrefs on every change.
	 */
	private int minor_gold_collection = 0, gatherer_goo_collection = 0, scoutSent = 0, banditSent = 0;
	private int minor_gold_spend = 0, gatherer_goo_spend = 0,gem_spend = 0;
	private boolean upgradeBuilding = false;
	private String minor_gold_collectionKEY = "DT_minor_gold_collection", gatherer_goo_collectionKEY = "DT_gatherer_goo_collection", scoutSentKEY = "DT_scoutSent", banditSentKEY = "DT_banditSent";
	private String minor_gold_spendKEY = "DT_minor_gold_spend", gatherer_goo_spendKEY = "DT_gatherer_goo_spend";
	private String gem_spendKEY = "DT_gem_spend", upgradeBuildingKEY = "DT_upgradeBuilding", tasksDateKEY = "DT_tasksDate";
	/**
	 * Day the counters belong to, formatted as yyyy/MM/dd; a mismatch with today triggers a full
	 * reset.
	 */
	private String tasksDate;
	/**
	 * Set by displayDialog and read later by the close, dismiss and claim handlers, so it is null
	 * until a dialog has been shown.
	 */
	Tutorial tutorial_m = null;
	/**
	 * Kept so the claim dialog's dismiss listener can find the close button of the task list and
	 * place the tutorial arrow again.
	 */
	Dialog tasksDialog = null;
    private ProfileProcessor profProc = MyApplication.profProc;
    
	SharedPrefs sharedPrefs;
	
	private DailyTaskController(Context ctx)
	{
		sharedPrefs = new SharedPrefs(ctx.getApplicationContext());
	}
	
	/**
	 * Reloading on every call, not only on creation, lets a controller kept alive past midnight
	 * pick up the new day's reset the next time it is fetched.
	 */
	public static DailyTaskController getInstance(Context ctx)
	{
		if(instance == null) 
		{
			instance = new DailyTaskController(ctx);
		}
		instance.loadAllStats();
		return instance;
	}

	private void loadAllStats()
	{
		tasksDate = sharedPrefs.getStringValue(tasksDateKEY, null);
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
		String todaysDateStr = df.format(Calendar.getInstance().getTime());
		
		// A missing date means nothing has been stored yet, so this is handled like a new day.
		if(tasksDate == null)
		{
			reloadTasks();
		}
		else
		{	
			// Plain string comparison works because both sides use the same yyyy/MM/dd format, so
			// any change of day, month or year makes them differ.
			if(todaysDateStr.equals(tasksDate))
			{
				minor_gold_collection = sharedPrefs.getIntValue(minor_gold_collectionKEY, 0);
				gatherer_goo_collection = sharedPrefs.getIntValue(gatherer_goo_collectionKEY,0);
				scoutSent = sharedPrefs.getIntValue(scoutSentKEY, 0);
				banditSent = sharedPrefs.getIntValue(banditSentKEY, 0);
				minor_gold_spend = sharedPrefs.getIntValue(minor_gold_spendKEY, 0);
				gatherer_goo_spend = sharedPrefs.getIntValue(gatherer_goo_spendKEY, 0);
				gem_spend = sharedPrefs.getIntValue(gem_spendKEY,0);
				upgradeBuilding = sharedPrefs.getBooleanValue(upgradeBuildingKEY,false);
			}
			else
			{
				reloadTasks();
			}
		}
	}
	
	/**
	 * Zeroes every counter and writes the zeros and today's date back, so a restart on the same
	 * day loads the reset values instead of yesterday's.
	 */
	private void reloadTasks()
	{
		minor_gold_collection = 0; gatherer_goo_collection = 0; scoutSent = 0; banditSent = 0; minor_gold_spend = 0;
		gatherer_goo_spend = 0; gem_spend = 0; upgradeBuilding = false;
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
		tasksDate = df.format(Calendar.getInstance().getTime());
			
		sharedPrefs.setIntValue(minor_gold_collectionKEY,minor_gold_collection);
		sharedPrefs.setIntValue(gatherer_goo_collectionKEY,gatherer_goo_collection);
		sharedPrefs.setIntValue(scoutSentKEY,scoutSent);
		sharedPrefs.setIntValue(banditSentKEY,banditSent);
		sharedPrefs.setIntValue(minor_gold_spendKEY,minor_gold_spend);
		sharedPrefs.setIntValue(gatherer_goo_spendKEY,gatherer_goo_spend);
		sharedPrefs.setIntValue(gem_spendKEY,gem_spend);
		sharedPrefs.setBooleanValue(upgradeBuildingKEY,upgradeBuilding);
		sharedPrefs.setStringValue(tasksDateKEY, tasksDate);

		// Clears the stored status of task ids 1 to 10, which also wipes yesterday's claimed flags
		// and makes those tasks eligible again.
		for(int taskCount = 1; taskCount <= 10; taskCount++)
		{
			sharedPrefs.setIntValue("dailytask_id_" + taskCount, 0);
		}
	}

    /**
     * Counts the tasks whose threshold has been met today but whose reward has not been taken yet.
     */
    public int getNumUnclaimedTasks()
    {
        int count = 0;
        ArrayList<QuestTask> quests_arr = getTasksForToday();

        for (QuestTask task : quests_arr)
            if (task.status == Constants.QUEST_STATUS.CLAIM)
                count++;

        return count;
    }
	
	public Dialog displayDialog(final Context ctx, final Tutorial tutorial)
	{
       // Later handlers use this field rather than the parameter, so every open dialog reports to
       // the most recently passed tutorial.
       tutorial_m = tutorial; // Save for when dismissing
		tasksDialog = new Dialog(ctx);
		tasksDialog.setContentView(R.layout.diag_quests);
		tasksDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		ImageButton ibClose = (ImageButton)tasksDialog.findViewById(R.id.ibCloseDialog);
		ibClose.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				tutorial_m.handleTutorialStepAcheived("Tutorial.dailytasks_cancel_tut");
				tasksDialog.dismiss();
			}
		});

       // Runs however the dialog closes, including after the close button's own handler has
       // already reported the same step.
       tasksDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
       {
			@Override
			public void onDismiss(DialogInterface dialog)
          {
            tutorial_m.handleTutorialStepAcheived("Tutorial.dailytasks_cancel_tut");
          }
       });

       // Back and outside taps are ignored, leaving the close button as the only way out.
       tasksDialog.setCancelable(false);
		TextView tvQuestTitle = (TextView)tasksDialog.findViewById(R.id.tvQuestTitle);
		tvQuestTitle.setText("Daily Tasks");

		ListView lv = (ListView)tasksDialog.findViewById(R.id.lvQuests);
		ArrayList<QuestTask> tasks_arr = getTasksForToday();
	    final DailyTasksBaseAdapter adapter = new DailyTasksBaseAdapter(ctx, this, tasks_arr);
	    lv.setAdapter(adapter);
	    tasksDialog.show();

	    // Tutorial 
	    if (!tutorial_m.isTutorial2_Done())
       {
	       View ref = tasksDialog.findViewById(R.id.vRefPoint);
          RelativeLayout rl = (RelativeLayout) tasksDialog.findViewById(R.id.rlRoot); 
	       tutorial_m.handleTutorialStepShow(ref, "Tutorial.dailytasks_claim_tut", R.string.dailytasks_claim_tut, Constants.ARROW_SIDE.RIGHT, rl);

	       ibClose = (ImageButton)tasksDialog.findViewById(R.id.ibCloseDialog);
	       // Places the cancel hint 200 dp to the left of the close button at the same top; the
	       // dimension array is left as zeros.
	       int[] loc = new int[] { ibClose.getLeft() - (int)Util.convertDpToPixel(200, ctx), ibClose.getTop() };
	       int[] dim = new int[2];
	       FrameLayout fl = (FrameLayout) tasksDialog.findViewById(R.id.flRoot);
	       
			tutorial_m.handleTutorialStepShow(loc, dim, "Tutorial.dailytasks_cancel_tut", R.string.dailytasks_cancel_tut, Constants.ARROW_SIDE.RIGHT, fl);
       }
	    
	    return tasksDialog;
	}

	/**
	 * Shows only the first reward of the task, in the middle text view with an icon chosen by
	 * resource type; an unmatched type leaves the icon empty.
	 */
	private void displayClaimDialog(final Context ctx, final DailyTasksBaseAdapter adapter, final QuestTask quest)
	{
		final Dialog diag = new Dialog(ctx);
		diag.setContentView(R.layout.diag_quest_claim);
		diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		final ImageButton ibClose = (ImageButton)diag.findViewById(R.id.ibCloseDialog);
		ibClose.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				diag.dismiss();
			}
		});
		
		TextView tvQuestReward1 = (TextView)diag.findViewById(R.id.tvQuestReward1);
		tvQuestReward1.setVisibility(View.INVISIBLE);
		
		TextView tvQuestReward3 = (TextView)diag.findViewById(R.id.tvQuestReward3);
		tvQuestReward3.setVisibility(View.INVISIBLE);
		
		TextView tvQuestReward2 = (TextView)diag.findViewById(R.id.tvQuestReward2);
		if (quest.rewards.size() > 0)
      {
      	AwardTypeAmount award = quest.rewards.get(0);
      	tvQuestReward2.setText("" + award.amount);
      	Drawable rewardImageDrawable = null;
      	
      	if (award.type == Constants.RESOURCE_TYPE.GOLD)
      		rewardImageDrawable = ctx.getResources().getDrawable(R.drawable.gold_icon);
      	else if (award.type == Constants.RESOURCE_TYPE.ELIXER)
      		rewardImageDrawable = ctx.getResources().getDrawable(R.drawable.goo_icon);
      	else if (award.type == Constants.RESOURCE_TYPE.GEM)
      		rewardImageDrawable = ctx.getResources().getDrawable(R.drawable.gem_icon);
      			
      	tvQuestReward2.setCompoundDrawablesWithIntrinsicBounds(null, rewardImageDrawable, null, null);
      }
		
		Button bQuestClaimReward = (Button)diag.findViewById(R.id.bQuestClaimReward);
		bQuestClaimReward.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// save "claimed" status
				sharedPrefs.setIntValue("dailytask_id_" + quest.id, Constants.QUEST_STATUS.CLAIMED);
				
				// assign reward 
		    	if (quest.rewards.size() > 0)
	          {
		    		AwardTypeAmount award = quest.rewards.get(0);
		    		
		    		profProc.addResource(award.type, award.amount);
	          }
		    	
		    	// Removes the row at once so the same task cannot be claimed twice from the open
		    	// list.
		    	updateListByRemovingTask(adapter, quest);
		    	
		    	// The broadcast tells currency displays to refresh, and the profile is saved so
		    	// the added resource survives a restart.
		    	ctx.sendBroadcast(new Intent("com.talnevel.realworld.UPDATE_CURRENCY"));
		    	profProc.saveStatsProfile(ctx);
				diag.dismiss();
			}
		});
		
		diag.show();

      // After the claim dialog closes, the tutorial arrow toward the task list's close button is
      // shown again while the second tutorial is unfinished.
      diag.setOnDismissListener(new DialogInterface.OnDismissListener()
      {
			@Override
			public void onDismiss(DialogInterface dialog)
         {
			  // Tutorial 
	    	  if (!tutorial_m.isTutorial2_Done())
		       {
		       	ImageButton ibClose = (ImageButton)tasksDialog.findViewById(R.id.ibCloseDialog);
		       	int[] loc = new int[] { ibClose.getLeft() - (int)Util.convertDpToPixel(200, ctx), ibClose.getTop() };
		       	int[] dim = new int[2];
		       	FrameLayout fl = (FrameLayout) tasksDialog.findViewById(R.id.flRoot);
				tutorial_m.handleTutorialStepShow(loc, dim, "Tutorial.dailytasks_cancel_tut", R.string.dailytasks_cancel_tut, Constants.ARROW_SIDE.RIGHT, fl);
		       }
         }
      });
      
		return;
	}
	
	public void handleQuestButtonClick(Context ctx, final DailyTasksBaseAdapter adapter, final QuestTask task)
	{
      tutorial_m.handleTutorialStepAcheived("Tutorial.dailytasks_claim_tut");
      displayClaimDialog(ctx, adapter, task);
		// The toast appears when the claim dialog opens, before the reward button is pressed.
		Util.logToast(ctx, "DailyTaskController", "Claimed", Toast.LENGTH_SHORT);
	}
	
	private void updateListByRemovingTask(DailyTasksBaseAdapter adapter, QuestTask task)
	{
		adapter.removeQuest(task);
		adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Builds fresh QuestTask objects from each row of DAILY_TASKS_MAT (id, description resource,
	 * reward base) and keeps only tasks that are unfinished (0) or ready to claim.
	 */
	ArrayList<QuestTask> getTasksForToday()
	{
		int maxQuestIndex = Constants.DAILY_TASKS_MAT.length;
		ArrayList<QuestTask> tasks_arr = new ArrayList<QuestTask>();
		
		for (int questIndex = 0; questIndex < maxQuestIndex; questIndex++)
		{
			int[] questInfo = Constants.DAILY_TASKS_MAT[questIndex];
			QuestTask quest = new QuestTask();
			
			quest.id = questInfo[0];
			quest.descriptionResId = questInfo[1];
			quest.calculateMainReward(questInfo[2]);
			quest.calculateAmounts(questInfo[2], 0, 0);
			quest.status = checkQuestStatus(quest.id);
			
			if (quest.status == Constants.QUEST_STATUS.CLAIM || quest.status == 0)
				tasks_arr.add(quest);
		}
		
		return tasks_arr;
	}
	
	/**
	 * A stored non-zero status is returned as is; only a stored 0 is compared with the counters,
	 * and the resulting CLAIM is returned without being written back. Ids with no case below keep
	 * 0.
	 */
	private int checkQuestStatus(int questId) 
	{
		// Get current status of daily task
		int questStatus = sharedPrefs.getIntValue("dailytask_id_" + questId, 0);
		
		// Try to recalculate status only while it's still not achieved
		if (questStatus == 0)
		{
			switch(questId)
			{
				case 1:
					// Example: adding 600 and then 500 gives 1100, which reaches 1000 and makes
					// task 1 claimable the next time the list is built.
					if(minor_gold_collection >= 1000)
					{
						questStatus = Constants.QUEST_STATUS.CLAIM;
					}
					break;
				case 2:
					if(gatherer_goo_collection >= 1000)
					{
						questStatus = Constants.QUEST_STATUS.CLAIM;
					}
					break;
	
				case 3:
					if(banditSent >= 3)
					{
						questStatus = Constants.QUEST_STATUS.CLAIM;
					}
					break;
				case 4:
					if (scoutSent >= 3)
					{
						questStatus = Constants.QUEST_STATUS.CLAIM;
					}
					break;
				case 7:
					if(minor_gold_spend >= 1000)
					{
						questStatus = Constants.QUEST_STATUS.CLAIM;
					}
					break;
				case 8:
					if(gatherer_goo_spend >= 1000)
					{
						questStatus = Constants.QUEST_STATUS.CLAIM;
					}
					break;
				case 9:
					// Gem spending uses a far smaller threshold than the gold and goo tasks.
					if(gem_spend >= 10)
					{
						questStatus = Constants.QUEST_STATUS.CLAIM;
					}
					break;
				case 10:
					if (upgradeBuilding)
					{
						questStatus = Constants.QUEST_STATUS.CLAIM;
					}
					break;
			}
		}
		
		return questStatus;
	}
	
	// Task items related methods.
	
	public void setMinor_gold_collectionByAdd(int amtToAdd) 
	{
		// Each adder writes the new total at once, so progress survives the app being killed
		// mid-day.
		this.minor_gold_collection += amtToAdd;
		sharedPrefs.setIntValue(minor_gold_collectionKEY, minor_gold_collection);
	}
	
	public void setGatherer_goo_collectionByAdd(int amtToAdd) 
	{
		this.gatherer_goo_collection += amtToAdd;
		sharedPrefs.setIntValue(gatherer_goo_collectionKEY,gatherer_goo_collection);
	}
	
	public void setAddBanditSent(int banditSentNum) 
	{
		this.banditSent += banditSentNum;
		sharedPrefs.setIntValue(banditSentKEY,banditSent);
	}
	
	public void setAddScoutSent(int scoutSentNum) 
	{
		this.scoutSent += scoutSentNum;
		sharedPrefs.setIntValue(scoutSentKEY,scoutSent);
	}
	
	public void setMinor_gold_spendByAdd(int amtToAdd) 
	{
		this.minor_gold_spend += amtToAdd;
		sharedPrefs.setIntValue(minor_gold_spendKEY,minor_gold_spend);
	}
	
	public void setGatherer_goo_spendByAdd(int amtToAdd) 
	{
		this.gatherer_goo_spend += amtToAdd;
		sharedPrefs.setIntValue(gatherer_goo_spendKEY,gatherer_goo_spend);
	}
	
	public void setGem_spendByAdd(int amtToAdd) 
	{
		this.gem_spend += amtToAdd;
		sharedPrefs.setIntValue(gem_spendKEY,gem_spend);
	}
	
	/**
	 * Unlike the counters, this overwrites the flag, so passing false clears earlier progress on
	 * task 10.
	 */
	public void setUpgradedBuilding(boolean buildingUpg) 
	{
		this.upgradeBuilding = buildingUpg;
		sharedPrefs.setBooleanValue(upgradeBuildingKEY,upgradeBuilding);
	}
}
