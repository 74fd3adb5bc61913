package com.talnevel.realworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talnevel.realworld.model.Builder;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Gatherer;
import com.talnevel.realworld.model.Miner;
import com.talnevel.realworld.model.Profile;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.push.FightResPushJson;
import com.talnevel.realworld.push.PushJson;
import com.talnevel.realworld.quests.QuestTask;
import com.talnevel.realworld.shephertz.App42GCMService;
import com.talnevel.realworld.util.CharactersConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Quests, daily tasks, winnings and stages, as a new player meets them on the map and the base. */
@RunWith(RobolectricTestRunner.class)
public class QuestsTest {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static Profile profile() {
		return MyApplication.profProc.getProfile();
	}

	/** A registered player opens the map. */
	static MainActivity map() {
		SharedPrefs prefs = new SharedPrefs(app());
		prefs.setUserId("player1");
		prefs.setPass("secret1");
		MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
		Tests.waitFor(() -> act.mapRenderer != null);
		return act;
	}

	static Dialog dialog() {
		Tests.waitFor(() -> true);
		return ShadowDialog.getLatestDialog();
	}

	/** The claim or skip button of a row of the quests or daily tasks list. */
	static Button row(Dialog d, int pos) {
		ListView lv = (ListView) d.findViewById(R.id.lvQuests);
		return (Button) lv.getAdapter().getView(pos, null, lv).findViewById(R.id.bQuestClaimSkip);
	}

	static int rows(Dialog d) {
		return ((ListView) d.findViewById(R.id.lvQuests)).getAdapter().getCount();
	}

	/** System.currentTimeMillis does not follow device time here: the base's clocks are set back instead. */
	static void later(long ms) {
		for (CharacterDetail c : profile().getCharacters()) {
			if (c instanceof Miner)
				((Miner) c).setStartTime(((Miner) c).getStartTime() - ms);
			else if (c instanceof Gatherer)
				((Gatherer) c).setStartTime(((Gatherer) c).getStartTime() - ms);
			else if (c instanceof Builder)
				((Builder) c).setStartBuildTime(((Builder) c).getStartBuildTime() - ms);
		}
	}

	/** The player opens the base from the map. */
	static ActivityController<SatchelActivity> base(MainActivity map) {
		map.findViewById(R.id.bBase).performClick();
		return Robolectric.buildActivity(SatchelActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
	}

	/** In the base the player taps the miner, then Upgrade, and confirms. */
	static ActivityController<SatchelActivity> upgrade(MainActivity map) {
		ActivityController<SatchelActivity> base = base(map);
		base.get().mSatchelDrawer.getImageMovableViewByBuildDet(profile().getBuildingsByBuildId(1).get(0)).performClick();
		Tests.pass(100);
		base.get().findViewById(R.id.bUpgradeChrctr).performClick();
		dialog().findViewById(R.id.bActionUpgrade).performClick();
		return base;
	}

	/** Some minutes later the player goes to the base and taps the first building of this kind. */
	static void collect(MainActivity map, int buildId, int minutes) {
		later(minutes * 60000L);
		ActivityController<SatchelActivity> base = base(map);
		Tests.pass(1000);
		base.get().mSatchelDrawer.getImageMovableViewByBuildDet(profile().getBuildingsByBuildId(buildId).get(0)).performClick();
		base.pause().stop().destroy();
	}

	/** A push reaches this device: the receiver starts the push service, which handles it. */
	static void push(PushJson json) {
		shadowOf(app()).clearStartedServices();
		Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app().getPackageName());
		app().sendBroadcast(gcm.putExtra("message", json.encodeJson().toString()));
		Tests.waitFor(() -> true);
		Intent intent = shadowOf(app()).getNextStartedService();
		Robolectric.buildService(App42GCMService.class, intent).create().get().onStartCommand(intent, 0, 1);
	}

	static void skip(Dialog quests) {
		row(quests, 0).performClick();
		dialog().findViewById(R.id.bUse).performClick();
	}

