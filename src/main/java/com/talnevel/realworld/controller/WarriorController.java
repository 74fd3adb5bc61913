/*
 * Sends a warrior attack to another player as a push message and handles both the attack arriving
 * and the reply to it. The sender side encodes a WarriorSendPushJson and sends it through
 * PushServiceHelper. On receipt, handleSendPush either broadcasts the raw message to a visible
 * activity, or posts a "Defend" notification and sets a one-shot alarm. The notification and the
 * alarm share one random notifId, which stopTimer later uses to find that alarm again. Replies go
 * back as WarriorResPushJson through SendResponseMsg and are rebroadcast by handleResponsePush.
 */
package com.talnevel.realworld.controller;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.talnevel.realworld.MainActivity;
import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.broadcast.NotificationBroadcastReceiver;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.UserGeo;
import com.talnevel.realworld.model.Warrior;
import com.talnevel.realworld.push.AlarmReceiver;
import com.talnevel.realworld.push.WarriorResPushJson;
import com.talnevel.realworld.push.WarriorSendPushJson;
import com.talnevel.realworld.shephertz.PushServiceHelper;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;
import java.util.Calendar;

public class WarriorController extends CharacterController 
{
	CharacterDetail chrctrBeingBuilt = null;
	
	/**
	 * The warrior this controller acts for: getCharacter returns it, and its level is copied into
	 * every outgoing attack message.
	 */
	Warrior mWarrior;
	public WarriorController(Warrior warrior)
	{
		mWarrior = warrior;
	}
	
	@Override
	public CharacterDetail getCharacter()
	{
		return mWarrior;
	}
	
	@Override
	public boolean handleSingleClick(SatchelActivity act, final ArrayList<ButtonInfo> buttons) {
		return false;
	}

	@Override
	public void performUpdate(SatchelActivity act) {
		
	}
	/**
	 * No message is sent when the target's user id is "AvatarTutorial1"; getUserId must not be
	 * null, or equals throws.
	 */
	public void sendWarrior(Context con,LatLng myLoc,UserGeo destUserGeo,String markerId){
		//Send Warrior
		if(!destUserGeo.getUserId().equals("AvatarTutorial1"))
			pushJsonReq(con,myLoc,destUserGeo,markerId);
	}

	/**
	 * The payload holds the sender name, both locations, the warrior's level and the caller's
	 * marker id, and goes to the destination user's id as one JSON string.
	 */
	private void pushJsonReq(Context con,LatLng myLoc,UserGeo destUserGeo,String markerId) {
		WarriorSendPushJson jsonPush = new WarriorSendPushJson();
		jsonPush.setSrcUserId(Services.getUserName());
		jsonPush.setSrcLoc(myLoc);
		jsonPush.setDestLoc(destUserGeo.getLatLng());
		jsonPush.setLevel(mWarrior.getLevel());
		jsonPush.setWarriorJsonId(markerId);
		String msg = jsonPush.encodeJson().toString(); 
		PushServiceHelper pushServiceHelper = new PushServiceHelper(con);
		pushServiceHelper.sendMessageToUser(destUserGeo.getUserId(), msg);
	}
	/**
	 * The message stays encoded here; a visible activity gets it as a broadcast extra, and only
	 * the background path decodes it.
	 */
	public static void handleSendPush(Context con,String message) 
	{
		Intent intent = new Intent("com.talnevel.realworld.WARRIOR_ATTACK_ACTION");
		intent.putExtra(WarriorSendPushJson.TAG, message);
		if(MyApplication.isActivityVisible())
			con.sendBroadcast(intent);
		else
			handleWarriorInArea(con, message);
	}
	
