/*
 * Handles taps on notification actions, chosen by the integer NotifCode extra. Code 5 dismisses
 * the notification given by NotifId and stops the matching WarriorController timer. It then
 * decodes the WarriorSendPushJson carried under that class's TAG extra and replies to its sender
 * through WarriorController.SendResponseMsg with the avatar's current health. A missing code or
 * any other value does nothing.
 */
package com.talnevel.realworld.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.controller.WarriorController;
import com.talnevel.realworld.model.Warrior;
import com.talnevel.realworld.push.WarriorSendPushJson;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "NotificationBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
    	
    	// A missing extra yields Constants.INVALID, which skips the switch.
    	int reasonCode = intent.getIntExtra("NotifCode", Constants.INVALID); 
        if( reasonCode != Constants.INVALID){
            switch(reasonCode) {
		        case 5:
		        	Util.logToast(context, LOG_TAG, "Warrior defend was clicked", Toast.LENGTH_SHORT);
		        	// The same id both cancels the notification and stops its timer; 0 is the
		        	// fallback when the extra is absent.
		        	int notifId = intent.getIntExtra("NotifId", 0);
		        	NotificationManager mNotificationManager = (NotificationManager) context
		                    .getSystemService(Context.NOTIFICATION_SERVICE);
		        	mNotificationManager.cancel(notifId);
		        	WarriorController.stopTimer(context, notifId);
		        	
		        	//send response to attacker
		            
		        	String msg = intent.getStringExtra(WarriorSendPushJson.TAG);
		        	WarriorSendPushJson sendJson = new WarriorSendPushJson();
		        	sendJson.decodeJson(msg);
		        	
		        	//Create a dummy warrior character just to generate response
		        	Warrior dummyWarrior = new Warrior();
		        	dummyWarrior.setLevel(sendJson.getLevel()); // incoming level
		        	// Set rest to dummy values
		        	dummyWarrior.setCharId(CharactersConstants.ARMY.WARRIOR_DETAILS.WARRIOR);
		        	dummyWarrior.setType(CharactersConstants.characterClass.ARMY);
		        	int newHealth = MyApplication.profProc.getAvatarHealth();
		        	
		        	//Send actual message
		        	WarriorController.SendResponseMsg(context, sendJson.getDestLoc(), sendJson.getSrcUserId(), false,  sendJson.getWarriorJsonId(), false, newHealth);
		        	
		            break;

		        default:
		            break;
            }
        }
    }
}
