/*
 * Holds one quest row's data for the list and claim dialogs and decodes its encoded reward
 * amounts. The ten-thousands part of each amount picks gold, goo or gems, and the remainder is the
 * quantity. QuestController sets id, descriptionResId and status directly, and calls
 * calculateMainReward and calculateAmounts once per task.
 */
package com.talnevel.realworld.quests;

import com.talnevel.realworld.R;
import com.talnevel.realworld.common.AwardTypeAmount;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;

public class QuestTask {
	
	public int id;
	public int descriptionResId;
	public int mainRewardImgResId;
	public ArrayList<AwardTypeAmount> rewards = new ArrayList<AwardTypeAmount>();
	/**
	 * Stays 0 until QuestController sets it from checkQuestStatus. QuestsBaseAdapter reads it when
	 * the row button is clicked.
	 */
	public int status = 0;
	
	// award types: 1 gold, 2 goo, 3 gems
	public void calculateAmounts(int amount1, int amount2, int amount3) {
		// Each amount falls into exactly one currency, so one of the nine checks below sets each
		// reward, and three rewards are always appended; a second call would leave six. Example:
		// 20150 gives 150 goo, 30005 gives 5 gems and 500 gives 500 gold.
		AwardTypeAmount reward1 = new AwardTypeAmount();
		AwardTypeAmount reward2 = new AwardTypeAmount();
		AwardTypeAmount reward3 = new AwardTypeAmount();
		
		if (findCurrencyResIdByAmt(amount1) == R.drawable.gold_icon) {
			reward1.amount = amount1%10000;
			reward1.type = Constants.RESOURCE_TYPE.GOLD;
		}
		if (findCurrencyResIdByAmt(amount2) == R.drawable.gold_icon) {
			reward2.amount = amount2%10000;
			reward2.type = Constants.RESOURCE_TYPE.GOLD;
		}
		if (findCurrencyResIdByAmt(amount3) == R.drawable.gold_icon) {
			reward3.amount = amount3%10000;
			reward3.type = Constants.RESOURCE_TYPE.GOLD;
		}
		
		if (findCurrencyResIdByAmt(amount1) == R.drawable.goo_icon) {
			reward1.amount = amount1%10000;
			reward1.type = Constants.RESOURCE_TYPE.ELIXER;
		}
		if (findCurrencyResIdByAmt(amount2) == R.drawable.goo_icon) {
			reward2.amount = amount2%10000;
			reward2.type = Constants.RESOURCE_TYPE.ELIXER;
		}
		if (findCurrencyResIdByAmt(amount3) == R.drawable.goo_icon) {
			reward3.amount = amount3%10000;
			reward3.type = Constants.RESOURCE_TYPE.ELIXER;
		}
		
		if (findCurrencyResIdByAmt(amount1) == R.drawable.gem_icon) {
			reward1.amount = amount1%10000;
			reward1.type = Constants.RESOURCE_TYPE.GEM;
		}
		if (findCurrencyResIdByAmt(amount2) == R.drawable.gem_icon) {
			reward2.amount = amount2%10000;
			reward2.type = Constants.RESOURCE_TYPE.GEM;
		}
		if (findCurrencyResIdByAmt(amount3) == R.drawable.gem_icon) {
			reward3.amount = amount3%10000;
			reward3.type = Constants.RESOURCE_TYPE.GEM;
		}
		
		rewards.add(reward1);
		rewards.add(reward2);
		rewards.add(reward3);
	}
	
	/**
	 * Stores only the icon for the first amount. For example, 30005 gives the gem icon.
	 */
	public void calculateMainReward(int amount) {
		mainRewardImgResId = findCurrencyResIdByAmt(amount);
	}
	
	// the ten-thousands digit of an amount encodes its currency
	private int findCurrencyResIdByAmt(int amount) {
		// Quotients other than 2 and 3, including 0, 1, and 4 or more, fall back to gold. For
		// example, 15000 maps to gold, and calculateAmounts then pays 5000 of it.
		int resId = R.drawable.gold_icon;
		int which = amount/10000;
		switch (which) {
		case 2:
			resId = R.drawable.goo_icon;
			break;
		case 3:
			resId = R.drawable.gem_icon;
			break;
		}
		return resId;
	}
}
