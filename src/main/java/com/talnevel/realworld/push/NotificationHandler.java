/*
 * Routes a notification's intent by its category and code int extras. The only action shown passes
 * the bandit info extra to BanditController.handleBanditStopped, together with the activity given
 * at construction.
 */
package com.talnevel.realworld.push;

import android.content.Intent;

import com.talnevel.realworld.BaseActivity;
import com.talnevel.realworld.controller.BanditController;
import com.talnevel.realworld.model.BanditAttackInfo;
import com.talnevel.realworld.util.Constants;

public class NotificationHandler {
	private static String TAG = "NotificationHandler";
	BaseActivity mAct;
	
	public NotificationHandler(BaseActivity act) {
		mAct = act;
	}
	
	public void processNotification(Intent intent) {
		// A missing NotifCat extra yields 0, and categories other than NOTIF_BANDIT_CAT are
		// ignored.
		int category = intent.getIntExtra("NotifCat", 0);
		switch(category) {
		case Constants.NOTIF_BANDIT_CAT: // bandit attack
			handleBanditNotif(intent);
			break;
		}
	}
	
	private void handleBanditNotif(Intent intent) {
		// A missing NotifCode extra defaults to 3, and any code other than BANDIT_ATTACK does
		// nothing.
		int code = intent.getIntExtra("NotifCode", 3);
		switch(code) {
		case Constants.NOTIF_MSG.BANDIT_ATTACK: // bandit stopped
			BanditAttackInfo extra = (BanditAttackInfo)intent.getSerializableExtra(BanditAttackInfo.TAG);
			BanditController.handleBanditStopped(mAct, extra);
			break;
		}
	}
}
