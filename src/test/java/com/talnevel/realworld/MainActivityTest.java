package com.talnevel.realworld;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.maps.model.Marker;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Scout;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.push.PushJson;
import com.talnevel.realworld.shephertz.App42GCMService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 6: the map screen, reached from the login screen with a location fix on the device. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final double LAT = 32.08, LNG = 34.78;
	static final App42CallBack NONE = new App42CallBack() {
		public void onSuccess(Object o) {
		}

		public void onException(Exception e) {
		}
	};
	static Application app;
	MainActivity act;

	/** A stored user, as a registration leaves it, with a GPS fix; login screen -> map -> MainService. */
	static MainActivity open() {
		app = RuntimeEnvironment.getApplication();
		SharedPrefs prefs = new SharedPrefs(app);
		prefs.setUserId("me");
		prefs.setPass("pw");
		MyApplication.profProc.setAccountInfo("me@mail.example", "Me");
		LocationManager lm = app.getSystemService(LocationManager.class);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(LAT);
		fix.setLongitude(LNG);
		shadowOf(lm).simulateLocation(fix);
		Robolectric.buildActivity(LoginRegisterActivity.class).setup();
		MainActivity act = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		Tests.waitFor(() -> act.mapRenderer != null);
		Robolectric.buildService(MainService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		assertTrue(Tests.waitFor(() -> act.myLoc != null));
		return act;
	}

	/** Another player's location document, as their StorageServiceHelper.addMyLocation stores it; their pushes reach this device. */
	static void player(String id, double lat, double lng) throws Exception {
		JSONObject doc = new JSONObject().put("UserId", id).put("DOB", "2026-01-01T10:00:00.000Z").put("Visible", true)
				.put("loc", "[" + lat + "," + lng + "]").put("IsDecoy", false).put("IsHuman", false).put("AvatarLevel", 0)
				.put("Nickname", id).put("AvatarHealth", 10).put("AvatarLook", 0);
		App42API.buildStorageService().saveOrUpdateDocumentByKeyValue("TES", "COL6", "UserId", id, doc, NONE);
		App42API.buildPushNotificationService().storeDeviceToken(id, GoogleCloudMessaging.deviceRegistrationId(RuntimeEnvironment.getApplication()), NONE);
	}

	/** The next push of this type that reached this device. */
	static String sent(int type) {
		String[] msg = new String[1];
		assertTrue(Tests.waitFor(() -> {
			Intent i;
			while ((i = shadowOf(app).getNextStartedService()) != null) {
				PushJson p = new PushJson();
				p.decodeJson(i.getStringExtra("message"));
				if (i.getComponent().getClassName().equals(App42GCMService.class.getName()) && p.getMsgType() == type) {
					msg[0] = i.getStringExtra("message");
					return true;
				}
			}
			return false;
		}));
		return msg[0];
	}

	/** A push from another player's device arrives. */
	static void deliver(String msg) {
		Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", msg);
		Robolectric.buildService(App42GCMService.class, i).create().startCommand(0, 1);
	}

	static Marker marker(MainActivity act, String title) {
		assertTrue(Tests.waitFor(() -> act.mapRenderer.usersMarker_hm.containsKey(title)));
		return act.mapRenderer.usersMarker_hm.get(title);
	}

	/** A unit of the player's, in its own finished building, as the base screen leaves it. */
	static CharacterDetail unit(int buildId, int charId) {
		BuildingDetails b = BuildingDetails.getInstanceFromBuildId(buildId);
		b.setBuildId(buildId);
		b.setBeingBuilt(false);
		MyApplication.profProc.addBuilding(b);
		CharacterDetail c = b.createCharacter(charId);
		b.addCharacter(c);
		return c;
	}

	static void click(MainActivity act, Marker m) {
		act.mMap.getOnMarkerClickListener().onMarkerClick(m);
	}

	static void claim() {
		assertTrue(Tests.waitFor(() -> ShadowDialog.getLatestDialog() != null));
		ShadowDialog.getLatestDialog().findViewById(R.id.bQuestClaimReward).performClick();
		Tests.pass(0);
	}

	@Before
	public void setUp() throws Exception {
		player("them", LAT + 0.00003, LNG);
		JSONObject chest = new JSONObject().put("TreasureType", 1).put("loc", "[" + (LAT - 0.00003) + "," + LNG + "]")
				.put("AllAwards", new JSONArray().put(new JSONObject().put("AwardType", 1).put("AwardAmount", 100)));
		App42API.buildStorageService().insertJSONDocument("TES", "TREASURE6", chest, NONE);
		act = open();
	}

	@Test
	public void mapShowsThePlayerAndOthersNearby() throws Exception {
		assertEquals(LAT, act.mapRenderer.mylocBlueDot.getPosition().latitude, 1e-9);
		Marker them = marker(act, "them");
		assertEquals(LAT + 0.00003, them.getPosition().latitude, 1e-9);
	}

	@Test
	public void tappingAPlayerOffersTheAttacksAndOneSendsItsPush() throws Exception {
		((Scout) unit(4, 4)).refillTank();
		click(act, marker(act, "them"));
		for (int id : MainActivity.ATTACK_IDS)
			assertEquals(View.VISIBLE, act.findViewById(id).getVisibility());
		act.findViewById(R.id.bScout).performClick();
		assertEquals("me", new JSONObject(sent(6)).getString("SrcUserId"));
	}

	@Test
	public void treasureNearbyIsClaimed() {
		assertTrue(Tests.waitFor(() -> act.mapRenderer.treasuresMarker_hm.size() == 1));
		click(act, act.mapRenderer.treasuresMarker_hm.values().iterator().next());
		claim();
		assertEquals(1600, MyApplication.profProc.getProfile().getTotalGold());
		assertTrue(act.mapRenderer.treasuresMarker_hm.isEmpty());
	}

	@Test
	public void baseScreenOpensAndBackReturns() {
		act.findViewById(R.id.bBase).performClick();
		Intent next = shadowOf(act).getNextStartedActivity();
		SatchelActivity base = Robolectric.buildActivity(SatchelActivity.class, next).setup().get();
		base.findViewById(R.id.ibMap).performClick();
		assertTrue(base.isFinishing());
		assertFalse(act.isFinishing());
	}
}
