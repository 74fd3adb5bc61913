package com.talnevel.realworld;

import static com.talnevel.realworld.MainActivityTest.*;
import static org.junit.Assert.*;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.talnevel.realworld.controller.CoachController;
import com.talnevel.realworld.controller.GuardianController;
import com.talnevel.realworld.controller.ScoutController;
import com.talnevel.realworld.controller.WarriorController;
import com.talnevel.realworld.model.Bandit;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Guardian;
import com.talnevel.realworld.model.Scout;
import com.talnevel.realworld.push.BanditResponsePushJson;
import com.talnevel.realworld.push.WarriorSendPushJson;
import com.talnevel.realworld.util.Constants;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: the attacks on the map, each against a second player nearby whose device answers by push. */
@RunWith(RobolectricTestRunner.class)
public class MapAttacksTest {
	static final LatLng THEM = new LatLng(LAT + 0.00003, LNG);
	MainActivity act;
	CharacterDetail guardian;

	@Before
	public void setUp() throws Exception {
		((Bandit) unit(8, 8)).setBanditAvailability(true);
		((Scout) unit(4, 4)).refillTank();
		unit(1000, 1001);
		unit(6, 6);
		guardian = unit(100, 101);
		guardian.setSegmentNum(3);
		MyApplication.profProc.SetHealthPts(RuntimeEnvironment.getApplication(), 30);
		player("them", THEM.latitude, THEM.longitude);
		act = open();
		click(act, marker(act, "them"));
	}

	void tap(int id) {
		act.findViewById(id).performClick();
	}

	int gold() {
		return MyApplication.profProc.getProfile().getTotalGold();
	}

	@Test
	public void banditRaidBringsTheLootHome() throws Exception {
		tap(R.id.bBandit);
		assertTrue(act.mapRenderer.banditMarker_hm.containsKey("them"));
		assertEquals("me", new JSONObject(sent(3)).getString("UserId"));
		tap(R.id.bBandit);
		assertEquals("No Bandit available", ShadowToast.getTextOfLatestToast());
		BanditResponsePushJson loot = new BanditResponsePushJson();
		loot.setUserId("them");
		loot.setGold(200);
		loot.setElixer(100);
		deliver(loot.encodeJson().toString());
		claim();
		assertEquals(1700, gold());
		assertEquals(1600, MyApplication.profProc.getProfile().getTotalElixer());
	}

	@Test
	public void scoutShowsTheirGuardiansForAWhile() {
		tap(R.id.bScout);
		ScoutController.handleScoutReqPush(RuntimeEnvironment.getApplication(), sent(6));
		deliver(sent(7));
		assertTrue(Tests.waitFor(() -> act.mapRenderer.usersScouted_hm.containsKey("them")));
		assertEquals(1, act.mapRenderer.usersScouted_hm.get("them").chrctrsCircles.size());
		Tests.pass(Constants.LOCATION_TIMES.UPD_INTERVALS[0]);
		assertTrue(act.mapRenderer.usersScouted_hm.get("them").chrctrsCircles.isEmpty());
	}

	@Test
	public void warriorFailsOrWins() throws Exception {
		tap(R.id.bWarrior);
		String id = new JSONObject(sent(8)).getString("WarriorID");
		Marker warrior = act.mapRenderer.attackedWarriors_hm.get(id);
		WarriorController.SendResponseMsg(act, THEM, "me", false, id, false, 10);
		deliver(sent(9));
		assertTrue(Tests.waitFor(() -> !warrior.isVisible()));
		tap(R.id.bWarrior);
		id = new JSONObject(sent(8)).getString("WarriorID");
		WarriorController.SendResponseMsg(act, THEM, "me", true, id, false, 0);
		deliver(sent(9));
		claim();
		assertEquals(1800, gold());
		assertEquals(1, SingletonData.stageRewardsState.getCurrentNumOfWins());
	}

	String incomingWarrior(String id) {
		WarriorSendPushJson push = new WarriorSendPushJson();
		push.setSrcUserId("them");
		push.setSrcLoc(THEM);
		push.setDestLoc(act.me());
		push.setWarriorJsonId(id);
		deliver(push.encodeJson().toString());
		assertTrue(Tests.waitFor(() -> act.warriorHandler.AttackedWarriorInfo_hm.size() == 1));
		return act.warriorHandler.AttackedWarriorInfo_hm.keySet().iterator().next();
	}

	@Test
	public void incomingWarriorTappedThriceDiesElseStrikes() throws Exception {
		Marker m = act.mapRenderer.attackedWarriors_hm.get(incomingWarrior("w1"));
		for (int i = 0; i < 3; i++)
			act.mMap.getOnMarkerClickListener().onMarkerClick(m);
		assertFalse(m.isVisible());
		JSONObject res = new JSONObject(sent(9));
		assertEquals("w1", res.getString("WarriorID"));
		assertFalse(res.getBoolean("Success"));
		incomingWarrior("w2");
		Tests.pass(Constants.ANIMATION_DURATION + 6200);
		res = new JSONObject(sent(9));
		assertTrue(res.getBoolean("Success"));
		assertEquals(20, res.getInt("Health"));
		assertEquals(20, MyApplication.profProc.getAvatarHealth());
	}

	@Test
	public void normalAndSpecialAttackWinGold() throws Exception {
		tap(R.id.bNormal);
		assertEquals(0, new JSONObject(sent(10)).getInt("AttackType"));
		tap(R.id.bSpecial);
		assertEquals(1, new JSONObject(sent(10)).getInt("AttackType"));
		CoachController.sendAvatarIsDeadPush(act, "me");
		deliver(sent(11));
		claim();
		assertEquals(1800, gold());
		assertEquals(1, SingletonData.stageRewardsState.getCurrentNumOfWins());
	}

	@Test
	public void noAttackFromAfarWithoutBluetooth() throws Exception {
		player("far", LAT + 0.0004, LNG);
		Tests.pass(Constants.LOCATION_TIMES.USERS_LOCATION_UPD);
		click(act, marker(act, "far"));
		tap(R.id.bNormal);
		assertEquals("Too far: get closer to attack", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void guardianStrikesAPlayerInRange() throws Exception {
		LatLng spot = ((GuardianController) guardian.getChrctrController()).getLocationOfCharacter(act.me(), act.radar());
		player("them", spot.latitude, spot.longitude);
		Tests.pass(Constants.LOCATION_TIMES.USERS_LOCATION_UPD);
		assertEquals("me", new JSONObject(sent(5)).getString("UserId"));
		// one strike only: the player was out of range at the first update
		assertEquals(375 - 8, ((Guardian) guardian).getHealth());
	}
}
