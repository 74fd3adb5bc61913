/*
 * Checks how the app handles pushes from another player. Each push goes in through Tests.deliver,
 * and each result is read back from Robolectric shadows: the broadcasts sent, the notifications
 * posted, the scheduled alarms, and the JSON replies fetched with Tests.sent. Every test starts
 * signed in at 40 health. The rival's token points at this device, so replies meant for the rival
 * can be decoded here. A bandit raid or a warrior attack posts one notification and a ten-second
 * alarm, and firing that alarm, tapping the notification, or pressing Defend decides the outcome.
 * The helpers guards, raid and warriorAttack build the setups that several tests share.
 */
package com.talnevel.realworld.shephertz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.talnevel.realworld.BluetoothRequestHandler;
import com.talnevel.realworld.MainActivity;
import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.ProfileProcessor;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SingletonData;
import com.talnevel.realworld.Tests;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.model.UserGeo;
import com.talnevel.realworld.push.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.Calendar;

/** Pushes from other players, delivered as GCM would: a RECEIVE broadcast to App42GCMReceiver, then App42GCMService. */
@RunWith(RobolectricTestRunner.class)
public class PushesTest {
	/**
	 * Used as every source, target and device fix below; the geo cases put their area centres 0.01
	 * and 0.6 degrees of latitude away from it.
	 */
	static final LatLng HOME = new LatLng(12.9, 77.6);
	Application app = Tests.app();
	ProfileProcessor prof = MyApplication.profProc;
	AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** Signed in as "me", app in the background; the rival's device token is this device's, so pushes to it come back. */
	@Before
	public void signIn() {
		Tests.signIn();
		// Every health check below works from 40: a guardian hit leaves 34, a warrior hit leaves
		// 30, and a defended warrior leaves 40.
		prof.getProfile().setHealthPoints(40);
		Tests.token("rival");
	}

	/** The last broadcast of this action the service sent. */
	Intent broadcast(String action) {
		Intent last = null;
		// Goes through all broadcasts so that the latest match wins; it gives null when there is
		// none, which the guardian test relies on.
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if (i.getAction().equals("com.talnevel.realworld." + action))
				last = i;
		return last;
	}

	Notification note() {
		// Fails unless exactly one notification is posted, so a push that left two notifications
		// would be caught here.
		assertEquals(1, shadowOf(notes).size());
		return shadowOf(notes).getAllNotifications().get(0);
	}

	/** The 10-s alarm the push set, fired to AlarmReceiver. */
	void fireAlarm() throws Exception {
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// The trigger time must be about ten seconds from now, within 3000 ms either way.
		assertEquals(Calendar.getInstance().getTimeInMillis() + 10000, alarm.triggerAtTime, 3000);
		// Sending the alarm's PendingIntent takes the place of the alarm going off.
		alarm.operation.send();
		Tests.pass(0);
	}

	/** A level-2 commander and a wizard guardian in segment 2. */
	void guards() {
		Tests.building(10).setLevel(2);
		Tests.unit(10, 10);
		// The scout reply below lists exactly one guardian, and it is in segment 2; the level-2
		// building shows up there as the commander level.
		Tests.unit(100, 103).setSegmentNum(2);
	}

	@Test
	public void unknownOrMalformedPushIsToasted() {
		PushJson unknown = new PushJson();
		// 77 is a type the receiver does not handle; that payload and plain non-JSON text both
		// come back as a TOAST broadcast that carries the raw text.
		unknown.setMsgType(77);
		for (String text : new String[] {unknown.encodeJson().toString(), "not json"}) {
			Tests.deliver(text);
			assertEquals(text, broadcast("TOAST").getStringExtra("message"));
		}
		// a typed payload reads malformed text as one without fields
		WarriorSendPushJson typed = new WarriorSendPushJson();
		typed.decodeJson("not json");
		// Text that is not JSON gives an empty source id rather than null or an exception.
		assertEquals("", typed.getSrcUserId());
	}

