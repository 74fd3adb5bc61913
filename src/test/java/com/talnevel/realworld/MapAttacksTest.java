/*
 * Tests each attack offered after tapping another player on the map, with this one device also
 * playing the other player's part. setUp seeds a free bandit, a full scout, a barracks, unit 6 and
 * a guardian in segment 3, sets health to 30, places "them" about 3 m north, opens the map and
 * taps their marker so the attack buttons show. Each test presses an attack, reads the push the
 * app sent with sent(n), and answers by delivering that push, or one it builds, as the other
 * device would. Gold and elixir checks assume the new profile's 1500 of each.
 */
package com.talnevel.realworld;

import static com.talnevel.realworld.Tests.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.talnevel.realworld.controller.GuardianController;
import com.talnevel.realworld.controller.WarriorController;
import com.talnevel.realworld.model.Bandit;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Guardian;
import com.talnevel.realworld.model.Scout;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.push.BanditResponsePushJson;
import com.talnevel.realworld.push.WarriorSendPushJson;
import com.talnevel.realworld.util.Constants;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: the attacks on the map, each against a second player nearby whose device answers by push. */
@RunWith(RobolectricTestRunner.class)
public class MapAttacksTest {
	/**
	 * 0.00003 degrees of latitude is about 3.3 m (0.00003 × 111195 ≈ 3.34), close enough to attack
	 * without Bluetooth.
	 */
	static final LatLng THEM = new LatLng(LAT + 0.00003, LNG);
	MainActivity act;
	CharacterDetail guardian;

	@Before
	public void setUp() throws Exception {
		((Bandit) unit(8, 8)).setBanditAvailability(true);
		((Scout) unit(4, 4)).refillTank();
		unit(1000, 1001);
		unit(6, 6);
		// The guardian sits in segment 3; the scout test expects to see it, and
		// guardianStrikesAPlayerInRange places them on its spot.
		guardian = unit(100, 101);
		guardian.setSegmentNum(3);
		// Health starts at 30, so the incoming warrior's strike of 10 leaves 20.
		MyApplication.profProc.SetHealthPts(app(), 30);
		player("them", THEM.latitude, THEM.longitude);
		act = map();
		tap(act, marker(act, "them"));
	}

	void press(int id) {
		act.findViewById(id).performClick();
	}

	int gold() {
		return profile().getTotalGold();
	}

	@Test
	public void banditRaidBringsTheLootHome() throws Exception {
		press(R.id.bBandit);
		assertTrue(act.mapRenderer.banditMarker_hm.containsKey("them"));
		// Push 3 tells their device who raids it.
		assertEquals("me", new JSONObject(sent(3)).getString("UserId"));
		press(R.id.bBandit);
		// The only bandit is away on the raid, so a second press is refused.
		assertEquals("No Bandit available", ShadowToast.getTextOfLatestToast());
		BanditResponsePushJson loot = new BanditResponsePushJson();
		loot.setUserId("them");
		loot.setGold(200);
		loot.setElixer(100);
		deliver(loot);
		pass(10);
		// each award shows beside the other, laid out at its full width
		for (int id : new int[] {R.id.tvQuestReward1, R.id.tvQuestReward2}) {
			View award = dialog().findViewById(id);
			assertEquals(View.VISIBLE, award.getVisibility());
			assertTrue(award.getWidth() > 0);
		}
		claim();
		// 1700 is the 1500 start plus the 200 gold looted; 1600 is 1500 plus the 100 elixir.
		assertEquals(1700, gold());
		assertEquals(1600, profile().getTotalElixer());
	}

	/** Tapping a player offers every attack; the scout's request is answered by their device with their guardians. Two mushrooms (Bodyguards) there complete quest 18, one does not. */
	@Test
	public void scoutShowsTheirGuardiansForAWhile() throws Exception {
		// quest 18 is in stage 4, where an earlier run of the app left the player
		new SharedPrefs(app()).setIntValue("questStageKEY", 4);
		set("com.talnevel.realworld.quests.QuestController", "instance", null);
		for (int id : MainActivity.ATTACK_IDS)
			assertEquals(View.VISIBLE, act.findViewById(id).getVisibility());
		press(R.id.bScout);
		// Push 6 is delivered to play their device receiving the scout request; its answer, push
		// 7, is then delivered back to this side.
		deliver(sent(6));
		deliver(sent(7));
		assertTrue(waitFor(() -> act.mapRenderer.usersScouted_hm.containsKey("them")));
		// One circle: only the segment-3 guardian is defended.
		assertEquals(1, act.mapRenderer.usersScouted_hm.get("them").chrctrsCircles.size());
		pass(Constants.LOCATION_TIMES.UPD_INTERVALS[0]);
		// After one update interval the scouted guardians disappear from the map.
		assertTrue(act.mapRenderer.usersScouted_hm.get("them").chrctrsCircles.isEmpty());
		assertFalse(new SharedPrefs(app()).getBooleanValue("scoutPlayer_2_mushrooms", false));

		// A second guardian in segment 4 makes two, and a refilled scout allows a second scouting.
		unit(100, 101).setSegmentNum(4);
		((Scout) building(4).getFirstCharacter()).refillTank();
		tap(act, marker(act, "them"));
		press(R.id.bScout);
		deliver(sent(6));
		deliver(sent(7));
		assertTrue(waitFor(() -> act.mapRenderer.usersScouted_hm.get("them").chrctrsCircles.size() == 2));
		act.findViewById(R.id.bQuests).performClick();
		// Row 1 of the quests list is quest 18.
		Button quest18 = QuestsTest.row(dialog(), 1);
		assertEquals("Claim", quest18.getText().toString());
		int gold = gold();
		quest18.performClick();
		claim();
		assertEquals(gold + 75 + 40, gold());
	}

