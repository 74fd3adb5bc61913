/*
 * Robolectric tests that drive MainActivity's map through button clicks, marker taps, touch drags,
 * alarms and pushes, then check the renderer's marker maps, shared preferences and the storage
 * documents the app writes. setUp seeds units, a rival player and three chests, opens the map, and
 * waits until the renderer shows all three chests and the rival, so every test starts from the
 * same map. The helpers build on the shared Tests statics: move reports a new position and lets an
 * update interval pass, docs reads the storage service's static store by reflection, and until
 * hands each started GCM service intent to gcm before checking its condition. Most steps are
 * followed by pass so that work posted to the looper runs before the assertions.
 */
package com.talnevel.realworld;

import static com.talnevel.realworld.Tests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.storage.GeoTag;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;
import com.talnevel.realworld.model.Bandit;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.MovableView;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.push.AttackSendPushJson;
import com.talnevel.realworld.shephertz.App42GCMService;
import com.talnevel.realworld.util.Constants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The map's own actions, tried on the map with a second player 30 m away: placing guardians, the
 * decoy, treasure chests, shields, the Bluetooth range check, death and revival.
 */
@RunWith(RobolectricTestRunner.class)
public class MapActionsTest {
	/**
	 * Only latitude is ever offset, so every position lies on the start's meridian; for example,
	 * 40 m north is LAT + 40/111195, about LAT + 0.00036 degrees.
	 */
	static final double M = 1 / 111195.0; // degrees of latitude in a metre
	/**
	 * Field initialisers run when JUnit builds the test instance, before setUp, so prof holds
	 * whatever MyApplication.profProc referred to at that moment.
	 */
	Application app = app();
	MainActivity act;
	ProfileProcessor prof = MyApplication.profProc;

	@Before
	public void setUp() throws Exception {
		// The character 101 seeded here is the one placeGuardian later finds in CharSet; 7 and 8
		// are the ids SatchelActivityTest calls DECOY and BANDIT, which the decoy button and the
		// silver chest rely on.
		unit(100, 101);
		unit(7, 7);
		unit(8, 8);
		// The rival's id "rival" is the one hit() sends attacks from and the marker
		// bluetoothRangeFillsBar taps.
		player("rival", LAT + 30 * M, LNG);
		// A type-1 chest 40 m north paying 100 of award type 1; silverChestByBandit expects
		// exactly that 100 to be added to gold.
		chest(1, 40, 1, 100);
		// A type-2 chest 60 m south, which treasureRules finds out of reach.
		chest(2, -60, 3, 5);
		// 3 m north is close enough to open at once; its 10 of award type 5 are the ten fragments
		// that treasureRules expects to turn into a miner.
		chest(1, 3, 5, 10);
		act = map();
		// Without this wait, chestMarker or marker could run before the queries return and find
		// nothing.
		assertTrue(waitFor(() -> act.mapRenderer.treasuresMarker_hm.size() == 3 && act.mapRenderer.usersMarker_hm.containsKey("rival")));
	}

	/** A chest the game's operator put metres north of the start. */
	void chest(int type, double metres, int awardType, int amount) throws Exception {
		GeoTag tag = new GeoTag();
		tag.setLat(BigDecimal.valueOf(LAT + metres * M));
		tag.setLng(BigDecimal.valueOf(LNG));
		StorageService s = App42API.buildStorageService();
		// The geotag is set on the service before the insert, so the document is stored with this
		// position and the app's location search can find it.
		s.setGeoTag(tag);
		s.insertJSONDocument("TES", "TREASURE6", new JSONObject().put("TreasureType", type).put("AllAwards",
				new JSONArray().put(new JSONObject().put("AwardType", awardType).put("AwardAmount", amount))), NONE);
	}

	/** The player walks to metres north of the start; fixes come at most every 5 s. */
	static void move(double metres) {
		fix(LAT + metres * M, LNG);
		// A full UPD_INTERVALS[0] passes after the new position, so the app processes it, and any
		// upload that follows, before the caller checks; consecutive moves are spaced one interval
		// apart.
		pass(Constants.LOCATION_TIMES.UPD_INTERVALS[0]);
	}

