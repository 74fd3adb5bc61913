/*
 * Robolectric tests of the map screen and its location plumbing. Tests helpers place players, feed
 * location fixes and let time pass.
 */
package com.talnevel.realworld;

import static com.talnevel.realworld.Tests.LAT;
import static com.talnevel.realworld.Tests.LNG;
import static org.junit.Assert.*;

import com.talnevel.realworld.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 6: the map screen, reached from the login screen with a location fix on the device. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** The fix reaches MyLocationClient and MainService; the map draws the player and asks App42 for the players near. */
	@Test
	public void mapShowsThePlayerAndOthersNearby() throws Exception {
		// 0.00003 degrees of latitude is about 3 m from the player.
		Tests.player("them", LAT + 0.00003, LNG);
		Tests.player("farAway", 48.85, 2.35);
		MainActivity act = Tests.map();
		assertEquals(LAT, act.mapRenderer.mylocBlueDot.getPosition().latitude, 1e-9);
		assertEquals(LAT + 0.00003, Tests.marker(act, "them").getPosition().latitude, 1e-9);
		assertFalse(act.mapRenderer.usersMarker_hm.containsKey("farAway"));
		// nobody within the radius: App42 answers 2608, the map is told of no players
		Tests.fix(-33.9, 18.4);
		// Waits out one users-update interval, so the map asks again from the new place.
		Tests.pass(Constants.LOCATION_TIMES.USERS_LOCATION_UPD);
		assertTrue(Tests.waitFor(() -> act.mapRenderer.usersMarker_hm.isEmpty()));
	}

	/** Updates stopped start again, at the same interval or another, and a later stop ends them. */
	@Test
	public void locationUpdatesResumeAfterAStop() {
		Tests.fix(LAT, LNG);
		// create runs onCreate, which builds the client; the test then takes it from the service's
		// field.
		MyLocationClient loc = Robolectric.buildService(MainService.class).create().get().locationClient;
		assertTrue(Tests.waitFor(loc::isLocUpdateActive));
		loc.stopLocationUpdates();
		loc.setupLocationUpdates(Constants.LOCATION_TIMES.UPD_INTERVALS[0]);
		Tests.fix(LAT + 1, LNG);
		Tests.pass(0);
		// The restarted updates delivered the second fix.
		assertEquals(LAT + 1, loc.getCurrentLatLng().latitude, 1e-9);
		loc.stopLocationUpdates();
		loc.setupLocationUpdates(Constants.LOCATION_TIMES.UPD_INTERVALS[1]);
		assertTrue(loc.isLocUpdateActive());
		loc.stopLocationUpdates();
		Tests.fix(LAT + 2, LNG);
		Tests.pass(0);
		// The fix made after the last stop never reached the client, so the latitude stays at LAT
		// + 1.
		assertEquals(LAT + 1, loc.getCurrentLatLng().latitude, 1e-9);
	}

	@Test
	public void baseScreenOpensAndBackReturns() {
		MainActivity act = Tests.map();
		SatchelActivity base = Tests.base(act).get();
		// The map button on the base screen finishes it and leaves the map activity beneath it
		// running.
		base.findViewById(R.id.ibMap).performClick();
		assertTrue(base.isFinishing());
		assertFalse(act.isFinishing());
	}
}
