/*
 * Supplies quest task rows to a list view from a list of QuestTask objects held by reference.
 * getView reuses or inflates a row, then populateView fills in the description, reward images and
 * background from the task. setQuestArr and removeQuest change what getCount and getItem return.
 * Neither calls notifyDataSetChanged, so callers must do that themselves.
 */
package com.talnevel.realworld.quests;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnevel.realworld.R;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;

public class QuestsTasksBaseAdapter extends BaseAdapter {
	protected Context mContext;
	ArrayList<QuestTask> quests_arr;
	private LayoutInflater mInflater;

	public QuestsTasksBaseAdapter(Context context, ArrayList<QuestTask> quests_arr) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		this.quests_arr = quests_arr;
	}

	public Context getContext() {
		return mContext;
	}

	public ArrayList<QuestTask> getQuestsTasksArr() {
		return quests_arr;
	}

	public void setQuestArr(ArrayList<QuestTask> quests_arr) {
		this.quests_arr = quests_arr;
	}

	public void removeQuest(QuestTask quest) {
		quests_arr.remove(quest);
	}

	public int getCount() {
		return quests_arr.size();
	}

	public Object getItem(int position) {
		return quests_arr.get(position);
	}

	public long getItemId(int position) {
		// Row ids are positions, so an id names a slot rather than a task; after removeQuest,
		// every later row's id shifts down by one.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent means the row root's own layout parameters are not
			// resolved against the list.
			convertView = mInflater.inflate(R.layout.custom_item_quest_view, null);

		}
		// Need to ensure that 'position' is not past the end of the list. 
		if (position < getCount()) {
			QuestTask quest = (QuestTask) getItem(position);
			convertView = populateView(quest, convertView);
		}
		return convertView;
	}

	/**
	 * Subclasses can override this to bind rows differently; it returns the same view it receives.
	 */
	protected View populateView(QuestTask quest, View convertView) {
		ImageView ivIcon, ivRewardMain, ivBg;
		TextView tvDescription;

		ivIcon = (ImageView) convertView.findViewById(R.id.ivQuestIcon);
		tvDescription = (TextView) convertView.findViewById(R.id.tvQuestDescr);
		ivRewardMain = (ImageView) convertView.findViewById(R.id.ivQuestRewardMain);
		ivBg = (ImageView) convertView.findViewById(R.id.ivBG);

		tvDescription.setText(quest.descriptionResId);
		// The icon and the main reward image both use mainRewardImgResId, so the two show the same
		// picture.
		ivIcon.setImageResource(quest.mainRewardImgResId);
		ivRewardMain.setImageResource(quest.mainRewardImgResId);
		// status 1: quest won
		if (quest.status == Constants.QUEST_STATUS.CLAIM) {
			ivBg.setImageResource(R.drawable.quest_parchment_winning);
		} else {
			ivBg.setImageResource(R.drawable.quest_parchment);
		}

		// Storing the task as the tag lets click handlers read the QuestTask back from the row
		// view.
		convertView.setTag(quest);

		return convertView;
	}

}
