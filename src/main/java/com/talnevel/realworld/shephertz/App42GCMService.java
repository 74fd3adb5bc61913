/*
 * Handles push intents handed over by a wakeful receiver and routes each payload into game logic.
 * onHandleIntent keeps regular messages, and validatePushIfRequired parses the "message" extra.
 * When the JSON names a geo type, it fetches a location first, and validateGeobasePush decides
 * whether the push applies here. Accepted payloads pass through showNotification to
 * handleReceivedPushMsg, which switches on the decoded message type to a controller or a
 * broadcast. The send-error, deleted and message paths each end in
 * App42GCMReceiver.completeWakefulIntent; in the geo case this happens later, from the location
 * callback.
 */
package com.talnevel.realworld.shephertz;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.talnevel.realworld.BluetoothRequestHandler;
import com.talnevel.realworld.controller.BanditController;
import com.talnevel.realworld.controller.BloodLineController;
import com.talnevel.realworld.controller.CoachController;
import com.talnevel.realworld.controller.GuardianController;
import com.talnevel.realworld.controller.ScoutController;
import com.talnevel.realworld.controller.WarriorController;
import com.talnevel.realworld.push.PushJson;
import com.talnevel.realworld.push.ScoutResPushJson;
import com.talnevel.realworld.util.Constants;
import com.shephertz.app42.paas.sdk.android.App42Exception;
import com.shephertz.app42.paas.sdk.android.App42Log;

import org.json.JSONException;
import org.json.JSONObject;

public class App42GCMService extends IntentService {
	public static final String DisplayMessageAction = "com.example.app42sample.DisplayMessage";
	public static final String ExtraMessage = "message";
	private static final String App42GeoTag = "app42_geoBase";
	private static final String AddressBase = "addressBase";
	private static final String LocationBase = "coordinateBase";
	private static final String KeyApp42Message = "app42_message";
	private static final int NotificationId = 1;
	public static final String TAG = "App42 Push Demo";
	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;
	/**
	 * Static, so it is shared by every instance of the service; resetMsgCount sets it back to
	 * zero.
	 */
	static int msgCount = 0;