	@Test
	public void bluetoothRequestScansAndSendsRssiBack() {
		String mac = "00:11:22:33:44:55";
		BTReqPushJson req = new BTReqPushJson();
		req.setUserId("rival");
		req.setMacAddress(mac);
		Tests.deliver(req);
		BluetoothAdapter bt = BluetoothRequestHandler.getInstance(app).mBluetoothAdapter;
		assertTrue(bt.isEnabled());
		// The adapter is already on before this; discovery is checked only once 3000 ms have
		// passed.
		Tests.pass(3000);
		assertTrue(bt.isDiscovering());
		// Stands for the scan finding the requested device at RSSI -60; the reply then carries
		// that value and my id, is marked not done, and discovery has stopped.
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, bt.getRemoteDevice(mac))
				.putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60));
		BTUpdPushJson upd = new BTUpdPushJson();
		upd.decodeJson(Tests.sent(1));
		assertEquals(-60, upd.getRSSIvalue());
		assertEquals("me", upd.getUserId());
		assertFalse(upd.getIsDone());
		assertFalse(bt.isDiscovering());
	}

	void raid() {
		BanditSendPushJson raid = new BanditSendPushJson();
		raid.setUserId("rival");
		raid.setSrcLoc(HOME);
		Tests.deliver(raid);
		assertEquals(app.getString(R.string.bandit_attack), note().extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void banditRaidStealsWhenTheAlarmGoesOff() throws Exception {
		guards();
		raid();
		fireAlarm();
		BanditResponsePushJson loss = new BanditResponsePushJson();
		loss.decodeJson(Tests.sent(4));
		// Only the sum is fixed at 30, however it is split between gold and elixir, so each stored
		// total is checked as 1500 minus its own part.
		assertEquals(30, loss.getGold() + loss.getElixer());
		SharedPrefs prefs = new SharedPrefs(app);
		assertEquals(1500 - loss.getGold(), prefs.getIntValue("TotalGold", 0));
		assertEquals(1500 - loss.getElixer(), prefs.getIntValue("TotalElixer", 0));
		// note() still finds exactly one notification, which now carries the bandit_stolen text
		// instead of the attack text.
		assertEquals(app.getString(R.string.bandit_stolen), note().extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void tappingTheBanditNotificationStopsTheBandit() throws Exception {
		raid();
		note().contentIntent.send();
		// Once MainActivity is created from the intent that the tap started, no alarm is left and
		// the reported loss is 0 gold and 0 elixir.
		Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).create();
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
		BanditResponsePushJson loss = new BanditResponsePushJson();
		loss.decodeJson(Tests.sent(4));
		assertEquals(0, loss.getGold() + loss.getElixer());
	}

	@Test
	public void banditLootIsAddedAndTheBanditRemoved() {
		// The totals are read before the push, so the checks hold whatever the sign-in left.
		int gold = prof.getProfile().getTotalGold(), elixer = prof.getProfile().getTotalElixer();
		BanditResponsePushJson loot = new BanditResponsePushJson();
		loot.setUserId("rival");
		loot.setGold(20);
		loot.setElixer(10);
		Tests.deliver(loot);
		assertEquals(gold + 20, prof.getProfile().getTotalGold());
		assertEquals(elixer + 10, prof.getProfile().getTotalElixer());
		assertNotNull(broadcast("BANDIT_MISSION_DONE_ACTION"));
	}

	@Test
	public void guardianHitDamagesOrKillsAndIsIgnoredWhenDead() {
		GuardianAttackPushJson hit = new GuardianAttackPushJson();
		hit.setSrcUserGeo(new UserGeo("rival", HOME));
		// No guardian list and character 103 at an unset level: the hit costs 6, taking 40 to 34.
		hit.setAllGuardians(new ArrayList<>());
		hit.setGuardianCharId(103);
		Tests.deliver(hit);
		assertEquals(34, prof.getAvatarHealth());
		// The broadcast carries the push's own JSON under ScoutResPushJson.TAG.
		assertEquals(hit.encodeJson().toString(), broadcast("GUARDIAN_ATCK_ACTION").getStringExtra(ScoutResPushJson.TAG));
		hit.setGuardianLevel(9);
		// At level 9 the hit takes more than the 34 left, and health stops at 0 rather than going
		// below it.
		Tests.deliver(hit);
		assertEquals(0, prof.getAvatarHealth());
		assertTrue(prof.amIDead(app));
		// Cleared so that a null from broadcast() shows the dead avatar ignored the third hit,
		// rather than finding an older broadcast.
		shadowOf(app).clearBroadcastIntents();
		Tests.deliver(hit);
		assertNull(broadcast("GUARDIAN_ATCK_ACTION"));
	}

	@Test
	public void scoutRequestIsAnsweredWithMyGuardians() {
		guards();
		ScoutReqPushJson req = new ScoutReqPushJson();
		req.setSrcUserId("rival");
		// The reply gives me as its source, along with my commander level and my guardians.
		req.setDestUserGeo(new UserGeo("me", HOME));
		Tests.deliver(req);
		ScoutResPushJson res = new ScoutResPushJson();
		res.decodeJson(Tests.sent(7));
		assertEquals(2, res.getCommanderLevel());
		assertEquals(1, res.getAllGuardians().size());
		assertEquals(2, res.getAllGuardians().get(0).getSegmentNum());
		assertEquals("me", res.getSrcUserGeo().getUserId());
	}

	void warriorAttack() {
		WarriorSendPushJson attack = new WarriorSendPushJson();
		attack.setSrcUserId("rival");
		attack.setSrcLoc(HOME);
		attack.setDestLoc(HOME);
		attack.setWarriorJsonId("w1");
		Tests.deliver(attack);
		assertEquals(app.getString(R.string.warrior_attack), note().extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void warriorInTheBackgroundHitsWhenTheAlarmGoesOff() throws Exception {
		warriorAttack();
		fireAlarm();
		// Firing the alarm removes the notification and lets the warrior hit for 10 (40 to 30);
		// the reply reports success with that health and the warrior's id w1.
		assertEquals(0, shadowOf(notes).size());
		assertEquals(30, prof.getAvatarHealth());
		WarriorResPushJson res = new WarriorResPushJson();
		res.decodeJson(Tests.sent(9));
		assertTrue(res.getMissionSuccess());
		assertEquals("w1", res.getWarriorJsonId());
		assertEquals(30, res.getHealth());
	}

	@Test
	public void defendStopsTheWarrior() throws Exception {
		warriorAttack();
		// The first action is Defend: sending it removes the notification and the alarm, the reply
		// reports a failed mission, and health stays at 40.
		Notification.Action defend = note().actions[0];
		assertEquals("Defend", defend.title);
		defend.actionIntent.send();
		Tests.pass(0);
		assertEquals(0, shadowOf(notes).size());
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
		WarriorResPushJson res = new WarriorResPushJson();
		res.decodeJson(Tests.sent(9));
		assertFalse(res.getMissionSuccess());
		assertEquals(40, prof.getAvatarHealth());
	}

	@Test
	public void avatarAttackKillsAndTheDeathIsReported() {
		AttackSendPushJson attack = new AttackSendPushJson();
		attack.setSrcUserId("rival");
		attack.setAttackPts(45);
		Tests.deliver(attack);
		assertEquals(0, prof.getAvatarHealth());
		FightResPushJson res = new FightResPushJson();
		res.decodeJson(Tests.sent(11));
		assertTrue(res.isOpDead());
		assertEquals("me", res.getSrcUserId());
	}

	@Test
	public void wonFightPaysGoldAndAStageWin() {
		int gold = prof.getProfile().getTotalGold();
		FightResPushJson res = new FightResPushJson();
		res.setSrcUserId("rival");
		res.setOpDead(true);
		Tests.deliver(res);
		// A fight result with the opponent dead pays 300 gold and counts one win toward the stage
		// rewards.
		assertEquals(gold + 300, prof.getProfile().getTotalGold());
		assertEquals(1, SingletonData.stageRewardsState.getCurrentNumOfWins());
	}

	@Test
	public void geoPushIsShownOnlyWithinItsAreaOrCountry() {
		// The device fix is HOME and the saved address has country IN, with its own coordinates
		// set to 0.
		Tests.fix(HOME.latitude, HOME.longitude);
		android.location.Address address = new android.location.Address(java.util.Locale.US);
		address.setLatitude(0);
		address.setLongitude(0);
		address.setCountryCode("IN");
		LocationUtils.saveLocationAddress(address, app);
		// Each case gives the geo base, its fields, and a message that names the expected outcome:
		// messages starting with "in" must be toasted and the rest must not.
		String[][] cases = {{"coordinateBase", "app42_lat:12.91,app42_lng:77.6,app42_distance:5", "inArea"},
				{"coordinateBase", "app42_lat:13.5,app42_lng:77.6,app42_distance:5", "outOfArea"},
				{"addressBase", "app42_countryCode:'IN'", "inCountry"}, {"addressBase", "app42_countryCode:'US'", "outOfCountry"}};
		for (String[] c : cases) {
			shadowOf(app).clearBroadcastIntents();
			Tests.deliver("{app42_geoBase:'" + c[0] + "'," + c[1] + ",app42_message:'" + c[2] + "'}");
			Intent shown = broadcast("TOAST");
			// A case passes only when a TOAST with its own message appears for the "in" cases and
			// none appears for the others.
			assertEquals(c[2].startsWith("in"), shown != null && c[2].equals(shown.getStringExtra("message")));
			// Whether or not the message was shown, the latest wake lock must no longer be held.
			assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		}
	}
}
