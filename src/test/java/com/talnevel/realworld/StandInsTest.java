package com.talnevel.realworld;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;

import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.shephertz.StorageServiceHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** The stand-ins that do real work, each through a job of the app that runs through it. */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest {
	static Location fix(double lat, double lng) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setAccuracy(5);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	/** Another player's location document, as StorageServiceHelper.addMyLocation stores it. */
	static void storePlayer(String id, double lat, double lng) throws Exception {
		JSONObject doc = new JSONObject().put("UserId", id).put("DOB", "2024-01-01T00:00:00.000Z").put("Visible", true)
				.put("loc", "[" + lat + "," + lng + "]").put("IsDecoy", false).put("IsHuman", false).put("AvatarLevel", 1)
				.put("Nickname", id).put("AvatarHealth", 10).put("AvatarLook", 0);
		App42API.buildStorageService().saveOrUpdateDocumentByKeyValue("TES", "COL6", "UserId", id, doc, new App42CallBack() {
			public void onSuccess(Object response) {
			}

			public void onException(Exception ex) {
			}
		});
	}

	/** A GPS fix reaches MyLocationClient, MainService broadcasts it, the map asks for the players near and draws them. */
	@Test
	public void fixOnTheDeviceShowsNearbyPlayer() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Services.setUserName(app, "me", "pw");
		storePlayer("rival", 52.5205, 13.4055);
		storePlayer("farAway", 48.85, 2.35);
		ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		Robolectric.buildService(MainService.class).create();
		Tests.pass(100);
		gps.simulateLocation(fix(52.52, 13.405));
		assertTrue(Tests.waitFor(() -> act.mapRenderer.usersMarker_hm.containsKey("rival")));
		assertTrue(!act.mapRenderer.usersMarker_hm.containsKey("farAway"));

		// nobody within the radius: App42 answers 2608, the map is told of no players
		new StorageServiceHelper(act).getAllLocationByRadius(act, fix(-33.9, 18.4), MainActivity.RADIUS_KM);
		assertTrue(Tests.waitFor(() -> act.mapRenderer.usersMarker_hm.isEmpty()));
	}

	/** The story's pictures are read from the APK expansion file. */
	@Test
	public void storyShowsImageFromExpansionFile() {
		StoryLineActivity act = Robolectric.buildActivity(StoryLineActivity.class).setup().get();
		assertNotNull(((BitmapDrawable) act.ivStoryImage.getDrawable()).getBitmap());
	}
}
