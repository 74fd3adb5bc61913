/*
 * Runs the bandit raid between two players over push messages. The attacking side animates its
 * bandit on the map, marks it unavailable and pushes its level and position to the target. The
 * target side decodes that push and tests its guardians; if none kills the bandit, it picks a loss
 * and starts a ten-second alarm. handleTimerExpiry then deducts the loss and pushes the amounts
 * back, while handleBanditStopped cancels the alarm and pushes zero. The attacker turns that
 * response into resources and quest progress. All five steps share one BanditAttackInfo whose
 * notifId keys the alarm, the notification and both PendingIntents.
 */
package com.talnevel.realworld.controller;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.talnevel.realworld.MainActivity;
import com.talnevel.realworld.MapRenderer;
import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.ProfileProcessor;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.common.AwardTypeAmount;
import com.talnevel.realworld.model.Bandit;
import com.talnevel.realworld.model.BanditAttackInfo;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.ClaimableAward;
import com.talnevel.realworld.model.UserGeo;
import com.talnevel.realworld.push.AlarmReceiver;
import com.talnevel.realworld.push.BanditResponsePushJson;
import com.talnevel.realworld.push.BanditSendPushJson;
import com.talnevel.realworld.quests.QuestController;
import com.talnevel.realworld.shephertz.PushServiceHelper;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;
import java.util.Calendar;

public class BanditController extends CharacterController {

	/**
	 * Set once by the constructor; getCharacter returns it, and animateBanditMove reads its level
	 * and clears its availability.
	 */
	Bandit mBandit;
	/**
	 * Stays null until initBandit runs, so initBandit must come before any move is animated.
	 */
	MapRenderer mMapRenderer;

	/**
	 * Created in the constructor, so it posts to the Looper of the thread that built this
	 * controller.
	 */
	Handler mHandler;
	public BanditController(Bandit bandit)
	{
		mBandit = bandit;
		mHandler = new Handler();
	}

	public void initBandit(MapRenderer renderer)
	{
		mMapRenderer = renderer;
	}

	/**
	 * Moves the bandit toward the target user on the map, then pushes the attack to that user
	 * unless the id is a tutorial avatar.
	 */
	public void banditPlayer(Context con, LatLng myLoc, UserGeo geo) 
	{
		animateBanditMove(con, myLoc, geo.getLatLng(), geo.getUserId());


		// tutorial avatars are not real users
		if(!geo.getUserId().equals("AvatarTutorial1")&&
				!geo.getUserId().equals("AvatarTutorial2"))
		{
			// send a push
			pushJsonSend(con, myLoc, geo.getUserId());
		}
	}

	public void banditTreasure(Context con, LatLng myLoc, LatLng destLatLng, String banditId)
	{
		animateBanditMove(con, myLoc, destLatLng, banditId);
	}

