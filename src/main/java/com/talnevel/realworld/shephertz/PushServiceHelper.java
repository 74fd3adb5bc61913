/*
 * Wraps the App42 PushNotificationService taken from Services. sendMessageToUser returns at once,
 * and the SDK calls back later.
 */
package com.talnevel.realworld.shephertz;

import android.content.Context;
import android.util.Log;

import com.talnevel.realworld.util.Constants;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.push.PushNotificationService;

/**
 * Sends push texts to other users through the App42 push service. Sending is asynchronous and its
 * result is only logged.
 */
public class PushServiceHelper {
	static String TAG = "PushServiceHelper";
	PushNotificationService pushService;

	public PushServiceHelper(Context ctx) {
		pushService = Services.getInstance(ctx).getPushService();
	}

	public void sendMessageToUser(final String userName, String message) {
		// userName is final so that the callback can name the recipient in its log lines.
		pushService.sendPushMessageToUser(userName, message, new App42CallBack() {
			public void onSuccess(Object response) {
				// Successes are logged only in debug builds and failures always; neither result
				// reaches the caller.
				if (Constants.DEBUG) {
					Log.i(TAG, "Push sent to " + userName + ": " + response);
				}
			}

			public void onException(Exception ex) {
				Log.e(TAG, "Push to " + userName + " failed: " + ex.getMessage());
			}
		});
	}
}