	@Test
	public void questClaimedAfterPlayAndSkippedForAGem() {
		MainActivity act = map();
		act.findViewById(R.id.bQuests).performClick();
		Dialog quests = dialog();
		assertEquals(4, rows(quests));
		assertEquals("Skip", row(quests, 0).getText().toString());
		quests.findViewById(R.id.ibCloseDialog).performClick();

		collect(act, 1, 4);
		int gold = profile().getTotalGold();
		assertTrue(gold >= 1510);
		act.findViewById(R.id.bQuests).performClick();
		quests = dialog();
		Button claim = row(quests, 0);
		assertEquals("Claim", claim.getText().toString());
		claim.performClick();
		dialog().findViewById(R.id.bQuestClaimReward).performClick();
		assertEquals(gold + 90, profile().getTotalGold());
		assertEquals(1500 + 10, profile().getTotalElixer());
		assertEquals(3, new SharedPrefs(app()).getIntValue("quest_id_3", 0));

		for (int i = 0; i < 3; i++)
			skip(quests);
		assertEquals(247, profile().getTotalGems());
		assertEquals(1, new SharedPrefs(app()).getIntValue("questStageKEY", 0));
		assertEquals(4, rows(quests));
	}

	@Test
	public void gooCollectedInStageThreeCountsForItsQuest() {
		MainActivity act = map();
		act.findViewById(R.id.bQuests).performClick();
		Dialog quests = dialog();
		for (int i = 0; i < 12; i++)
			skip(quests);
		assertEquals(R.string.quest_13, ((QuestTask) ((ListView) quests.findViewById(R.id.lvQuests)).getAdapter().getItem(0)).descriptionResId);
		quests.findViewById(R.id.ibCloseDialog).performClick();
		collect(act, 2, 40);
		act.findViewById(R.id.bQuests).performClick();
		assertEquals("Claim", row(dialog(), 0).getText().toString());
	}

	@Test
	public void dailyTaskClaimedAfterAnUpgradeAndBackNextDay() {
		MainActivity act = map();
		act.findViewById(R.id.bDaily).performClick();
		Dialog tasks = dialog();
		assertEquals(8, rows(tasks));
		assertEquals(View.INVISIBLE, row(tasks, 0).getVisibility());
		tasks.findViewById(R.id.ibCloseDialog).performClick();

		ActivityController<SatchelActivity> base = upgrade(act);
		later(6 * 60000L);
		Tests.pass(1000);
		base.pause().stop().destroy();
		assertEquals(1, profile().getBuildingsByBuildId(1).get(0).getLevel());

		act.findViewById(R.id.bDaily).performClick();
		tasks = dialog();
		row(tasks, 0).performClick();
		dialog().findViewById(R.id.bQuestClaimReward).performClick();
		assertEquals(252, profile().getTotalGems());
		assertEquals(7, rows(tasks));
		tasks.findViewById(R.id.ibCloseDialog).performClick();

		new SharedPrefs(app()).setStringValue("DT_tasksDate", "2000/01/01");
		act.findViewById(R.id.bDaily).performClick();
		tasks = dialog();
		assertEquals(8, rows(tasks));
		assertEquals(View.INVISIBLE, row(tasks, 0).getVisibility());
	}

	@Test
	public void twoWonFightsRaiseTheStageAndUnlockTheSensei() {
		MainActivity act = map();
		for (int i = 0; i < 2; i++) {
			FightResPushJson won = new FightResPushJson();
			won.setOpDead(true);
			won.setSrcUserId("rival1");
			Dialog before = ShadowDialog.getLatestDialog();
			push(won);
			assertTrue(Tests.waitFor(() -> ShadowDialog.getLatestDialog() != before));
			Dialog winnings = ShadowDialog.getLatestDialog();
			assertEquals("Winnings", ((TextView) winnings.findViewById(R.id.tvTitle)).getText().toString());
			winnings.findViewById(R.id.bQuestClaimReward).performClick();
		}
		assertEquals(1500 + 2 * 300, profile().getTotalGold());
		assertTrue(Tests.waitFor(() -> "Sensei unlocked".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(SingletonData.stageRewardsState.isBuildingUnlocked(CharactersConstants.GNOME.SENSEI_DETAILS.BUILD_COMMON.BUILD_ID));
		assertEquals("Stage 3: 0/3", act.tvStage.getText().toString());
	}
}
