/*
 * Links one Decoy to map placement and to timed deletion of stored decoys. After initDecoy
 * supplies a renderer, placeDecoy saves the decoy at a location with its duration, draws it
 * temporarily and marks it used. The static helpers let other code delete stored decoys by user or
 * document id, and schedule an alarm broadcast that carries a document id.
 */
package com.talnevel.realworld.controller;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;
import com.talnevel.realworld.MapRenderer;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Decoy;
import com.talnevel.realworld.push.AlarmReceiver;
import com.talnevel.realworld.shephertz.StorageServiceHelper;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * This is the controller class for
 * {@link com.talnevel.realworld.model.Decoy}. Class which controls all the
 * UI of Decoy for HomeScreen.
 */
public class DecoyController extends CharacterController {

	Decoy mDecoy;
	MapRenderer mMapRenderer;
	Handler mHandler;

	public DecoyController(Decoy decoy) {
		super();
		mDecoy = decoy;
		// A no-argument Handler binds to the Looper of the constructing thread, so the controller
		// must be created on a thread that has one.
		mHandler = new Handler();

	}

	/**
	 * This must run before placeDecoy, which draws through this renderer.
	 */
	public void initDecoy(MapRenderer renderer) {
		mMapRenderer = renderer;
	}

	public void placeDecoy(Context con, Location loc) {
		LatLng latlng = new LatLng(loc.getLatitude(), loc.getLongitude());
		StorageServiceHelper helper = new StorageServiceHelper(con);
		helper.addDecoy(latlng, mDecoy.getDecoyTime());

		mMapRenderer.drawTempDecoy(mDecoy, latlng);

		// The decoy is flagged unavailable and released, so getCharacter returns null afterwards
		// and placeDecoy can run only once per controller.
		mDecoy.setDecoyAvailability(false);
		mDecoy = null;
	}

	public static void deleteDecoyByUserId(Context con, String userId) {
		StorageServiceHelper helper = new StorageServiceHelper(con);
		helper.deleteDecoyByUserId(userId);
	}

	@Override
	public CharacterDetail getCharacter() {
		return mDecoy;
	}

	public static void startTimer(Context con, String docId) {
		AlarmManager alarmManager = (AlarmManager) con
				.getSystemService(Context.ALARM_SERVICE);
		Intent broadcast_intent = new Intent(con, AlarmReceiver.class);
		broadcast_intent.setAction("com.talnevel.realworld.ALARM_DECOY_ACTION");
		broadcast_intent.putExtra(Constants.ALARM_DECOY_DOC_ID, docId);
		// A random request code makes it unlikely that two alarms share a PendingIntent, so a new
		// alarm does not overwrite a pending one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(con,
				Util.random.nextInt(), broadcast_intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Calendar c = Calendar.getInstance();
		// The alarm is set SEC_MILLI times ten after now; a zero duration would schedule nothing.
		long duration = Constants.CONVERSIONS.SEC_MILLI * 10;
		if (duration != 0) {
			c.setTimeInMillis(c.getTimeInMillis() + duration);
		} else {
			return;
		}
		long triggerTimer = c.getTimeInMillis();

		// RTC_WAKEUP uses wall-clock time and wakes the device to deliver the broadcast.
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTimer, pendingIntent);
	}

	public static void handleTimerExpiry(Context con, String docID) {
		StorageServiceHelper helper = new StorageServiceHelper(con);
		helper.deleteDecoyByDocId(docID);

	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,
			ArrayList<ButtonInfo> buttons) {

		return false;
	}

	@Override
	public void performUpdate(SatchelActivity act) {
	}

}