	private static void handleWarriorInArea(Context con,String pushMsg) 
	{
		//Get the details
		WarriorSendPushJson sendJson = new WarriorSendPushJson();
		// Only the level is read from the decoded message here; the raw string is what the
		// notification and the alarm carry on.
		sendJson.decodeJson(pushMsg);
		Warrior dummyWarrior = new Warrior();
		dummyWarrior.setLevel(sendJson.getLevel());
		dummyWarrior.setCharId(CharactersConstants.ARMY.WARRIOR_DETAILS.WARRIOR);
		dummyWarrior.setType(CharactersConstants.characterClass.ARMY);
		//General the notification and start the timer
		int notifId = Util.random.nextInt(9000);
		// WARRIOR_ATTACK is the only reason code that gets content text in generateNotification.
		generateNotification(con,Constants.NOTIF_MSG.WARRIOR_ATTACK,pushMsg,notifId);
		// notifId comes from nextInt(9000), so it is 0 to 8999. The same value keys the
		// notification, its Defend intent and this alarm, so stopTimer(con, notifId) reaches the
		// alarm set here.
		startTimer(con,pushMsg,notifId);	
	}
	
	/**
	 * Sets a single RTC_WAKEUP alarm that delivers the push message and notifId to AlarmReceiver.
	 */
	private static void startTimer(Context con, String pushMsg,int notifId) {
		// get a reference to the alarm manager
		AlarmManager alarmManager = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
		// create the object
		Intent broadcast_intent = new Intent(con, AlarmReceiver.class);
		// PendingIntent matching ignores extras, so adding notifId to the action keeps alarms for
		// different attacks apart, even if they share a request code.
		broadcast_intent.setAction("com.talnevel.realworld.ALARM_WARRIOR_ACTION"+notifId);
		broadcast_intent.putExtra(WarriorSendPushJson.TAG, pushMsg);
		broadcast_intent.putExtra("NotifId", notifId);
		// FLAG_UPDATE_CURRENT swaps in this message's extras if a matching PendingIntent already
		// exists.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(con, notifId, broadcast_intent,PendingIntent.FLAG_UPDATE_CURRENT);
		// set the alarm for particular time
		Calendar c = Calendar.getInstance();
		// The trigger is 10 times SEC_MILLI after the current wall-clock time.
		long duration = 10*Constants.CONVERSIONS.SEC_MILLI;
		if (duration != 0) 
		{
			c.setTimeInMillis(c.getTimeInMillis() + duration);
			long triggerTimer = c.getTimeInMillis();
			alarmManager.set(AlarmManager.RTC_WAKEUP,triggerTimer, pendingIntent);
		}
	}

	/**
	 * The component, action and request code repeat those in startTimer, so the PendingIntent
	 * built here matches the one the alarm holds. Extras are left out because matching does not
	 * compare them.
	 */
	public static void stopTimer(Context con, int notifId) {
		AlarmManager alarmManager = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
		// create the object
		Intent broadcast_intent = new Intent(con, AlarmReceiver.class);
		broadcast_intent.setAction("com.talnevel.realworld.ALARM_WARRIOR_ACTION"+notifId);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(con, notifId, broadcast_intent,PendingIntent.FLAG_CANCEL_CURRENT);
		alarmManager.cancel(pendingIntent);
	}
	
