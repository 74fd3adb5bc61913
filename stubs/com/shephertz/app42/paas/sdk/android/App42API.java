// Stand-in for the ShepHertz App42 SDK entry point: services kept in this process's memory, no network.
package com.shephertz.app42.paas.sdk.android;

import android.content.Context;

import com.shephertz.app42.paas.sdk.android.buddy.BuddyService;
import com.shephertz.app42.paas.sdk.android.push.PushNotificationService;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;
import com.shephertz.app42.paas.sdk.android.timer.TimerService;
import com.shephertz.app42.paas.sdk.android.user.UserService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class App42API {
	private static Context context;
	private static String loggedInUser;
	private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "App42");
		t.setDaemon(true);
		return t;
	});

	/**
	 * Both keys are ignored here, while the App42 SDK needs them to reach its service.
	 */
	public static void initialize(Context con, String apiKey, String secretKey) {
		context = con.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	public static StorageService buildStorageService() {
		return new StorageService();
	}

	public static UserService buildUserService() {
		return new UserService();
	}

	public static BuddyService buildBuddyService() {
		return new BuddyService();
	}

	public static PushNotificationService buildPushNotificationService() {
		return new PushNotificationService();
	}

	public static TimerService buildTimerService() {
		return new TimerService();
	}

	public static void setLoggedInUser(String user) {
		loggedInUser = user;
	}

	public static String getLoggedInUser() {
		return loggedInUser;
	}

	/** Runs a request on the SDK's worker thread and answers through cb, as the callback forms do. */
	public static void async(Callable<Object> request, App42CallBack cb) {
		worker.execute(() -> {
			Object res;
			try {
				res = request.call();
			} catch (App42Exception e) {
				cb.onException(e);
				return;
			} catch (Exception e) {
				cb.onException(new App42Exception(e.toString()));
				return;
			}
			cb.onSuccess(res);
		});
	}
}