	/** The stored documents of a collection. */
	@SuppressWarnings("unchecked")
	static List<JSONObject> docs(String col) {
		List<JSONObject> res = new ArrayList<>();
		try {
			// "store" is read with get(null), so it is a static field: the map holds every
			// collection, keyed as "TES/" plus the collection name.
			Field f = StorageService.class.getDeclaredField("store");
			f.setAccessible(true);
			Map<String, List<Storage.JSONDocument>> store = (Map<String, List<Storage.JSONDocument>>) f.get(null);
			// The map's monitor is held while iterating, so the copy cannot interleave with any
			// code that also locks it.
			synchronized (store) {
				// A collection never written yields an empty list rather than null; each document
				// is parsed into a new JSONObject, so callers read copies and cannot change the
				// store.
				for (Storage.JSONDocument d : store.getOrDefault("TES/" + col, new ArrayList<>()))
					res.add(new JSONObject(d.getJsonDoc()));
			}
		} catch (Exception e) {
			// A reflection failure or a document that is not valid JSON becomes an unchecked
			// exception and fails the test.
			throw new RuntimeException(e);
		}
		return res;
	}

	/** The player document whose user id starts so, or an empty one. */
	static JSONObject doc(String userIdPrefix) {
		// COL6 holds the player documents; the first match in store order wins, and a prefix such
		// as "me" also matches any longer id that begins with it.
		for (JSONObject d : docs("COL6"))
			if (d.optString("UserId").startsWith(userIdPrefix))
				return d;
		// Returning an empty object instead of null lets callers use length() == 0 to mean there
		// is no document, as the decoy and death tests do.
		return new JSONObject();
	}

