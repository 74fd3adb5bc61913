/*
 * Static helpers that share one private preferences file, to be called in this order.
 * getRegistrationId reads the cached GCM id or fetches a new one, and the caller keeps it with
 * storeRegistrationId. The caller then checks isApp42RegisterdForUser, calls registerOnApp42, and
 * records the result with storeApp42Success. Answers come back through App42GCMListener, sometimes
 * on a worker thread.
 */
package com.talnevel.realworld.shephertz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Response;

import java.io.IOException;

/**
 * GCM registration and App42 device-token registration. The GCM id is kept with the app version
 * it was made for; a new version registers again. The user last registered on App42 from this
 * device is kept too, so that a user is registered once.
 */
public class App42GCMController {
	private static final String PREFS = "App42GCM";
	private static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private static final String PROPERTY_APP42_USER = "app42User";

	public interface App42GCMListener {
		void onError(String errorMsg);

		void onGCMRegistrationId(String gcmRegId);

		void onRegisterApp42(String responseMessage);
	}

	public static boolean isPlayServiceAvailable(Activity activity) {
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
	}

	/**
	 * Answers the stored id at once, else registers with GCM on a new thread and answers from it.
	 */
	public static void getRegistrationId(final Context context, final String projectNo, final App42GCMListener listener) {
		SharedPreferences prefs = getPrefs(context);
		String regId = prefs.getString(PROPERTY_REG_ID, "");
		// Both conditions must hold: an empty id means none was stored, and a version other than
		// the running versionCode means the id belongs to another build. MIN_VALUE as the default
		// keeps a missing version from matching.
		if (regId.length() != 0 && prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE) == getAppVersion(context)) {
			listener.onGCMRegistrationId(regId);
			return;
		}
		// register blocks on the network, so it runs on its own thread. The listener is then
		// called on that thread, not the caller's, and the new id is not stored here.
		new Thread(new Runnable() {
			public void run() {
				try {
					listener.onGCMRegistrationId(GoogleCloudMessaging.getInstance(context).register(projectNo));
				} catch (IOException e) {
					listener.onError("GCM registration failed: " + e.getMessage());
				}
			}
		}).start();
	}

	public static void storeRegistrationId(Context context, String regId) {
		getPrefs(context).edit().putString(PROPERTY_REG_ID, regId).putInt(PROPERTY_APP_VERSION, getAppVersion(context)).apply();
	}

	public static boolean isApp42RegisterdForUser(Context context, String userName) {
		// Compares with the name saved by storeApp42Success; when nothing is saved, only an empty
		// userName matches.
		return getPrefs(context).getString(PROPERTY_APP42_USER, "").equals(userName);
	}

	public static void storeApp42Success(Context context) {
		// Saves the user App42 reports as logged in at this moment, not a name passed in.
		getPrefs(context).edit().putString(PROPERTY_APP42_USER, App42API.getLoggedInUser()).apply();
	}

	public static void registerOnApp42(String userName, String deviceToken, final App42GCMListener listener) {
		App42API.buildPushNotificationService().storeDeviceToken(userName, deviceToken, new App42CallBack() {
			public void onSuccess(Object response) {
				listener.onRegisterApp42(((App42Response) response).getStrResponse());
			}

			public void onException(Exception ex) {
				listener.onError(ex.getMessage());
			}
		});
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static int getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Looks up the app's own package, and any failure becomes an unchecked exception.
			throw new RuntimeException(e);
		}
	}
}
