/*
 * Drives the map tutorial from start to end under Robolectric. It first stores every base-screen
 * step as dismissed in preferences and then opens the map. It walks MainActivity.TUT_STEPS in
 * order: it waits for each bubble, does what the matching TUT_VIEWS entry asks, and checks that
 * the step was dismissed. Some steps need extra play before or after them, such as collecting
 * gold, upgrading, or claiming from a list, so that the next bubble can appear. A second test
 * shows one bubble with different arrow sides and checks the arrow drawable and the margin it
 * gets.
 */
package com.talnevel.realworld;

import static com.talnevel.realworld.QuestsTest.row;
import static com.talnevel.realworld.Tests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup.MarginLayoutParams;

import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The map's tutorial, from begin_map to quests_map, as MainActivity leads a new player through it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talnevel.realworld")
public class TutorialTest {
	/** The base screen leads its own steps; here they count as done there. */
	static final String[] BASE_STEPS = ("begin_satchel bandit_building_click train_bandit enter_map1 build_building army_build"
			+ " barrack_choose barrack_building_click train_warrior enter_map2 miner_click gatherer_click build_building2"
			+ " gnome_build sensei_choose click_sensei_train_avatar train_avatar click_sensei_upg_sensei upgrade_sensei enter_map5").split(" ");

	@Test
	public void mapTutorialLeadsFromBeginToQuests() {
		SharedPrefs prefs = new SharedPrefs(app());
		// Keys take the form Tutorial.<step>_tut, the same form the loop below checks, and they
		// are written before map() creates the activity that reads them.
		for (String step : BASE_STEPS)
			prefs.setTutorialStatus("Tutorial." + step + "_tut", Constants.TUTORIAL_STATUS.DISMISSED);
		MainActivity act = map();

		Tutorial tut = act.tutorial_m;
		// TUT_STEPS and TUT_VIEWS are parallel arrays: entry i of TUT_VIEWS tells how step i is
		// passed.
		for (int i = 0; i < MainActivity.TUT_STEPS.length; i++) {
			String step = "Tutorial." + MainActivity.TUT_STEPS[i] + "_tut";
			// The step name is the assertion message, so a failure names the bubble that never
			// appeared.
			assertTrue(step, waitFor(() -> tut.isTutorialVisible(step)));
			int view = MainActivity.TUT_VIEWS[i];
			// A view of 0 means the bubble itself is tapped, AVATAR means the marker on the map,
			// and any other value is the id of a view in the activity.
			if (view == 0)
				tut.tutMsg.performClick();
			else if (view == MainActivity.AVATAR)
				tap(act, act.mapRenderer.tutorialMarker);
			else if (step.equals(Constants.TUTORIAL_MARK.ENTER_SATCHEL_4)) {
				// In the base the player collects gold and upgrades: a quest and a daily task to claim
				QuestsTest.collect(act, 1, 4);
				upgrade(base(act).get(), 1);
				pass(6 * 60000L + 1000);
			} else
				act.findViewById(view).performClick();
			// Every action must dismiss its step, and this is checked before any reward is
			// claimed.
			assertTrue(step, tut.isTutorialDismissed(step));
			// After send steps and NA_SA the animation is let run its full duration before claim()
			// is called.
			if (step.endsWith("send_tut") || step.equals(Constants.TUTORIAL_MARK.NA_SA)) {
				pass(Constants.ANIMATION_DURATION);
				claim();
			} else if (step.equals(Constants.TUTORIAL_MARK.DT_CLICK) || step.equals(Constants.TUTORIAL_MARK.QUEST_CLICK)) {
				// Quest and daily-task clicks open a list dialog: its first row is chosen and
				// claimed, the dialog is closed, and the activity is told by hand that it has
				// window focus again.
				Dialog list = dialog();
				row(list, 0).performClick();
				claim();
				pass(10);
				list.findViewById(R.id.ibCloseDialog).performClick();
				act.onWindowFocusChanged(true);
			}
		}
		// At the end the second tutorial counts as done and the map marker has been cleared to
		// null.
		assertTrue(tut.isTutorial2_Done());
		assertNull(act.mapRenderer.tutorialMarker);
		assertEquals("Stage 3: 0/3", act.tvStage.getText().toString());
	}

	/** A bubble placed by margins or by position keeps the arrow and the place its side asks for. */
	@Test
	public void bubbleSides() {
		signIn();
		SatchelActivity act = Robolectric.buildActivity(SatchelActivity.class).setup().get();
		Tutorial tut = new Tutorial(act, act.rootView);
		String step = "Tutorial.begin_map_tut";
		// Slot 0 of the compound drawables is where the arrow goes: NO_ARROW leaves it null and
		// UP_CENTER puts R.drawable.up there.
		tut.handleTutorialStepShow(new int[2], act.ibBuild, step, R.string.begin_map_tut, Constants.ARROW_SIDE.NO_ARROW, act.rootView);
		assertNull(tut.tutMsg.getCompoundDrawables()[0]);
		tut.handleTutorialStepShow(new int[2], act.ibBuild, step, R.string.begin_map_tut, Constants.ARROW_SIDE.UP_CENTER, act.rootView);
		assertEquals(R.drawable.up, shadowOf(tut.tutMsg.getCompoundDrawables()[0]).getCreatedFromResId());
		// With LEFT the top margin comes from the second value of the first array: {40, 300} gives
		// 300.
		tut.handleTutorialStepShow(new int[] {40, 300}, new int[] {200, 60}, step, R.string.begin_map_tut, Constants.ARROW_SIDE.LEFT, act.rootView);
		assertEquals(300, ((MarginLayoutParams) tut.tutMsg.getLayoutParams()).topMargin);
	}
}
