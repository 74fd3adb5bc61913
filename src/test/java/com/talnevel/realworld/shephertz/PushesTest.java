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
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.maps.model.LatLng;
import com.talnevel.realworld.BluetoothRequestHandler;
import com.talnevel.realworld.MainActivity;
import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.ProfileProcessor;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SingletonData;
import com.talnevel.realworld.Tests;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.model.UserGeo;
import com.talnevel.realworld.push.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;

/** Pushes from other players, delivered as GCM would: a RECEIVE broadcast to App42GCMReceiver, then App42GCMService. */
@RunWith(RobolectricTestRunner.class)
public class PushesTest {
	static final LatLng HOME = new LatLng(12.9, 77.6);
	Application app = RuntimeEnvironment.getApplication();
	ProfileProcessor prof = MyApplication.profProc;
	AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** Signed in as "me", app in the background; the rival's device token is this device's, so pushes to it come back. */
	@Before
	public void signIn() {
		Services.setUserName(app, "me", "pw");
		MyApplication.activityPaused();
		prof.getProfile().setHealthPoints(40);
		App42GCMController.registerOnApp42("rival", GoogleCloudMessaging.deviceRegistrationId(app), Services.getInstance(app));
	}

	@After
	public void leave() {
		MyApplication.activityPaused();
	}

	void deliver(PushJson push) {
		deliver(push.encodeJson().toString());
	}

	void deliver(String text) {
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", text));
		Tests.pass(0);
		Intent svc = shadowOf(app).getNextStartedService();
		assertEquals(App42GCMService.class.getName(), svc.getComponent().getClassName());
		ServiceController<App42GCMService> service = Robolectric.buildService(App42GCMService.class, svc).create();
		service.get().onHandleIntent(svc);
		service.destroy();
	}

	/** The next push this device sent to the rival, as it came back through App42GCMReceiver. */
	String reply() {
		Intent[] got = new Intent[1];
		assertTrue(Tests.waitFor(() -> (got[0] = shadowOf(app).getNextStartedService()) != null && got[0].hasExtra("message")));
		return got[0].getStringExtra("message");
	}

	Intent sent(String action) {
		Intent last = null;
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if (i.getAction().equals("com.talnevel.realworld." + action))
				last = i;
		return last;
	}

	Notification note() {
		assertEquals(1, shadowOf(notes).size());
		return shadowOf(notes).getAllNotifications().get(0);
	}

	/** The 10-s alarm the push set, fired to AlarmReceiver. */
	void fireAlarm() throws Exception {
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(Calendar.getInstance().getTimeInMillis() + 10000, alarm.triggerAtTime, 3000);
		alarm.operation.send();
		Tests.pass(0);
	}

	/** A level-2 commander and a wizard guardian in segment 2. */
	void guards() {
		BuildingDetails cmd = BuildingDetails.getInstanceFromBuildId(10);
		cmd.setBuildId(10);
		cmd.setLevel(2);
		cmd.addCharacter(cmd.createCharacter(10));
		BuildingDetails tree = BuildingDetails.getInstanceFromBuildId(100);
		tree.setBuildId(100);
		CharacterDetail wizard = tree.createCharacter(103);
		wizard.setSegmentNum(2);
		tree.addCharacter(wizard);
		prof.addBuilding(cmd);
		prof.addBuilding(tree);
	}

	@Test
	public void pushesForTheMapAreBroadcast() {
		BTUpdPushJson rssi = new BTUpdPushJson();
		rssi.setUserId("rival");
		ScoutResPushJson scouted = new ScoutResPushJson();
		scouted.setSrcUserGeo(new UserGeo("rival", HOME));
		scouted.setAllGuardians(new ArrayList<>());
		WarriorSendPushJson warrior = new WarriorSendPushJson();
		warrior.setSrcLoc(HOME);
		warrior.setDestLoc(HOME);
		Object[][] cases = {{rssi, "BT_RSSI_UPD", "message"}, {scouted, "SCOUT_RES_ACTION", ScoutResPushJson.TAG},
				{new WarriorResPushJson(), "WARRIOR_ATTACK_RES_ACTION", WarriorResPushJson.TAG}, {warrior, "WARRIOR_ATTACK_ACTION", WarriorSendPushJson.TAG}};
		MyApplication.activityResumed();
		for (Object[] c : cases) {
			deliver((PushJson) c[0]);
			assertEquals(((PushJson) c[0]).encodeJson().toString(), sent((String) c[1]).getStringExtra((String) c[2]));
		}
		assertEquals(0, shadowOf(notes).size());
	}

