/*
 * Binds daily task rows to the shared quest row layout, hiding the extra reward images and showing
 * a Claim button only for tasks that are ready. A click goes to
 * DailyTaskController.handleQuestButtonClick, which opens the claim dialog and, on claim, calls
 * back into this adapter to drop the row.
 */
package com.talnevel.realworld.quests;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talnevel.realworld.R;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;

//This is the main base adapter for the list of tasks that are available in the dialog.
public class DailyTasksBaseAdapter extends QuestsTasksBaseAdapter
{
	private DailyTaskController taskController;

	public DailyTasksBaseAdapter(Context context, DailyTaskController controller, ArrayList<QuestTask> quests_arr) 
	{
		super(context, quests_arr);
		
		taskController = controller;
	}
	
	@Override
	protected View populateView(final QuestTask task, View convertView) 
	{
		// The base class fills the common row fields first, and this override then adjusts the
		// same view.
		super.populateView(task, convertView);
		
		final ImageView ivQuestReward2 = (ImageView)convertView.findViewById(R.id.ivQuestReward2);
		final ImageView ivQuestReward3 = (ImageView)convertView.findViewById(R.id.ivQuestReward3);
		ivQuestReward2.setVisibility(View.GONE);
		ivQuestReward3.setVisibility(View.GONE); 
		
		final Button bClaimSkip = (Button)convertView.findViewById(R.id.bQuestClaimSkip);
		bClaimSkip.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The status is checked again at click time because the listener is attached to
				// every row, including those whose button is hidden.
				if (task.status == Constants.QUEST_STATUS.CLAIM)
				{
					taskController.handleQuestButtonClick(
						mContext, 
						DailyTasksBaseAdapter.this,  
						task);
				}
			}
		});
		
		if (task.status == Constants.QUEST_STATUS.CLAIM)
		{
			bClaimSkip.setVisibility(View.VISIBLE);
			bClaimSkip.setBackgroundResource(R.drawable.claim_button_selector);
			bClaimSkip.setText("Claim");
		}
		else
		{
    		// INVISIBLE rather than GONE keeps the button's space, so rows keep the same layout
    		// whatever their status.
    		bClaimSkip.setVisibility(View.INVISIBLE);
		}
		
		// Tags the row with the task it currently shows, replacing any task from an earlier
		// binding of the same view.
		convertView.setTag(task);
		
		return convertView;
	}
}