	/**
	 * Posts a notification under notifId with a "Defend" button and a tap target. Both carry the
	 * push message and the reason code.
	 */
	public static void generateNotification(Context con, int codeReason,String pushMsg,int notifId)
	{
		Intent mIntent = new Intent(con,NotificationBroadcastReceiver.class); // Intent for the "Defend" action
		mIntent.putExtra("NotifCode", codeReason);
		mIntent.putExtra("NotifId", notifId);
		mIntent.putExtra(WarriorSendPushJson.TAG, pushMsg);
		// With flags 0, an existing matching PendingIntent is returned unchanged, keeping its old
		// extras.
		PendingIntent mPendingIntent = PendingIntent.getBroadcast(con, notifId, mIntent,0);

		//Now Construct the notification and show
		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(con)
				.setSmallIcon(R.drawable.warrior_notif_icon)
				.setContentTitle("Warrior")
				.setPriority(Notification.PRIORITY_MAX)
				.setAutoCancel(true)
				.addAction(R.drawable.ic_launcher, "Defend", mPendingIntent);

		// Any codeReason other than WARRIOR_ATTACK shows the title only.
		switch (codeReason) 
		{
		case Constants.NOTIF_MSG.WARRIOR_ATTACK:
			mBuilder.setContentText(con.getString(R.string.warrior_attack));
			break;
		}

		// Creates an explicit intent for an Activity in your app
		Intent resultIntent = new Intent(con, MainActivity.class);
		resultIntent.putExtra(WarriorSendPushJson.TAG, pushMsg);
		resultIntent.putExtra("NotifCat",Constants.NOTIF_WARRIOR_CAT);
		resultIntent.putExtra("NotifCode", codeReason);
		// The activity intent uses notifId+1 as its request code, and FLAG_UPDATE_CURRENT
		// refreshes its extras.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(con,notifId+1,resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);

		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager =(NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
		// notifId allows you to update the notification later on.
		mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		// Posting again with the same notifId replaces the earlier notification instead of adding
		// a second one.
		mNotificationManager.notify(notifId, mBuilder.build());
	}
	
	
	
	/*********************
	 * Guardian Intervention & Calculation
	 ********************/
	private static boolean isBlockedByGuardian(Context con,Warrior warrior,LatLng latlng)
	{
		// True only if guardian damage brings the warrior's health to zero or below. Guardians are
		// checked in list order, each one in range deals damage, and the loop stops at the first
		// one that kills. With no commander level it returns false without checking any guardian.
		boolean result = false;

		//Easy way out - Check if the user has not Commander of any sort
		int commanderLevel = MyApplication.profProc.getCommanderLevel();
		if(commanderLevel != Constants.INVALID)
		{
			// Commander level is an index into RADAR, so it must be a valid index for that array.
			int radar = CharactersConstants.GNOME.COMMANDER_DETAILS.RADAR[MyApplication.profProc.getCommanderLevel()];
			for(CharacterDetail guardian : MyApplication.profProc.getGuardiansOnly())
			{
				GuardianController contr = (GuardianController) guardian.getChrctrController();
				boolean withinRange = contr.isAttackingCharacterPathWithinRange(Util.getLocationFromLatLng(latlng), new Location(""), radar);
				if(withinRange)
				{
					contr.invokeDamageToCharacter(warrior);
					if(warrior.getHealth() <= 0)
					{
						result = true;
						break;
					}
				}
			}
		}
		
		return result;
	}
	
	
	/*********************
	 * Response Message to Sender
	 ********************/
	public static void SendResponseMsg(Context con, LatLng myLoc, String destUserId, boolean warriorSurived, String senderJsonMarkerId, boolean dead,int newHealth) 
	{
		// Echoes the attacker's marker id back so the sender can match this reply to the warrior
		// it sent. It adds the outcome, the opponent-dead flag, the new health and this player's
		// first name and look.
		WarriorResPushJson jsonPush = new WarriorResPushJson();
		jsonPush.setSrcUserId(Services.getUserName());
		jsonPush.setSrcLoc(myLoc);
		jsonPush.setMissionSuccess(warriorSurived);
		jsonPush.setWarriorJsonId(senderJsonMarkerId);
		jsonPush.setOpDead(dead);
		jsonPush.setHealth(newHealth);
		jsonPush.setAvatarName(MyApplication.profProc.getProfile().getFirstName());
		jsonPush.setLook(MyApplication.profProc.getAvatarLook());
		String msg = jsonPush.encodeJson().toString(); 
		PushServiceHelper pushServiceHelper = new PushServiceHelper(con);
		pushServiceHelper.sendMessageToUser(destUserId, msg);
	}
	
	/**
	 * Unlike handleSendPush, this broadcasts whether or not an activity is visible, after showing
	 * a toast of the raw message.
	 */
	public static void handleResponsePush(Context con,String message) 
	{
		//----------TEST------------------
		Util.logToast(con, "WarriorController", "Response Message Recieved  : "+message, Toast.LENGTH_SHORT);
		//----------TEST------------------
		Intent intent = new Intent("com.talnevel.realworld.WARRIOR_ATTACK_RES_ACTION");
		intent.putExtra(WarriorResPushJson.TAG, message);
		con.sendBroadcast(intent);
	}
}
