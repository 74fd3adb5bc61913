/*
 * Holds one process-wide set of App42 service clients, plus the current user's credentials in
 * static fields. getInstance creates the instance on the first call; that initializes the SDK and
 * builds every client, and later calls reuse it whatever context they pass. Push setup runs as a
 * chain. registerWithApp42ForPush sets the logged-in user and requests a GCM registration id.
 * onGCMRegistrationId stores the id and registers it with App42 for that user if needed.
 * onRegisterApp42 records success. setUserName must run before registerWithApp42ForPush, or the
 * initial user name is registered.
 */
package com.talnevel.realworld.shephertz;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.buddy.BuddyService;
import com.shephertz.app42.paas.sdk.android.push.PushNotificationService;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;
import com.shephertz.app42.paas.sdk.android.timer.TimerService;
import com.shephertz.app42.paas.sdk.android.user.UserService;

public class Services implements App42GCMController.App42GCMListener {
	StorageService storageService;
	UserService userService;
	BuddyService buddyService;
	TimerService timerService;
	PushNotificationService pushNotificationService;
	public static String userName = "";
	public static String pass = "";
	public static Services services = null;
	Context mCon;
	private static String APIKEY = "YOUR_APP42_API_KEY";
	private static String SECRETKEY = "YOUR_APP42_SECRET_KEY";
	private static String google_proj_no = "YOUR_GCM_PROJECT_NUMBER";

	/**
	 * The SDK must be initialized with the keys before any build call, since each client is built
	 * from that initialized state.
	 */
	public Services(Context con) {
		mCon = con;

		App42API.initialize(con,APIKEY, SECRETKEY);
		storageService = App42API.buildStorageService();
		userService = App42API.buildUserService();
		buddyService = App42API.buildBuddyService();
		pushNotificationService = App42API.buildPushNotificationService();
		timerService = App42API.buildTimerService();
	}

	public static void setUserName(Context con, String userNameStr, String passwordStr) {
		userName = userNameStr;
		pass = passwordStr;
	}

	public static void registerWithApp42ForPush(Activity act) {
		App42API.setLoggedInUser(userName);
		if (App42GCMController.isPlayServiceAvailable(act)) {
			// The singleton is passed as the listener, so its callbacks below receive the
			// registration id or an error.
			App42GCMController.getRegistrationId(act.getApplicationContext(), google_proj_no, Services.getInstance(act.getApplicationContext()));

		} else {
			Log.i("App42PushNotification", "No valid Google Play Services APK found.");
		}

	}

	public static String getUserName() {
		return userName;
	}

	public static String getPassword() {
		return pass;
	}

	public StorageService getStorageService() {
		return storageService;

	}

	public UserService getUserService() {
		return userService;
	}

	public BuddyService getBuddyService() {
		return buddyService;
	}

	public PushNotificationService getPushService() {
		return pushNotificationService;
	}

	public TimerService getTimerService() {
		return timerService;
	}

	public static Services getInstance(Context con) {
		if (services == null) {
			// Only the first context is kept as mCon; the GCM callbacks later use it to store
			// registration state.
			services = new Services(con);
		}
		return services;
	}

	public void onError(String errorMsg) {

	}

	public void onGCMRegistrationId(String gcmRegId) {
		App42GCMController.storeRegistrationId(mCon, gcmRegId);
		// Server registration is skipped when stored state shows this user is already registered,
		// so repeat launches make no extra App42 call.
		if (!App42GCMController.isApp42RegisterdForUser(mCon, App42API.getLoggedInUser())) {
			App42GCMController.registerOnApp42(App42API.getLoggedInUser(), gcmRegId, this);

		}
	}

	public void onApp42Response(String responseMessage) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
			}
		});
	}

	public void onRegisterApp42(String responseMessage) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			// The SDK response can arrive off the main thread; storing the success flag is posted
			// to the main looper.
			public void run() {
				App42GCMController.storeApp42Success(mCon);
			}
		});

	}

}
