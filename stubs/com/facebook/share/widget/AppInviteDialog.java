// Stand-in for the Facebook SDK's AppInviteDialog: showing an invite only logs its link.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
	public static boolean canShow() {
		return true;
	}

	public static void show(Activity activity, AppInviteContent content) {
		// Only logs; the SDK opens an invite dialog.
		Log.i("AppInviteDialog", "invite " + content.getApplinkUrl());
	}
}