	@Test
	public void warriorFailsOrWins() throws Exception {
		press(R.id.bWarrior);
		// Push 8 carries the WarriorID that the response, and the marker lookup, use.
		String id = new JSONObject(sent(8)).getString("WarriorID");
		Marker warrior = act.mapRenderer.attackedWarriors_hm.get(id);
		// Their device answers with failure; delivering its push 9 back hides the warrior's
		// marker.
		WarriorController.SendResponseMsg(act, THEM, "me", false, id, false, 10);
		deliver(sent(9));
		assertTrue(waitFor(() -> !warrior.isVisible()));
		press(R.id.bWarrior);
		id = new JSONObject(sent(8)).getString("WarriorID");
		WarriorController.SendResponseMsg(act, THEM, "me", true, id, false, 0);
		deliver(sent(9));
		claim();
		// 1800 is the 1500 start plus 300 for the won warrior attack; only this success counts as
		// a win.
		assertEquals(1800, gold());
		assertEquals(1, SingletonData.stageRewardsState.getCurrentNumOfWins());
	}

	String incomingWarrior(String id) {
		WarriorSendPushJson push = new WarriorSendPushJson();
		push.setSrcUserId("them");
		push.setSrcLoc(THEM);
		push.setDestLoc(act.me());
		push.setWarriorJsonId(id);
		deliver(push);
		// The wait needs exactly one entry, so a second incoming warrior works only after the
		// first one's entry is removed, as the test below does by killing it.
		assertTrue(waitFor(() -> act.warriorHandler.AttackedWarriorInfo_hm.size() == 1));
		// The key returned is the handler's own id for the warrior, which also keys its marker.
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
		// The animation plus 6200 ms lets an untapped warrior arrive and strike.
		pass(Constants.ANIMATION_DURATION + 6200);
		res = new JSONObject(sent(9));
		assertTrue(res.getBoolean("Success"));
		// The strike takes 10 of the 30 health set in setUp.
		assertEquals(20, res.getInt("Health"));
		assertEquals(20, MyApplication.profProc.getAvatarHealth());
	}

	/** Their device's answer (push 11) and its winnings: PushesTest and QuestsTest. */
	@Test
	public void normalAndSpecialAttackSendTheirPush() throws Exception {
		press(R.id.bNormal);
		// Push 10's AttackType is 0 for a normal attack and 1 for a special one.
		assertEquals(0, new JSONObject(sent(10)).getInt("AttackType"));
		press(R.id.bSpecial);
		assertEquals(1, new JSONObject(sent(10)).getInt("AttackType"));
	}

	@Test
	public void noAttackFromAfarWithoutBluetooth() throws Exception {
		// 0.0004 degrees is about 44 m north (0.0004 × 111195 ≈ 44.5), too far for an attack
		// without Bluetooth.
		player("far", LAT + 0.0004, LNG);
		// The users-location update has to pass before the new player's marker exists to tap.
		pass(Constants.LOCATION_TIMES.USERS_LOCATION_UPD);
		tap(act, marker(act, "far"));
		press(R.id.bNormal);
		assertEquals("Too far: get closer to attack", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void guardianStrikesAPlayerInRange() throws Exception {
		// The guardian's map position is derived from our position and the radar, so moving them
		// onto it puts them inside its reach.
		LatLng spot = ((GuardianController) guardian.getChrctrController()).getLocationOfCharacter(act.me(), act.radar());
		player("them", spot.latitude, spot.longitude);
		pass(Constants.LOCATION_TIMES.USERS_LOCATION_UPD);
		// Push 5 is the guardian's strike, sent with our id.
		assertEquals("me", new JSONObject(sent(5)).getString("UserId"));
		// one strike only: the player was out of range at the first update
		assertEquals(375 - 8, ((Guardian) guardian).getHealth());
	}
}