	/**
	 * Shared by player and treasure raids; after this call the bandit is unavailable for another
	 * raid.
	 */
	public void animateBanditMove(Context con, LatLng myLoc, LatLng destLatLng, String banditId)
	{

		mMapRenderer.animateBanditMove(mBandit, myLoc, destLatLng, banditId);

		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
			}
		}, 1*Constants.CONVERSIONS.MIN_SEC*Constants.CONVERSIONS.SEC_MILLI);

		//make myself resourcelyl unavailable
		mBandit.setBanditAvailability(false);
	}



	/**
	 * The target receives the bandit level, the attacker's location and the attacker's user name;
	 * handleSendPush decodes these same fields on the other device.
	 */
	private void pushJsonSend(Context con, LatLng myLoc, String attackedUserId) 
	{
		BanditSendPushJson jsonReq = new BanditSendPushJson();

		jsonReq.setLevel(mBandit.getLevel());
		jsonReq.setSrcLoc(myLoc);
		jsonReq.setUserId(Services.getUserName());

		String msg = jsonReq.encodeJson().toString();

		PushServiceHelper pushServiceHelper = new PushServiceHelper(con);

		pushServiceHelper.sendMessageToUser(attackedUserId, msg);

	}

	/**
	 * Entry point on the attacked device. The random notifId in the range 0 to 8999 tells
	 * concurrent attacks apart in alarms and notifications.
	 */
	public static void handleSendPush(Context con, String message) 
	{
		BanditSendPushJson sendJson = new BanditSendPushJson();
		sendJson.decodeJson(message);

		BanditAttackInfo attackInfo = new BanditAttackInfo();
		attackInfo.srcBanditLevel = sendJson.getLevel();

		LatLng latlng = sendJson.getSrcLoc();

		attackInfo.srcUserID = sendJson.getUserId();
		attackInfo.notifId = Util.random.nextInt(9000);

		handleBanditInArea(con, attackInfo, latlng);


	}

	/**
	 * Reloads the stored profile before deducting so the deduction applies to current totals, then
	 * saves and broadcasts so the currency display refreshes.
	 */
	public static void handleTimerExpiry(Context con, BanditAttackInfo attackInfo)
	{
		ProfileProcessor proc = MyApplication.profProc;

		proc.loadProfileFromPref(con);

		{
			proc.deductElixerAnyways(attackInfo.elixer);
			proc.deductGoldAnyways(attackInfo.gold);
			proc.saveStatsProfile(con);

			// update top panel and inventory
			Intent intent = new Intent("com.talnevel.realworld.UPDATE_CURRENCY");
			con.sendBroadcast(intent);

		}
		{
			// Push json
			pushJsonResponse(con, attackInfo);

			// generate notification
			generateNotification(con, Constants.NOTIF_MSG.BANDIT_STOLEN, attackInfo);
		}
	}

	/**
	 * Sends the final gold and elixer back to srcUserID, the user who sent the attack, carrying
	 * this device's user name.
	 */
	private static void pushJsonResponse(Context con, BanditAttackInfo attackInfo) {


		BanditResponsePushJson jsonRes = new BanditResponsePushJson();

		jsonRes.setElixer(attackInfo.elixer);
		jsonRes.setGold(attackInfo.gold);
		jsonRes.setUserId(Services.getUserName());

		String msg = jsonRes.encodeJson().toString();

		PushServiceHelper pushServiceHelper = new PushServiceHelper(con);

		pushServiceHelper.sendMessageToUser(attackInfo.srcUserID, msg);

	}

	public static void handleResponsePush(Context con, String message) 
	{

		handleResponsePushByBandit(con, message);

	}


	/**
	 * The attacker's side of the settlement. Resources are added straight to the profile when no
	 * activity is visible; otherwise they ride in the ClaimableAward for the receiver to grant. A
	 * zero response, as sent by handleBanditStopped, skips the rewards and the quest counters but
	 * still broadcasts, so the bandit is removed either way.
	 */
	public static void handleResponsePushByBandit(Context con, String message) 
	{


		BanditResponsePushJson responseJson = new BanditResponsePushJson();
		responseJson.decodeJson(message);

		BanditAttackInfo attackInfo  = new BanditAttackInfo();
		attackInfo.notifId = Util.random.nextInt(9000);
		attackInfo.gold = responseJson.getGold();
		attackInfo.elixer = responseJson.getElixer();
		attackInfo.srcUserID = responseJson.getUserId();

		ClaimableAward claimableReward = new ClaimableAward();


		if(responseJson.getElixer() != 0 || responseJson.getGold() != 0)
		{

			AwardTypeAmount award1 = new AwardTypeAmount();
			award1.type = Constants.RESOURCE_TYPE.GOLD;
			award1.amount = responseJson.getGold();

			AwardTypeAmount award2 = new AwardTypeAmount();
			award2.type = Constants.RESOURCE_TYPE.ELIXER;
			award2.amount = responseJson.getElixer();

			if(!MyApplication.isActivityVisible())
			{
				MyApplication.profProc.addResource(award1.type, award1.amount);
				MyApplication.profProc.addResource(award2.type, award2.amount);
			}
			else
			{
				claimableReward.awards.add(award1);
				claimableReward.awards.add(award2);
			}


			QuestController.getInstance(con).setBanditGoldStolenByAdd(responseJson.getGold());
			QuestController.getInstance(con).setBanditGooStolenByAdd(responseJson.getElixer());


		}



		// remove bandit from map
		Intent bandiRemover = new Intent("com.talnevel.realworld.BANDIT_MISSION_DONE_ACTION");
		bandiRemover.putExtra("Rewards", claimableReward);
		con.sendBroadcast(bandiRemover);

	}




	/**
	 * Cancels the alarm set by startTimer for this notifId, so handleTimerExpiry will not deduct,
	 * then tells the attacker that nothing was taken.
	 */
	public static void handleBanditStopped(Context con, BanditAttackInfo attackInfo)
	{
		// stop timer
		stopTimer(con, attackInfo.notifId);

		attackInfo.elixer = 0;
		attackInfo.gold = 0;

		// send push notif of 0 rewards
		pushJsonResponse(con, attackInfo);

	}

	/**
	 * A fresh Bandit set to the sender's level stands in for the attacker, so the guardians are
	 * tested against the correct level. The same level also indexes MAX_HOLD, the most the bandit
	 * can carry.
	 */
	private static void handleBanditInArea(Context con, BanditAttackInfo attackInfo,
			LatLng latlng) 
	{
		Bandit bandit = (Bandit)CharacterDetail.getInstanceFromCharId(CharactersConstants.GNOME.BANDIT_DETAILS.BANDIT);
		bandit.setLevel(attackInfo.srcBanditLevel);

		// check blocked
		if(isBlockedByGuardian(con, bandit, latlng))
		{
			// enqueue notification saying blocked
			generateNotification(con, Constants.NOTIF_MSG.BANDIT_DEFENDED, attackInfo);
		}
		else// not blocked
		{
			// enqueue notification about the attack
			generateNotification(con, Constants.NOTIF_MSG.BANDIT_ATTACK, attackInfo);

			// determine your loss
			determineCurrencyLoss(CharactersConstants.GNOME.BANDIT_DETAILS.MAX_HOLD[attackInfo.srcBanditLevel], attackInfo);

			// start timer
			startTimer(con, attackInfo);

		}
	}

	/**
	 * Returns false when there is no commander, since the radar range comes from the commander
	 * level. Otherwise it checks each guardian in turn and stops at the first one after which the
	 * bandit's health is zero or below.
	 */
	private static boolean isBlockedByGuardian(Context con, Bandit bandit, LatLng latlng) {

		boolean blocked = false;

		int commanderLevel = MyApplication.profProc.getCommanderLevel();
		if(commanderLevel != Constants.INVALID)
		{

			int radar = CharactersConstants.GNOME.COMMANDER_DETAILS.RADAR[MyApplication.profProc.getCommanderLevel()];

			// for all guardians
			for(CharacterDetail guardian: MyApplication.profProc.getGuardiansOnly())
			{
				GuardianController contr = (GuardianController) guardian.getChrctrController();

				// check within range 
				boolean withinRange =
						contr.isAttackingCharacterPathWithinRange(Util.getLocationFromLatLng(latlng), new Location(""), radar);


				if(withinRange)
				{
					// check if guardian can kill bandit
					contr.invokeDamageToCharacter(bandit);
					if(bandit.getHealth()<=0)
					{
						return true;
					}

				}// within range


			}//forall guardians

		}// not invalid commander lvl




		return blocked;
	}

	/**
	 * Fills attackInfo.gold and attackInfo.elixer. If the player holds no more than maxHold in
	 * total, everything is taken. Otherwise maxHold is split at random, and any shortfall in one
	 * currency is taken from the other, so the total taken always equals maxHold.
	 */
	private static void determineCurrencyLoss(int maxHold,
			BanditAttackInfo attackInfo) 
	{



		// check hold
		int totalGold = MyApplication.profProc.getProfile().getTotalGold();
		int totalElixer = MyApplication.profProc.getProfile().getTotalElixer();

		// if you hold less than max hold
		if(totalGold+totalElixer <= maxHold)
		{
			// everything is going
			attackInfo.gold = totalGold;
			attackInfo.elixer = totalElixer;
		}
		else 
		{
			// else randome with max hold
			int expectedGold 	= Util.random.nextInt(maxHold);
			// Example: maxHold 100 with a random gold of 60 leaves 40 elixer.
			int expectedElixer  = maxHold-expectedGold;

			// if you hold more than max hold

				//if enough gold & elixer. type 1
				if(expectedGold<=totalGold
						&& expectedElixer<=totalElixer)
				{
					// both goes according to matamata shuiffle
					attackInfo.gold = expectedGold;
					attackInfo.elixer = expectedElixer;
				}
				else
				{
					// if my gold insufficient then type2
					if(expectedGold>totalGold)
					{
						// if not enough gold then 
						// whatever gold i have goes
						attackInfo.gold = totalGold;
						// Example: holding 30 gold and 200 elixer against a split of 60/40 takes
						// 30 gold and 30+40 = 70 elixer.
						attackInfo.elixer = 
							// and the remaining amount needed goes as elixer + the elixer that was sortted out

							(expectedGold-totalGold) + (expectedElixer)
							;

					}
					// else if my elixer is insufficient then type 3
					else if(expectedElixer>totalElixer)
					{
						// if elixer is not enough then 
						// what ever elixer i have
						// i give and the rest as gold
						attackInfo.elixer = totalElixer;
						// Example: holding 500 gold and 10 elixer against a split of 60/40 takes
						// 10 elixer and 30+60 = 90 gold.
						attackInfo.gold = 
								// the remaining gold neeeded is added to my current + orignial sorted
								(expectedElixer-totalElixer) + (expectedGold)
								;

					}
					else
					{
						// shouldnt reach here
						Log.e(BanditController.class.getSimpleName(), "Shouldnt get here");
					}

				}

		}



	}

	private static void startTimer(Context con,
			BanditAttackInfo attackInfo) {
		AlarmManager alarmManager = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);

		Intent broadcast_intent = new Intent(con,
				AlarmReceiver.class);


		// Putting notifId into the action keeps each attack's intent distinct, so one attack's
		// alarm never overwrites another's extras.
		broadcast_intent.setAction("com.talnevel.realworld.ALARM_BANDIT_ACTION"+attackInfo.notifId);

		// send attack info as extra
		broadcast_intent.putExtra(BanditAttackInfo.TAG, attackInfo);

		PendingIntent pendingIntent;

		// The request code is also notifId, so stopTimer can rebuild a matching PendingIntent to
		// cancel it.
		pendingIntent = PendingIntent.getBroadcast(con, attackInfo.notifId, broadcast_intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Calendar c = Calendar.getInstance();

		// 10 seconds
		long duration = 10*Constants.CONVERSIONS.SEC_MILLI;
		if(duration!=0)
		{
			// set init alarm
			c.setTimeInMillis(c.getTimeInMillis()+duration);
			long triggerTimer = c.getTimeInMillis();

			alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTimer,
					pendingIntent);

		}	
	}

	/**
	 * The action string and request code must match startTimer exactly, or the cancel will not
	 * find the pending alarm.
	 */
	private static void stopTimer(Context con, int notifId) {

		AlarmManager alarmManager = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);

		Intent broadcast_intent = new Intent(con,
				AlarmReceiver.class);


		broadcast_intent.setAction("com.talnevel.realworld.ALARM_BANDIT_ACTION"+notifId);

		PendingIntent pendingIntent;

		pendingIntent = PendingIntent.getBroadcast(con, notifId, broadcast_intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		alarmManager.cancel(pendingIntent);


	}

	/**
	 * Posting under attackInfo.notifId means each later notification for the same attack replaces
	 * the earlier one in the tray. The PendingIntent with the same request code is updated to
	 * carry the newest extras.
	 */
	public static void generateNotification(Context con, int codeReason,
			BanditAttackInfo attackInfo) {

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(con)
		.setSmallIcon(R.drawable.bandit_notif_icon)
		.setContentTitle("Bandit");

		// set text according to notif type
		switch(codeReason)
		{
		case Constants.NOTIF_MSG.BANDIT_ATTACK:
			mBuilder.setContentText(con.getString(R.string.bandit_attack));
			break;

		case Constants.NOTIF_MSG.BANDIT_DEFENDED:
			mBuilder.setContentText(con.getString(R.string.bandit_defended));
			break;

		case Constants.NOTIF_MSG.BANDIT_KILLED:
			mBuilder.setContentText(con.getString(R.string.bandit_killed));
			break;

		case Constants.NOTIF_MSG.BANDIT_SUCCESS:
			String successText = con.getString(R.string.bandit_success);
			// The bandit_success text holds the placeholders AAA and BBB, which become the gold
			// and elixer amounts.
			successText = successText.replaceAll("AAA", ""+attackInfo.gold);
			successText = successText.replaceAll("BBB", ""+attackInfo.elixer);
			mBuilder.setContentText(successText);
			break;
		case Constants.NOTIF_MSG.BANDIT_STOLEN:
			mBuilder.setContentText(con.getString(R.string.bandit_stolen));
			break;

		}

		// Creates an explicit intent for an Activity in your app
		Intent resultIntent = new Intent(con, MainActivity.class);
		// pass info on user and notif type

		resultIntent.putExtra(BanditAttackInfo.TAG, attackInfo);
		// MainActivity reads these extras to tell which bandit event opened it.
		resultIntent.putExtra("NotifCat", Constants.NOTIF_BANDIT_CAT);
		resultIntent.putExtra("NotifCode", codeReason);


		PendingIntent resultPendingIntent =
				PendingIntent.getActivity(con, attackInfo.notifId, resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);


		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager =
				(NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);


		mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS|
				NotificationCompat.DEFAULT_SOUND|
				NotificationCompat.DEFAULT_VIBRATE);


		// mId allows you to update the notification later on.
		mNotificationManager.notify(attackInfo.notifId, mBuilder.build());


	}

	@Override
	public CharacterDetail getCharacter() 
	{
		return mBandit;
	}


	@Override
	public boolean handleSingleClick(SatchelActivity act, ArrayList<ButtonInfo> buttons) {
		return false;
	}
	@Override
	public void performUpdate(SatchelActivity act) {
	}
}
