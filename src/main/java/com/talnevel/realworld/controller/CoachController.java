/*
 * Handles the avatar's combat and growth through the sensei character. Attacks travel as push
 * messages: attackAvatar on one device sends attack points, and handleSendPush on the receiving
 * side applies the damage. If that avatar dies, sendAvatarIsDeadPush answers the attacker, whose
 * handleResponsePush grants the gold reward and records a win. upgradeAvatar raises the avatar
 * level and resets health to the new level's total, including blacksmith armor upgrades.
 */
package com.talnevel.realworld.controller;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.SingletonData;
import com.talnevel.realworld.common.AwardTypeAmount;
import com.talnevel.realworld.model.Blacksmith;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.ClaimableAward;
import com.talnevel.realworld.model.Coach;
import com.talnevel.realworld.push.AttackSendPushJson;
import com.talnevel.realworld.push.FightResPushJson;
import com.talnevel.realworld.shephertz.PushServiceHelper;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;

public class CoachController extends CharacterController {

	Coach mCoach;
	
	public CoachController(Coach coach) {
		mCoach = coach;
	}

	@Override
	public CharacterDetail getCharacter() {
		return mCoach;
	}
	
	@Override
	public boolean handleSingleClick(SatchelActivity act,
			ArrayList<ButtonInfo> buttons) {
		return false;
	}

	@Override
	public void performUpdate(SatchelActivity act) {
		
	}
	
	public void upgradeAvatar(Context con) {
		// The level is raised first so that the health total below is computed for the new level.
		MyApplication.profProc.incrAvatarLevel();
		int avatarLevel = MyApplication.profProc.getAvatarLevel();
		MyApplication.profProc.SetHealthPts(con, calculateTotalHealthPts(avatarLevel));
	}
	 
	int calculateTotalHealthPts(int avatarLevel) {
		// Total health is the table value for the level plus the armor upgrades of the first
		// blacksmith in the profile, or plus 0 if there is none: 120 base and 30 armor give 150.
		int new_hpts = CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.HEALTH_PTS[avatarLevel];
		int armorPts = 0;
		for (CharacterDetail chrDet: MyApplication.profProc.getProfile().getCharacters()) {
			if (chrDet.getCharId() == CharactersConstants.GNOME.BLACKSMITH_DETAILS.BLACKSMITH) {
				armorPts = ((BlacksmithController)chrDet.getChrctrController()).getTotalArmorHealthupgrades();
				break;
			}
		}
		return new_hpts + armorPts;
	}
	
	public static void sendAvatarIsDeadPush(Context con, String destUserId) {
		FightResPushJson sendPushMsg = new FightResPushJson();
		// Carries this player's user name as source along with the dead flag, and the dead flag is
		// all the receiver checks.
		sendPushMsg.setSrcUserId(Services.getUserName());
		sendPushMsg.setOpDead(true);
		String msg = sendPushMsg.encodeJson().toString();
		PushServiceHelper pushServiceHelper = new PushServiceHelper(con);
		pushServiceHelper.sendMessageToUser(destUserId, msg);
	}
	 
	public static void handleResponsePush(Context con, String message) {
		Util.logToast(con, "SenseiController", "Send Message Recieved  : " + message, Toast.LENGTH_SHORT);
		FightResPushJson resJson = new FightResPushJson();
		resJson.decodeJson(message);
		if (resJson.isOpDead()) {
			Util.logToast(con, "SenseiController", "Opponent is dead. You got   gold!", Toast.LENGTH_SHORT);
			AwardTypeAmount award = new AwardTypeAmount();
			award.type = Constants.RESOURCE_TYPE.GOLD;
			award.amount = Constants.REWARD_GOLD;
			// When no activity is visible, the gold is added to the profile at once; otherwise it
			// goes out as a broadcast claimable reward for a receiver in the app to handle.
			if (!MyApplication.isActivityVisible()) {
				MyApplication.profProc.addResource(award.type, award.amount);
			}
			else {
				ClaimableAward claimableReward = new ClaimableAward();
				claimableReward.awards.add(award);
				Intent intent = new Intent("com.talnevel.realworld.CLAIMMABLE_REWARD");
				intent.putExtra("Rewards", claimableReward);
				con.sendBroadcast(intent);
			}
			// The win is recorded in both branches.
			SingletonData.stageRewardsState.addWin();
		}
	}
	
	public void attackAvatar(Context con, String destUserId, int typeOfAttack) {
		// Stays null when there is no blacksmith, and attacks then use only the coach's base
		// points.
		Blacksmith chrctrBlacksmith = null;
		for (CharacterDetail chrDet: MyApplication.profProc.getProfile().getCharacters()) {
			if (chrDet.getCharId() == CharactersConstants.GNOME.BLACKSMITH_DETAILS.BLACKSMITH) {
				chrctrBlacksmith = (Blacksmith)chrDet;
				break;
			}
		}
		int attackPts = 0;
		// Normal attack types add the blacksmith's NA upgrades to the coach's NA, and super types
		// add SA upgrades to its SA; any other type leaves 0 points but is still sent.
		switch (typeOfAttack) {
			case Constants.ATTACK_TYPE.NORMAL_TOUCH:
			case Constants.ATTACK_TYPE.NORMAL_GESTURE:
				attackPts = mCoach.getNA();
				if (chrctrBlacksmith != null) {
					attackPts += ((BlacksmithController)chrctrBlacksmith.getChrctrController()).getTotalNAupgrades();
				}
				break;
			case Constants.ATTACK_TYPE.SUPER_TOUCH:
			case Constants.ATTACK_TYPE.SUPER_GESTURE:
				attackPts = mCoach.getSA();
				if (chrctrBlacksmith != null) {
					attackPts += ((BlacksmithController)chrctrBlacksmith.getChrctrController()).getTotalSAupgrades();
				}
		}
		//form the push json to send to opponent
		AttackSendPushJson jsonPush = new AttackSendPushJson();
		jsonPush.setSrcUserId(Services.getUserName());
		jsonPush.setAttackPts(attackPts);
		jsonPush.setAttackType(typeOfAttack);
		String msg = jsonPush.encodeJson().toString();
		//send the message
		PushServiceHelper pushServiceHelper = new PushServiceHelper(con);
		pushServiceHelper.sendMessageToUser(destUserId, msg);
	}
	
	public static void handleSendPush(Context con, String message) {
		Util.logToast(con, "BlackSmithController", "Send Message Recieved  : " + message, Toast.LENGTH_SHORT);
		AttackSendPushJson sendPushMsg = new AttackSendPushJson();
		sendPushMsg.decodeJson(message);
		// damageHealth returns whether the avatar died; only then is the attacker, taken from the
		// message's source id, told so it can claim its reward.
		boolean isDead = MyApplication.profProc.damageHealth(con, sendPushMsg.getAttackPts());
		if (isDead) {
			sendAvatarIsDeadPush(con, sendPushMsg.getSrcUserId());
		}
	}
}
