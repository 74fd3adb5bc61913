/*
 * Forwards each received message to App42GCMService and keeps the device awake until the service
 * reports back. Each forwarded intent carries a fresh id, and its wake lock waits in the shared
 * map under that id until completeWakefulIntent releases and removes it.
 */
package com.talnevel.realworld.shephertz;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

import com.talnevel.realworld.util.Constants;

/**
 * Receives GCM messages (com.google.android.c2dm.intent.RECEIVE) and hands each to
 * App42GCMService, holding a partial wake lock (at most a minute) until the service calls
 * completeWakefulIntent.
 */
public class App42GCMReceiver extends BroadcastReceiver {
	private static final String EXTRA_WAKE_LOCK_ID = "com.talnevel.realworld.wakelockid";
	private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<PowerManager.WakeLock>();
	private static int nextId = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(intent).setComponent(new ComponentName(context, App42GCMService.class));
		synchronized (wakeLocks) {
			// Ids start at 1, so the default 0 that completeWakefulIntent reads from any other
			// intent finds no lock.
			int id = nextId++;
			service.putExtra(EXTRA_WAKE_LOCK_ID, id);
			if (context.startService(service) == null) {
				// No service was started, so no lock is taken, though the id is still used up.
				return;
			}
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "realworld:gcm");
			// Without reference counting, the one release in completeWakefulIntent frees the lock;
			// the timeout on acquire frees it if that call never comes.
			wl.setReferenceCounted(false);
			wl.acquire(Constants.CONVERSIONS.MIN_SEC * Constants.CONVERSIONS.SEC_MILLI);
			wakeLocks.put(id, wl);
		}
	}

	/**
	 * Releases the wake lock taken for this intent, if this receiver took one.
	 */
	public static void completeWakefulIntent(Intent intent) {
		int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
		synchronized (wakeLocks) {
			PowerManager.WakeLock wl = wakeLocks.get(id);
			if (wl != null) {
				wl.release();
				wakeLocks.remove(id);
			}
		}
	}
}
