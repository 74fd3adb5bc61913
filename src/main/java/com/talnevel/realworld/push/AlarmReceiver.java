/*
 * Dispatches alarm broadcasts by their action string: the bandit and warrior actions match by
 * prefix, and the decoy action matches only exactly. Bandit and decoy alarms pass their extras to
 * the matching controller's timer-expiry handler. A warrior alarm cancels its notification,
 * rebuilds the attacking warrior from a JSON extra, applies its hit points to the avatar's health
 * and sends the outcome back to the sender.
 */
package com.talnevel.realworld.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.controller.BanditController;
import com.talnevel.realworld.controller.DecoyController;
import com.talnevel.realworld.controller.WarriorController;
import com.talnevel.realworld.model.BanditAttackInfo;
import com.talnevel.realworld.model.Warrior;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;

public class AlarmReceiver extends BroadcastReceiver {
	
	Context mContext;
	Intent mIntent;
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		mIntent = intent;
		String action = intent.getAction();
		Log.i("AlarmBroadcastReceiver","Alarm Received "+action);
		// startsWith lets any action that begins with this text, including one with an added
		// suffix, reach the bandit branch.
		if(action.startsWith("com.talnevel.realworld.ALARM_BANDIT_ACTION")) {
			BanditAttackInfo info = (BanditAttackInfo)intent.getSerializableExtra(BanditAttackInfo.TAG);
			BanditController.handleTimerExpiry(context, info);
			
		} else if(action.equals("com.talnevel.realworld.ALARM_DECOY_ACTION")) {
			String docId = intent.getStringExtra(Constants.ALARM_DECOY_DOC_ID);
			DecoyController.handleTimerExpiry(context, docId);
		} else if(action.startsWith("com.talnevel.realworld.ALARM_WARRIOR_ACTION")) {
			//kill this notif
	    	int notifId = intent.getIntExtra("NotifId", 0);
			NotificationManager mNotificationManager =
	        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        
			mNotificationManager.cancel(notifId);		
	        
	        //now send the response
	        String msg = intent.getStringExtra(WarriorSendPushJson.TAG);
	        WarriorSendPushJson json = new WarriorSendPushJson();
	        json.decodeJson(msg);
	        // A fresh Warrior carries the sender's level together with the warrior id and the army
	        // class, and its getHitPoints result becomes the damage.
	        Warrior warrior = new Warrior();
	        warrior.setLevel(json.getLevel());
	        warrior.setCharId(CharactersConstants.ARMY.WARRIOR_DETAILS.WARRIOR);
	        warrior.setType(CharactersConstants.characterClass.ARMY);
	        
	        // Damage is applied before health is read, so the reported health already includes
	        // this hit; isAlive from damageHealth travels in the reply.
	        boolean isAlive = MyApplication.profProc.damageHealth(context, warrior.getHitPoints());
	        int health = MyApplication.profProc.getAvatarHealth();
	        // Replies to the sender's user id at the decoded destination and echoes the warrior's
	        // JSON id; the true argument is always passed unchanged.
	        WarriorController.SendResponseMsg(context,json.getDestLoc(),json.getSrcUserId(), true, json.getWarriorJsonId(), isAlive, health);
		}
	}
}
