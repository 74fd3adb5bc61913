/*
 * Tests the quest, daily-task, winnings and stage flows a new player meets, moving between the map
 * and the base with the looper's clock. The static helpers are shared: row and rows read the
 * quests dialog's list through its adapter, collect advances the clock and taps a building in a
 * freshly opened base, and skip pays one gem to skip the first quest. Each test checks the rewards
 * in gold, elixir and gems, along with the shared-preference keys the quests store.
 */
package com.talnevel.realworld;

import static com.talnevel.realworld.Tests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.push.FightResPushJson;
import com.talnevel.realworld.quests.QuestTask;
import com.talnevel.realworld.util.CharactersConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Quests, daily tasks, winnings and stages, as a new player meets them on the map and the base; the app's clock is the looper's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talnevel.realworld")
public class QuestsTest {
	/** The claim or skip button of a row of the quests or daily tasks list. */
	static Button row(Dialog d, int pos) {
		ListView lv = (ListView) d.findViewById(R.id.lvQuests);
		// The row is built from the adapter with no recycled view rather than taken from the
		// visible list, so it works before the list is laid out; a click reaches whatever listener
		// the adapter attached.
		return (Button) lv.getAdapter().getView(pos, null, lv).findViewById(R.id.bQuestClaimSkip);
	}

	static int rows(Dialog d) {
		return ((ListView) d.findViewById(R.id.lvQuests)).getAdapter().getCount();
	}

	/** Some minutes later the player goes to the base and taps the first building of this kind. */
	static void collect(MainActivity map, int buildId, int minutes) {
		pass(minutes * 60000L);
		ActivityController<SatchelActivity> base = base(map);
		// The second's pass lets the base finish its startup work before the tap.
		pass(1000);
		tap(base.get(), buildId);
		// The base is fully destroyed, so the next collect or base starts a fresh screen and its
		// state is saved.
		base.pause().stop().destroy();
	}

	static void skip(Dialog quests) {
		row(quests, 0).performClick();
		// The skip asks for confirmation in a second dialog, whose bUse pays the gem.
		dialog().findViewById(R.id.bUse).performClick();
	}

	@Test
	public void questClaimedAfterPlayAndSkippedForAGem() {
		MainActivity act = map();
		act.findViewById(R.id.bQuests).performClick();
		Dialog quests = dialog();
		assertEquals(4, rows(quests));
		assertEquals("Skip", row(quests, 0).getText().toString());
		profile().setTotalGems(0);
		skip(quests);
		assertEquals("Not enough gems", ShadowToast.getTextOfLatestToast());
		// A refused skip leaves all four quests in the list.
		assertEquals(4, rows(quests));
		profile().setTotalGems(250);
		quests.findViewById(R.id.ibCloseDialog).performClick();

		collect(act, 1, 4);
		int gold = profile().getTotalGold();
		// Four minutes of mining gives at least 10 gold over the 1500 start.
		assertTrue(gold >= 1510);
		act.findViewById(R.id.bQuests).performClick();
		quests = dialog();
		Button claim = row(quests, 0);
		assertEquals("Claim", claim.getText().toString());
		claim.performClick();
		claim();
		assertEquals(gold + 90, profile().getTotalGold());
		assertEquals(1500 + 10, profile().getTotalElixer());
		// quest_id_3 stores the claimed quest's state as 3.
		assertEquals(3, new SharedPrefs(app()).getIntValue("quest_id_3", 0));

		for (int i = 0; i < 3; i++)
			skip(quests);
		// Three skips at one gem each take the 250 gems to 247, and clearing the stage's four
		// quests moves to stage 1 with four new ones.
		assertEquals(247, profile().getTotalGems());
		assertEquals(1, new SharedPrefs(app()).getIntValue("questStageKEY", 0));
		assertEquals(4, rows(quests));
	}

	@Test
	public void gooCollectedInStageThreeCountsForItsQuest() {
		MainActivity act = map();
		act.findViewById(R.id.bQuests).performClick();
		Dialog quests = dialog();
		// Twelve skips clear three stages of four quests, leaving quest 13 first.
		for (int i = 0; i < 12; i++)
			skip(quests);
		assertEquals(R.string.quest_13, ((QuestTask) ((ListView) quests.findViewById(R.id.lvQuests)).getAdapter().getItem(0)).descriptionResId);
		quests.findViewById(R.id.ibCloseDialog).performClick();
		collect(act, 2, 40);
		building(9).setBeingBuilt(true); // a blacksmith just begun in the base holds no smith yet
		act.findViewById(R.id.bQuests).performClick();
		assertEquals("Claim", row(dialog(), 0).getText().toString());
	}

	@Test
	public void dailyTaskClaimedAfterAnUpgradeAndBackNextDay() {
		MainActivity act = map();
		act.findViewById(R.id.bDaily).performClick();
		Dialog tasks = dialog();
		assertEquals(8, rows(tasks));
		// The first task cannot be claimed yet, so its button is INVISIBLE.
		assertEquals(View.INVISIBLE, row(tasks, 0).getVisibility());
		tasks.findViewById(R.id.ibCloseDialog).performClick();

		ActivityController<SatchelActivity> base = base(act);
		upgrade(base.get(), 1);
		// Six minutes and a second finish the miner's upgrade before the base closes.
		pass(6 * 60000L + 1000);
		base.pause().stop().destroy();
		assertEquals(1, profile().getBuildingsByBuildId(1).get(0).getLevel());

		act.findViewById(R.id.bDaily).performClick();
		tasks = dialog();
		row(tasks, 0).performClick();
		claim();
		assertEquals(252, profile().getTotalGems());
		assertEquals(7, rows(tasks));
		tasks.findViewById(R.id.ibCloseDialog).performClick();

		// A task date in the past makes the next opening start a new day with all eight tasks
		// again.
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
			// The current dialog is kept so the wait below can tell when the push has opened a new
			// one.
			Dialog before = ShadowDialog.getLatestDialog();
			deliver(won);
			assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before));
			assertEquals("Winnings", ((TextView) dialog().findViewById(R.id.tvTitle)).getText().toString());
			claim();
		}
		// Each won fight pays 300 gold on top of the 1500 start.
		assertEquals(1500 + 2 * 300, profile().getTotalGold());
		assertTrue(waitFor(() -> "Sensei unlocked".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(SingletonData.stageRewardsState.isBuildingUnlocked(CharactersConstants.GNOME.SENSEI_DETAILS.BUILD_COMMON.BUILD_ID));
		assertEquals("Stage 3: 0/3", act.tvStage.getText().toString());
	}
}
