/*
 * Adds a claim or skip button to each quest row drawn by QuestsTasksBaseAdapter and sends its
 * clicks to QuestController.handleQuestButtonClick. It passes itself along, so the controller can
 * remove the quest and refresh this list.
 */
package com.talnevel.realworld.quests;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.talnevel.realworld.R;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;

public class QuestsBaseAdapter extends QuestsTasksBaseAdapter {
	
	private QuestController questController;
	
	public QuestsBaseAdapter(Context context,
			QuestController questController, ArrayList<QuestTask> quests_arr) {
		super(context, quests_arr);
		this.questController = questController;
	}
	
	@Override
	protected View populateView(final QuestTask quest, View convertView) {
		// The superclass fills the shared row content first; this override then sets up the button
		// and the tag.
		super.populateView(quest, convertView);
		
		Button bClaimSkip = (Button) convertView.findViewById(R.id.bQuestClaimSkip);
		bClaimSkip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The status is read at click time, so a quest whose status is neither SKIP nor
				// CLAIM makes the click do nothing.
				if (quest.status == Constants.QUEST_STATUS.SKIP) {
					// skip
					questController.handleQuestButtonClick(mContext, QuestsBaseAdapter.this, quest, false);
				} else if (quest.status == Constants.QUEST_STATUS.CLAIM){
					// claim
					questController.handleQuestButtonClick(mContext, QuestsBaseAdapter.this, quest, true);		
				}
			}
		});
		// The button reads Skip while the quest's condition is unmet and Claim once
		// checkQuestStatus found it met.
		if (quest.status == Constants.QUEST_STATUS.SKIP) {
			bClaimSkip.setBackgroundResource(R.drawable.skip_button);
			bClaimSkip.setText("Skip");
		} else if (quest.status == Constants.QUEST_STATUS.CLAIM){
			bClaimSkip.setBackgroundResource(R.drawable.claim_button_selector);
			bClaimSkip.setText("Claim");
		}
		
		// Tags the row with its quest, so code that holds only the View can get the QuestTask
		// back.
		convertView.setTag(quest);
		
		return convertView;
	}
}