	public App42GCMService() {
		// Names the IntentService worker thread; intents are handled one at a time on that thread.
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		// An intent with empty extras takes none of the branches below.
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				App42Log.debug("Send error: " + extras.toString());
				App42GCMReceiver.completeWakefulIntent(intent);
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				App42Log.debug("Deleted messages on server: " + extras.toString());
				App42GCMReceiver.completeWakefulIntent(intent);
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

				// The payload is read under the same "message" key that ExtraMessage holds.
				String message = intent.getExtras().getString("message");
				App42Log.debug("Received: " + extras.toString());
				App42Log.debug("Message: " + message);
				validatePushIfRequired(message, intent);
			}

		}
	}

	// Decode the pushJson and validate if 'Geo-location' based push
	private void validatePushIfRequired(String msg, final Intent intent) {
		try {
			final JSONObject jsondata = new JSONObject(msg);
			// With a null fallback, geoBaseType is null only when the app42_geoBase key is absent,
			// and such a push goes straight to showNotification.
			final String geoBaseType = jsondata.optString(App42GeoTag, null);
			if (geoBaseType != null) {
				// The fetch is asynchronous and onHandleIntent may return before any callback
				// fires, so the wakeful hold is released from inside the callbacks through
				// validateGeobasePush.
				App42LocationManager.fetchGPSLocation(this, new App42LocationManager.App42LocationListener() {

					@Override
					public void onLocationFetched(Location location) {
						LocationUtils.saveLocation(location, App42GCMService.this);
						validateGeobasePush(jsondata, geoBaseType, intent);

					}

					@Override
					public void onLocationException(App42Exception e) {
						// A location failure still runs validation, just without saving a fresh
						// location first.
						validateGeobasePush(jsondata, geoBaseType, intent);

					}

					@Override
					public void onLocationAddressRetrived(Address address) {
						LocationUtils.saveLocationAddress(address, App42GCMService.this);
						validateGeobasePush(jsondata, geoBaseType, intent);

					}
				});

			} else {
				// The parsed object is serialized again instead of passing msg through, so key
				// order and spacing can differ from the raw string.
				showNotification(jsondata.toString(), intent);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A payload that is not a JSON object is passed on unparsed, so plain text pushes
			// still reach handleReceivedPushMsg.
			showNotification(msg, intent);
		}

	}

	private void showNotification(String msg, Intent intent) {

		// Dispatch comes before completeWakefulIntent so the device stays awake while controllers
		// handle the message.
		handleReceivedPushMsg(msg);
		App42GCMReceiver.completeWakefulIntent(intent);

	}

	private void validateGeobasePush(JSONObject jsondata, String geotype, Intent intent) {
		// A geo type other than addressBase or coordinateBase leads to no notification; a push
		// that is not shown still releases the wakeful receiver's hold.
		if (geotype.equals(AddressBase)) {
			if (LocationUtils.isCountryBaseSuccess(jsondata, this)) {
				// Only the inner app42_message field is dispatched, or an empty string when it is
				// missing; the geo wrapper keys are dropped.
				showNotification(jsondata.optString(KeyApp42Message, ""), intent);
				return;
			}
		} else if (geotype.equals(LocationBase)) {
			if (LocationUtils.isGeoBaseSuccess(jsondata, this)) {
				showNotification(jsondata.optString(KeyApp42Message, ""), intent);
				return;
			}
		}
		App42GCMReceiver.completeWakefulIntent(intent);
	}

	public static void resetMsgCount() {
		msgCount = 0;
	}

	/**
	 * Parses the push payload and dispatches it by message type to the
	 * matching controller or broadcast.
	 * 
	 * @param message Push Notification Message Payload
	 * 
	 */
	public void handleReceivedPushMsg(String message) {
		PushJson push_msg = new PushJson();
		// Each handler below receives the raw message rather than push_msg, so each one parses the
		// payload again.
		push_msg.decodeJson(message);

		if (Constants.DEBUG) {
			final String msg = message;
			// A toast has to be posted to the main looper because this runs on the IntentService
			// worker thread. The final copy msg exists because the anonymous Runnable cannot
			// capture the non-final parameter.
			Handler mHandler = new Handler(getMainLooper());
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "GCM Receiver:  " + msg, Toast.LENGTH_SHORT).show();

				}
			});
		}

		// Case labels must be compile-time constants; any type not listed falls to the default
		// TOAST broadcast.
		switch (push_msg.getMsgType()) {

		case Constants.PUSH_ACTIONS.BT_RSSI_REQ.MSG_TYPE: // Bluetooth request
			BluetoothRequestHandler.getInstance(this).handleBluetoothRequest(message);

			break;
		case Constants.PUSH_ACTIONS.BT_RSSI_UPD.MSG_TYPE: // Bluetooth RSSI update
			// Broadcast receivers registered for this action get the raw payload under
			// ExtraMessage and parse it themselves.
			Intent rssi_update_intent = new Intent("com.talnevel.realworld.BT_RSSI_UPD");
			rssi_update_intent.putExtra(ExtraMessage, message);
			this.sendBroadcast(rssi_update_intent);
			break;
		case Constants.PUSH_ACTIONS.GUARDIAN_ATTACK.MSG_TYPE: // Guardian
			GuardianController.handlePushMsg(this, message);
			break;
		case Constants.PUSH_ACTIONS.SCOUT_REQ.MSG_TYPE: // Scout request
			ScoutController.handleScoutReqPush(this, message);
			break;
		case Constants.PUSH_ACTIONS.SCOUT_RES.MSG_TYPE: // Scout response
			Intent scout_intent = new Intent("com.talnevel.realworld.SCOUT_RES_ACTION");
			// The same payload is attached under two keys, ScoutResPushJson.TAG and ExtraMessage,
			// so receivers can read either one.
			scout_intent.putExtra(ScoutResPushJson.TAG, message);
			scout_intent.putExtra(ExtraMessage, message);
			this.sendBroadcast(scout_intent);

			break;
		case Constants.PUSH_ACTIONS.BANDIT_SEND.MSG_TYPE: // Bandit request
			BanditController.handleSendPush(this, message);
			Intent bandit_intent = new Intent("com.talnevel.realworld.TOAST");
			bandit_intent.putExtra(ExtraMessage, message);
			break;
		case Constants.PUSH_ACTIONS.BANDIT_RESPONSE.MSG_TYPE: // Bandit response
			BanditController.handleResponsePush(this, message);
			Intent bandit_response_intent = new Intent("com.talnevel.realworld.TOAST");
			bandit_response_intent.putExtra(ExtraMessage, message);
			break;
		case Constants.PUSH_ACTIONS.WARRIOR_ATTACK.MSG_TYPE: // Warrior request
			WarriorController.handleSendPush(this, message);
			break;
		case Constants.PUSH_ACTIONS.WARRIOR_RES.MSG_TYPE: // Warrior response
			WarriorController.handleResponsePush(this, message);
			break;
		case Constants.PUSH_ACTIONS.AVATAR_ATTACK.MSG_TYPE: // Coach request
			CoachController.handleSendPush(this, message);
			break;
		case Constants.PUSH_ACTIONS.FIGHT_RES.MSG_TYPE: // Coach response
			CoachController.handleResponsePush(this, message);
			break;
		case Constants.PUSH_ACTIONS.REFERRAL.MSG_TYPE: // Bloodline referral
			BloodLineController.handleReferralPush(this, message);
			break;
		default:
			Intent default_intent = new Intent("com.talnevel.realworld.TOAST");
			default_intent.putExtra(ExtraMessage, message);
			this.sendBroadcast(default_intent);
		}
	}

	/**
	 * Reads the 'onMessageOpen' metadata from the application manifest.
	 * 
	 * @return The configured activity name, or "MainActivity" if the package
	 *         cannot be found
	 */
	private String getActivityName() {
		String activityName = "MainActivity";
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getString returns null when the key is absent, so the "MainActivity" default
			// survives only a failed package lookup.
			activityName = ai.metaData.getString("onMessageOpen");
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return activityName;
	}
}
