package com.talnevel.realworld;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Helpers the tests share: a fresh process state per test, and waiting for work off the main thread. */
public class Tests {
	/** Statics outlive a test in Robolectric's sandbox: clear what a new process would not have. */
	static void reset() throws Exception {
		clear("com.shephertz.app42.paas.sdk.android.storage.StorageService", "store");
		clear("com.shephertz.app42.paas.sdk.android.user.UserService", "users");
		clear("com.shephertz.app42.paas.sdk.android.push.PushNotificationService", "tokens");
		clear("com.shephertz.app42.paas.sdk.android.buddy.BuddyService", "groups");
		set("com.talnevel.realworld.quests.QuestController", "instance", null);
		set("com.talnevel.realworld.quests.DailyTaskController", "instance", null);
		set("com.talnevel.realworld.shephertz.Services", "services", null);
		set("com.talnevel.realworld.shephertz.Services", "userName", "");
		set("com.talnevel.realworld.BluetoothRequestHandler", "bluetoothRequestHandler", null);
		MyApplication.avatarCommons_m.clear();
		MyApplication.activityPaused();
	}

	private static Field field(String cls, String name) throws Exception {
		Field f = Class.forName(cls).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static void clear(String cls, String name) throws Exception {
		((Map<?, ?>) field(cls, name).get(null)).clear();
	}

	private static void set(String cls, String name, Object value) throws Exception {
		field(cls, name).set(null, value);
	}

	/** Runs the main looper, with the clock standing, until cond holds or 10 s of real time pass. */
	public static boolean waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (cond.getAsBoolean())
				return true;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** Lets ms of device time pass on the main looper. */
	public static void pass(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}
}
