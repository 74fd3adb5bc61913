// Stand-in for the App42 SDK's PushNotificationService: device tokens per user in this process's memory; a
// message for a user whose token is this device's GCM registration id arrives here as a GCM message would.
package com.shephertz.app42.paas.sdk.android.push;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Exception;
import com.shephertz.app42.paas.sdk.android.App42Response;

import org.json.JSONObject;

import java.util.HashMap;

public class PushNotificationService {
	private static final HashMap<String, String> tokens = new HashMap<>();

	public void storeDeviceToken(String userName, String deviceToken, App42CallBack cb) {
		App42API.async(() -> {
			synchronized (tokens) {
				tokens.put(userName, deviceToken);
			}
			return new App42Response("{\"userName\":\"" + userName + "\",\"deviceToken\":\"" + deviceToken + "\"}");
		}, cb);
	}

	public void sendPushMessageToUser(String userName, String message, App42CallBack cb) {
		App42API.async(() -> {
			String token;
			synchronized (tokens) {
				token = tokens.get(userName);
			}
			if (token == null)
				throw new App42Exception("No device registered for user " + userName);
			Context con = App42API.getContext();
			// Only a token equal to this device's registration id receives anything; other tokens
			// report success without sending, while App42 would push to those devices.
			if (token.equals(GoogleCloudMessaging.deviceRegistrationId(con))) {
				Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
				gcm.setPackage(con.getPackageName());
				gcm.addCategory(con.getPackageName());
				gcm.putExtra("message", message);
				con.sendBroadcast(gcm);
			}
			return new App42Response("{\"userName\":\"" + userName + "\",\"message\":" + JSONObject.quote(message) + "}");
		}, cb);
	}
}