	/** Waits for cond, running the push service for each GCM message that reaches this device. */
	boolean until(BooleanSupplier cond) {
		return waitFor(() -> {
			// getNextStartedService removes each intent from the shadow's queue, so every intent
			// is seen once; intents for other services are taken and dropped.
			for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;)
				if (i.getComponent().getClassName().equals(App42GCMService.class.getName()))
					gcm(i);
			// The condition is checked after the queue is drained, so a push that has just arrived
			// is processed before it counts.
			return cond.getAsBoolean();
		});
	}

	void click(int id) {
		act.findViewById(id).performClick();
		// The 10 ms pass runs whatever the click posted to the main looper.
		pass(10);
	}

	static View dialogView(int id) {
		return dialog().findViewById(id);
	}

	@Test
	public void placeGuardian() {
		click(R.id.bGuardians);
		MovableView v = pick();
		drop(v, 45, 0.6f);
		// Leaving placement through the back button is what writes the guardian to CharSet, which
		// the loop below reads.
		act.placementDrawer.backButton.performClick();
		pass(10);
		CharacterDetail saved = null;
		// CharSet entries begin with the character id and a ";", and the last entry starting with
		// "101;" wins.
		for (String s : new SharedPrefs(app).getSharedPref().getStringSet("CharSet", null))
			if (s.startsWith("101;"))
				saved = CharacterDetail.getInstanceFromStr(s);
		// At 45° the guardian lands in segment 1; placementRules shows that 15° near the rim lands
		// in segment 0.
		assertEquals(1, saved.getSegmentNum());
		assertTrue(act.mapRenderer.characterCircleMarker_hm.get(saved.getUniqueIdentifier()).marker.isVisible());
	}

	@Test
	public void placementRules() {
		// A second 100/101 unit gives the placement list two guardians to pick.
		unit(100, 101);
		click(R.id.bGuardians);
		MovableView a = pick(), b = pick();
		// As in placeGuardian, 45° at 0.6 of the radius puts a in segment 1.
		drop(a, 45, 0.6f);
		// a segment taken by another guardian is refused
		drop(b, 45, 0.6f);
		assertEquals(Constants.INVALID, ((CharacterDetail) b.getTag()).getSegmentNum());
		// let go over its neighbour, it takes the free segment there
		drop(b, 15, 0.9f);
		assertEquals(0, ((CharacterDetail) b.getTag()).getSegmentNum());
		// dragged off the ring a guardian leaves its segment
		drop(a, 90, 1.5f);
		assertEquals(Constants.INVALID, ((CharacterDetail) a.getTag()).getSegmentNum());
	}

	@Test
	public void radarHiddenForPlacementStaysHiddenAfterAWalk() {
		click(R.id.bGuardians);
		move(20);
		// Waiting out ANIMATION_DURATION lets any radar show animation finish before its
		// visibility is checked.
		pass(Constants.ANIMATION_DURATION);
		assertFalse(act.mapRenderer.radarCircle.isVisible());
	}

	/** Picks the first guardian in the placement list onto the screen. */
	MovableView pick() {
		CharacterPlacementDrawer d = act.placementDrawer;
		d.lvExp.mHListView.expandGroup(0);
		d.lvExp.mHListView.performItemClick(null, 1, 0);
		pass(10);
		// A picked guardian's view is appended to allImages_arr, so the last element is the one
		// just picked.
		return d.allImages_arr.get(d.allImages_arr.size() - 1);
	}

	/** Drags a view to this angle (degrees, anticlockwise from 3 o'clock) and fraction of the ring's radius. */
	void drop(MovableView v, double deg, float part) {
		CharacterPlacementDrawer d = act.placementDrawer;
		int[] o = new int[2];
		act.rlMain.getLocationOnScreen(o);
		// Screen coordinates are rlMain's screen origin plus the ring centre plus a polar offset;
		// cosine gives x.
		float x = o[0] + d.centerPoint.x + (float) (d.radius * part * Math.cos(Math.toRadians(deg)));
		// Screen y grows downward, so the sine is subtracted to make the angle run anticlockwise;
		// deg 90 with part 1.5 gives a point straight above the centre, half a radius outside the
		// ring.
		float y = o[1] + d.centerPoint.y - (float) (d.radius * part * Math.sin(Math.toRadians(deg)));
		// the second move comes after a layout, as a finger's moves do
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// All four events carry the same point, so the view jumps to the target on the first
			// move; they go straight to the view rather than through the activity.
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
			pass(10);
		}
	}

	@Test
	public void decoyStoredThenRemoved() {
		// The shadow alarm manager lets the test see the alarm the decoy schedules and fire it
		// without waiting for its time.
		ShadowAlarmManager am = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		click(R.id.bDecoy);
		// The alarm is scheduled once the decoy is published, so waiting for it also gives the
		// storage write time to finish.
		assertTrue(until(() -> am.peekNextScheduledAlarm() != null));
		// The decoy's document is the COL6 player document whose UserId starts with "Decoy_".
		assertTrue(doc("Decoy_").optBoolean("IsDecoy"));
		assertEquals(1, act.mapRenderer.tempDecoy_arr.size());
		// a decoy is used once
		click(R.id.bDecoy);
		assertEquals(1, act.mapRenderer.tempDecoy_arr.size());
		// Firing the alarm by hand stands in for the decoy's time running out.
		am.fireAlarm(am.peekNextScheduledAlarm());
		assertTrue(until(() -> doc("Decoy_").length() == 0));
	}

	/** The chest metres north of the start. */
	Marker chestMarker(double metres) {
		// A chest matches when its latitude is within one metre of the target; the seeded chests
		// are at least 37 m apart, so at most one matches, and null means none.
		for (Marker m : act.mapRenderer.treasuresMarker_hm.values())
			if (Math.abs(m.getPosition().latitude - LAT - metres * M) < M)
				return m;
		return null;
	}

	@Test
	public void silverChestByBandit() {
		int gold = prof.getProfile().getTotalGold();
		Marker m = chestMarker(40);
		tap(act, m);
		// The general action sends a bandit to the chest; two animation durations cover its trip
		// there and back before the reward dialog's claim button is used.
		dialogView(R.id.bGeneralAction).performClick();
		pass(2 * Constants.ANIMATION_DURATION);
		dialogView(R.id.bQuestClaimReward).performClick();
		assertEquals(gold + 100, prof.getProfile().getTotalGold());
		// The claimed chest's marker leaves the renderer's map at once, but its storage document
		// is only deleted later, hence the wait.
		assertFalse(act.mapRenderer.treasuresMarker_hm.containsValue(m));
		assertTrue(until(() -> docs("TREASURE6").size() == 2));
	}

	/** Others took every chest nearby: the next search finds none (2608) and the map drops their markers. */
	@Test
	public void takenChestsLeaveTheMap() {
		// Deleting types 1 and 2 removes all three seeded chests: two are type 1 and one is type
		// 2.
		for (int type = 1; type <= 2; type++)
			App42API.buildStorageService().deleteDocumentsByKeyValue("TES", "TREASURE6", "TreasureType", type, NONE);
		// The query is run directly instead of waiting for its next scheduled run.
		act.treasuresQuery.run();
		assertTrue(waitFor(() -> act.mapRenderer.treasuresMarker_hm.isEmpty()));
	}

	@Test
	public void treasureRules() {
		// a gold chest out of reach offers no bandit
		tap(act, chestMarker(-60));
		assertEquals(app.getString(R.string.treasure_gold_distance_msg), ((TextView) dialogView(R.id.tvGeneralMsg)).getText().toString());
		// INVISIBLE rather than GONE keeps the dialog's layout while offering no bandit.
		assertEquals(View.INVISIBLE, dialogView(R.id.bGeneralAction).getVisibility());
		// a silver one needs a free bandit
		for (CharacterDetail c : prof.getProfile().getCharacters())
			if (c instanceof Bandit)
				((Bandit) c).setBanditAvailability(false);
		tap(act, chestMarker(40));
		dialogView(R.id.bGeneralAction).performClick();
		assertEquals("Please add/generate Bandit", ShadowToast.getTextOfLatestToast());
		// a chest within reach opens at once; ten gold fragments make a free miner
		int miners = miners();
		tap(act, chestMarker(3));
		dialogView(R.id.bQuestClaimReward).performClick();
		assertEquals(miners + 1, miners());
		// The -1 default tells a missing key apart from zero, so 0 shows the fragment count was
		// written back to zero once ten became a miner.
		assertEquals(0, new SharedPrefs(app).getIntValue("boostsGold", -1));
	}

	int miners() {
		int n = 0;
		// Build id 1 is the miner building, the id SatchelActivityTest calls MINER.
		for (BuildingDetails b : prof.getProfile().getBuildings())
			if (b.getBuildId() == 1)
				n++;
		return n;
	}

	@Test
	public void shieldHidesPlayer() {
		click(R.id.bShield);
		// Two clicks place one shield, the same pattern shieldRules uses for each of its two
		// shields.
		click(R.id.bShield);
		assertEquals(1, act.mapRenderer.shieldMarkers.size());
		// The default of true means a document without the Visible field does not pass.
		assertTrue(until(() -> !doc("me").optBoolean("Visible", true)));
		act.onPause();
		// onPause writes LocSet, and its one entry matches the one shield placed.
		assertEquals(1, new SharedPrefs(app).getSharedPref().getStringSet("LocSet", null).size());
	}

	/** My published position is metres north of the start. */
	boolean at(double metres) {
		// The expected string is built with the same double arithmetic move() used for the
		// position, so the formatted coordinates match exactly.
		return doc("me").optString("loc").equals("[" + (LAT + metres * M) + "," + LNG + "]");
	}

	@Test
	public void shieldRules() {
		click(R.id.bShield);
		click(R.id.bShield);
		// hidden within a shield's 200 m, seen beyond
		move(150);
		assertTrue(until(() -> at(150)));
		assertFalse(doc("me").optBoolean("Visible"));
		move(300);
		assertTrue(until(() -> at(300)));
		assertTrue(doc("me").optBoolean("Visible"));
		click(R.id.bShield);
		click(R.id.bShield);
		// no third shield
		click(R.id.bShield);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("0 shields left"));
		// A click after the refusal adds nothing, so the profile keeps exactly two geofences.
		click(R.id.bShield);
		assertEquals(2, prof.getProfile().getGeoFences().size());
	}

	@Test
	public void bluetoothRangeFillsBar() {
		BluetoothAdapter ba = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		// The adapter's own address is reused for the found device below, so one emulated device
		// plays both the player and the rival.
		shadowOf(ba).setAddress("00:11:22:33:44:55");
		tap(act, marker(act, "rival"));
		// Tapping the rival's marker first asks the system to make this device discoverable.
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, shadowOf(app).getNextStartedActivity().getAction());
		// the player lets the device be found; the rival's device gets push 2 and finds it
		shadowOf(ba).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
		// The scan-mode broadcast tells the app that discoverability was granted, which leads to
		// the push the rival's side answers.
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED).putExtra(BluetoothAdapter.EXTRA_SCAN_MODE,
				BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE));
		// until drains the GCM intents, so the push that creates the handler and sets its
		// attacking user is processed here.
		assertTrue(until(() -> BluetoothRequestHandler.bluetoothRequestHandler != null
				&& BluetoothRequestHandler.bluetoothRequestHandler.attackingUser != null));
		pass(3000);
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE,
				ba.getRemoteDevice("00:11:22:33:44:55")).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -50));
		assertTrue(until(() -> act.btHandler.getProgress() > 0));
		// The test fixes the bar at 79 for an RSSI of -50.
		assertEquals(79, act.btHandler.getProgress());
		// Drawable levels run from 0 to 10000, so the icon's level is the bar's progress times
		// 100: 79 gives 7900.
		assertEquals(7900, ((ImageView) act.findViewById(R.id.ivBluetooth)).getDrawable().getLevel());
	}

	/** The rival's avatar attack reaches this device. */
	void hit(int points) {
		AttackSendPushJson hit = new AttackSendPushJson();
		hit.setAttackPts(points);
		hit.setSrcUserId("rival");
		deliver(hit);
	}

	@Test
	public void deathAndRevive() {
		hit(100);
		// A 100-point hit kills the player, and the own COL6 document is deleted, so doc("me")
		// comes back empty.
		assertTrue(until(() -> new SharedPrefs(app).isDead() && doc("me").length() == 0));
		pass(1000);
		// The activity is rebuilt from the intent the app started after death, as the launcher
		// would.
		MainActivity again = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		pass(10);
		assertTrue(again.deadDialog.isShowing());
		// While dead, the app never starts MainService.
		assertTrue(shadowOf(app).getAllStartedServices().stream().noneMatch(i -> i.getComponent().getClassName().equals(MainService.class.getName())));
		// Once DEAD_TIMEOUT_TIME has passed, the dead flag clears, the dialog closes, health
		// returns to INITIAL_HEALTH and MainActivity is started again.
		pass(Constants.DEAD_TIMEOUT_TIME);
		assertFalse(new SharedPrefs(app).isDead());
		assertFalse(again.deadDialog.isShowing());
		assertEquals(Constants.INITIAL_HEALTH, prof.getAvatarHealth());
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deathRules() {
		// a hit short of death only lowers health
		hit(3);
		// A 3-point hit lowers the health bar by exactly 3 and does not set the dead flag.
		assertTrue(until(() -> act.pbHealth.getProgress() == Constants.INITIAL_HEALTH - 3));
		assertFalse(new SharedPrefs(app).isDead());
		// back after the dead time, a player is revived at once
		SharedPrefs prefs = new SharedPrefs(app);
		prefs.setDead(true);
		// The death time is put exactly DEAD_TIMEOUT_TIME in the past, so the timeout has already
		// elapsed when the new activity starts.
		prefs.setDeadTs(System.currentTimeMillis() - Constants.DEAD_TIMEOUT_TIME);
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		pass(10);
		assertFalse(again.deadDialog.isShowing());
		assertFalse(prefs.isDead());
		assertEquals(Constants.INITIAL_HEALTH, prof.getAvatarHealth());
	}
}