	@Test
	public void unknownOrMalformedPushIsToasted() {
		PushJson unknown = new PushJson();
		unknown.setMsgType(77);
		for (String text : new String[] {unknown.encodeJson().toString(), "not json", "{}"}) {
			deliver(text);
			assertEquals(text, sent("TOAST").getStringExtra("message"));
		}
	}

	@Test
	public void bluetoothRequestScansAndSendsRssiBack() {
		String mac = "00:11:22:33:44:55";
		BTReqPushJson req = new BTReqPushJson();
		req.setUserId("rival");
		req.setMacAddress(mac);
		deliver(req);
		BluetoothAdapter bt = BluetoothRequestHandler.getInstance(app).mBluetoothAdapter;
		assertTrue(bt.isEnabled());
		Tests.pass(3000);
		assertTrue(bt.isDiscovering());
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, bt.getRemoteDevice(mac))
				.putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60));
		BTUpdPushJson upd = new BTUpdPushJson();
		upd.decodeJson(reply());
		assertEquals(-60, upd.getRSSIvalue());
		assertEquals("me", upd.getUserId());
		assertFalse(upd.getIsDone());
		assertFalse(bt.isDiscovering());
	}

	void raid() {
		BanditSendPushJson raid = new BanditSendPushJson();
		raid.setUserId("rival");
		raid.setSrcLoc(HOME);
		deliver(raid);
		assertEquals(app.getString(R.string.bandit_attack), note().extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void banditRaidStealsWhenTheAlarmGoesOff() throws Exception {
		guards();
		raid();
		fireAlarm();
		BanditResponsePushJson loss = new BanditResponsePushJson();
		loss.decodeJson(reply());
		assertEquals(30, loss.getGold() + loss.getElixer());
		SharedPrefs prefs = new SharedPrefs(app);
		assertEquals(1500 - loss.getGold(), prefs.getIntValue("TotalGold", 0));
		assertEquals(1500 - loss.getElixer(), prefs.getIntValue("TotalElixer", 0));
		assertEquals(app.getString(R.string.bandit_stolen), note().extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void tappingTheBanditNotificationStopsTheBandit() throws Exception {
		raid();
		note().contentIntent.send();
		Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).create();
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
		BanditResponsePushJson loss = new BanditResponsePushJson();
		loss.decodeJson(reply());
		assertEquals(0, loss.getGold() + loss.getElixer());
	}

	@Test
	public void banditLootIsAddedAndTheBanditRemoved() {
		int gold = prof.getProfile().getTotalGold(), elixer = prof.getProfile().getTotalElixer();
		BanditResponsePushJson loot = new BanditResponsePushJson();
		loot.setUserId("rival");
		loot.setGold(20);
		loot.setElixer(10);
		deliver(loot);
		assertEquals(gold + 20, prof.getProfile().getTotalGold());
		assertEquals(elixer + 10, prof.getProfile().getTotalElixer());
		assertNotNull(sent("BANDIT_MISSION_DONE_ACTION"));
	}

	@Test
	public void guardianHitDamagesOrKillsAndIsIgnoredWhenDead() {
		GuardianAttackPushJson hit = new GuardianAttackPushJson();
		hit.setSrcUserGeo(new UserGeo("rival", HOME));
		hit.setAllGuardians(new ArrayList<>());
		hit.setGuardianCharId(103);
		deliver(hit);
		assertEquals(34, prof.getAvatarHealth());
		assertEquals(hit.encodeJson().toString(), sent("GUARDIAN_ATCK_ACTION").getStringExtra(ScoutResPushJson.TAG));
		hit.setGuardianLevel(9);
		deliver(hit);
		assertEquals(0, prof.getAvatarHealth());
		assertTrue(prof.amIDead(app));
		shadowOf(app).clearBroadcastIntents();
		deliver(hit);
		assertNull(sent("GUARDIAN_ATCK_ACTION"));
	}

	@Test
	public void scoutRequestIsAnsweredWithMyGuardians() {
		guards();
		ScoutReqPushJson req = new ScoutReqPushJson();
		req.setSrcUserId("rival");
		req.setDestUserGeo(new UserGeo("me", HOME));
		deliver(req);
		ScoutResPushJson res = new ScoutResPushJson();
		res.decodeJson(reply());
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
		deliver(attack);
		assertEquals(app.getString(R.string.warrior_attack), note().extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void warriorInTheBackgroundHitsWhenTheAlarmGoesOff() throws Exception {
		warriorAttack();
		fireAlarm();
		assertEquals(0, shadowOf(notes).size());
		assertEquals(30, prof.getAvatarHealth());
		WarriorResPushJson res = new WarriorResPushJson();
		res.decodeJson(reply());
		assertTrue(res.getMissionSuccess());
		assertEquals("w1", res.getWarriorJsonId());
		assertEquals(30, res.getHealth());
	}

	@Test
	public void defendStopsTheWarrior() throws Exception {
		warriorAttack();
		Notification.Action defend = note().actions[0];
		assertEquals("Defend", defend.title);
		defend.actionIntent.send();
		Tests.pass(0);
		assertEquals(0, shadowOf(notes).size());
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
		WarriorResPushJson res = new WarriorResPushJson();
		res.decodeJson(reply());
		assertFalse(res.getMissionSuccess());
		assertEquals(40, prof.getAvatarHealth());
	}

	@Test
	public void avatarAttackDamagesAndADeathIsReported() {
		AttackSendPushJson attack = new AttackSendPushJson();
		attack.setSrcUserId("rival");
		attack.setAttackPts(15);
		deliver(attack);
		assertEquals(25, prof.getAvatarHealth());
		attack.setAttackPts(30);
		deliver(attack);
		FightResPushJson res = new FightResPushJson();
		res.decodeJson(reply());
		assertEquals(11, res.getMsgType());
		assertTrue(res.isOpDead());
		assertEquals("me", res.getSrcUserId());
	}

	@Test
	public void wonFightPaysGoldAndAStageWin() {
		int gold = prof.getProfile().getTotalGold();
		FightResPushJson res = new FightResPushJson();
		res.setSrcUserId("rival");
		res.setOpDead(true);
		deliver(res);
		assertEquals(gold + 300, prof.getProfile().getTotalGold());
		assertEquals(1, SingletonData.stageRewardsState.getCurrentNumOfWins());
	}

	@Test
	public void referralAddsThePlayerToMyBloodline() {
		ReferralPushJson ref = new ReferralPushJson();
		ref.setSrcUserId("rival");
		ref.setSrcName("Ann");
		deliver(ref);
		assertTrue(new SharedPrefs(app).getStringArrValue("playersNamesBlood", null).contains("Ann"));
	}

	@Test
	public void geoPushIsShownOnlyWithinItsAreaOrCountry() {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(HOME.latitude);
		here.setLongitude(HOME.longitude);
		shadowOf(lm).simulateLocation(here);
		android.location.Address address = new android.location.Address(java.util.Locale.US);
		address.setLatitude(0);
		address.setLongitude(0);
		address.setCountryCode("IN");
		LocationUtils.saveLocationAddress(address, app);
		String[][] cases = {{"coordinateBase", "app42_lat:12.91,app42_lng:77.6,app42_distance:5", "inArea"},
				{"coordinateBase", "app42_lat:13.5,app42_lng:77.6,app42_distance:5", "outOfArea"},
				{"addressBase", "app42_countryCode:'IN'", "inCountry"}, {"addressBase", "app42_countryCode:'US'", "outOfCountry"}};
		for (String[] c : cases) {
			shadowOf(app).clearBroadcastIntents();
			deliver("{app42_geoBase:'" + c[0] + "'," + c[1] + ",app42_message:'" + c[2] + "'}");
			Intent shown = sent("TOAST");
			assertEquals(c[2].startsWith("in"), shown != null && c[2].equals(shown.getStringExtra("message")));
		}
	}
}
