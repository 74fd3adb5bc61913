// Stand-in for Google Cloud Messaging's client: this device's registration id (made once, kept in preferences)
// and the type of a received message.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context.getApplicationContext());
	}

	public String register(String... senderIds) throws IOException {
		// Sender ids are ignored.
		return deviceRegistrationId(context);
	}

	public String getMessageType(Intent intent) {
		// The intent's action is not checked; the library answers null for an intent that is not a
		// GCM receive.
		String type = intent.getStringExtra("message_type");
		return type == null ? MESSAGE_TYPE_MESSAGE : type;
	}

	/** This device's registration id; the push stand-in compares device tokens with it. */
	public static synchronized String deviceRegistrationId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
		String id = prefs.getString("registration_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("registration_id", id).commit();
		}
		return id;
	}
}
