/*
 * Tests the base screen's jobs: building, upgrading, collecting, training units, moving buildings,
 * zoom and pan, and the tutorial. setUp signs in and keeps the profile and preferences; each test
 * seeds any units first and then calls open, so the activity starts from that state. click falls
 * back to the dialog on top, build walks Build, a kind and a gallery item, and generate taps a
 * hut, then Train, then the dialog's action. The clock is the looper's, so each pass stands in for
 * build or training time, and the cost checks start from 1500 gold and 1500 elixir.
 */
package com.talnevel.realworld;

import static com.talnevel.realworld.Tests.*;
import static org.junit.Assert.*;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.talnevel.realworld.model.Blacksmith;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.Coach;
import com.talnevel.realworld.model.Gatherer;
import com.talnevel.realworld.model.Miner;
import com.talnevel.realworld.model.Profile;
import com.talnevel.realworld.model.Scout;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The base screen's jobs (issue 8), each tried by a signed-in new user; the app's own classes are instrumented so their clock is the looper's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talnevel.realworld")
public class SatchelActivityTest {
	static final int MINER = 1, GATHERER = 2, SCOUT = 4, SENSEI = 6, DECOY = 7, BANDIT = 8, SMITHY = 9, COMMANDER = 10,
			WIZARD_TREE = 100, BARRACKS = 1000;
	ActivityController<SatchelActivity> screen;
	SatchelActivity act;
	Profile prof;
	SharedPrefs prefs;

	@Before
	public void setUp() {
		signIn();
		prefs = new SharedPrefs(app());
		prof = profile();
	}

	void open() {
		// The activity is also told it has window focus, which setup() alone does not deliver.
		screen = Robolectric.buildActivity(SatchelActivity.class).setup().windowFocusChanged(true);
		act = screen.get();
	}

	BuildingDetails first(int buildId) {
		// Throws when the profile has no building with that id, so tests use it only for buildings
		// the new profile already has or just built.
		return prof.getBuildingsByBuildId(buildId).get(0);
	}

	/** Clicks a view of the screen or, failing that, of the dialog on top. */
	void click(int id) {
		View v = act.findViewById(id);
		(v != null ? v : dialog().findViewById(id)).performClick();
		pass(10);
	}

	/** Build → kind → the gallery item at pos. */
	void build(int kind, int pos) {
		click(R.id.ibBuild);
		click(kind);
		pick(pos);
	}

	void pick(int pos) {
		Gallery g = (Gallery) dialog().findViewById(R.id.galleryChar);
		// The view is built freshly from the adapter, and pos is passed as both position and id.
		g.performItemClick(g.getAdapter().getView(pos, null, g), pos, pos);
	}

	String text(int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The hut's train button, then the dialog's action button. */
	void generate(int buildId) {
		tap(act, buildId);
		click(R.id.bTrain);
		click(R.id.bAction);
	}

	/** Two wins on the map complete the first stage, whose reward unlocks the sensei. */
	void winStage() {
		SingletonData.stageRewardsState.addWin();
		SingletonData.stageRewardsState.addWin();
	}

	@Test
	public void buildBarracksPaysCountsDownAndSaves() {
		open();
		// A new user starts with 1500 gold, shown in tvCoin1.
		assertEquals("1500", text(R.id.tvCoin1));
		build(R.id.bArmy, 0);
		BuildingDetails barracks = first(BARRACKS);
		// The barracks costs 150 gold, taken at once and shown in the coin count.
		assertEquals(1350, prof.getTotalGold());
		assertEquals("1350", text(R.id.tvCoin1));
		assertTrue(barracks.isBeingBuilt());
		pass(2000);
		// Two seconds in, four remain, so the build takes six seconds; the four-second pass below
		// finishes it.
		assertEquals("00:00:04", act.mSatchelDrawer.getImageMovableViewByBuildDet(barracks).getText().toString());
		pass(4000);
		assertFalse(barracks.isBeingBuilt());
		// The finished build frees the builder.
		assertNotNull(act.mBuildCntrlHandler.findBuilderCharController());
		screen.pause();
		assertEquals(1350, prefs.getIntValue("TotalGold", 0));
		// Pausing saves the gold and adds the barracks to BuildSet.
		assertTrue(prefs.getStringArrValue("BuildSet", null).toString().contains("1000;ARMY"));
	}

	@Test
	public void buildRefusesLockedUnaffordableSurplusAndBuilderlessPicks() {
		open();
		build(R.id.bGnomes, 4);
		assertEquals("You need to complete the needed stage to unlock this building", toast());
		// Gallery position 4 is the stage-locked sensei and 8 needs a higher avatar level.
		build(R.id.bGnomes, 8);
		assertEquals("This item is not available at your avatar level", toast());
		build(R.id.bGuardians, 0);
		assertEquals("Max Number reached per avatar level", toast());
		prof.setTotalGold(100);
		build(R.id.bArmy, 0);
		assertEquals("Not enough currency", toast());
		// A refused build takes no gold.
		assertEquals(100, prof.getTotalGold());
		prof.setTotalGold(1500);
		build(R.id.bArmy, 0);
		build(R.id.bArmy, 0);
		assertEquals("Max Number reached per avatar level", toast());
		// The miner upgrade holds the builder, so even the unlocked sensei is refused and none is
		// built.
		upgrade(act, MINER);
		winStage();
		build(R.id.bGnomes, 4);
		assertEquals("No Free Builders..please wait", toast());
		assertTrue(prof.getBuildingsByBuildId(SENSEI).isEmpty());
		// stage 3 grants one Miner: it builds one, and the next pick waits for a later grant, after a restart too
		prof.setAvatarLevel(1);
		for (int i = 0; i < 3; i++)
			SingletonData.stageRewardsState.addWin();
		// Five minutes and a second finish the miner upgrade and free the builder.
		pass(5 * 60000 + 1000);
		build(R.id.bGnomes, 0);
		assertEquals(2, prof.getBuildingsByBuildId(MINER).size());
		build(R.id.bGnomes, 0);
		assertEquals("You need to complete the needed stage to unlock this building", toast());
		assertEquals(2, prof.getBuildingsByBuildId(MINER).size());
		// A new StageRewards reads what was saved, so the used grant stays used for a fresh
		// instance too.
		assertFalse(new StageRewards(app()).isBuildingUnlocked(MINER));
	}

	@Test
	public void upgradeTakesElixirAndAFreeBuilder() {
		open();
		BuildingDetails miner = first(MINER);
		tap(act, BANDIT);
		click(R.id.bUpgradeChrctr);
		assertEquals("Max Building upgrade for your Avatar level is reached", toast());
		upgrade(act, MINER);
		// The miner upgrade costs 250 elixir: 1500 becomes 1250.
		assertEquals(1250, prof.getTotalElixer());
		assertEquals(1, miner.getLevel());
		assertTrue(miner.isBeingBuilt());
		build(R.id.bArmy, 0);
		upgrade(act, GATHERER);
		assertEquals("No Free Builders..please wait", toast());
		assertEquals(0, first(GATHERER).getLevel());
		// 1350 shows the barracks was paid for while the refused gatherer upgrade cost nothing.
		assertEquals(1350, prof.getTotalGold());
		pass(5 * 60000 + 1000);
		assertFalse(miner.isBeingBuilt());
		// When the upgrade ends, the miner's character takes the building's new level.
		assertEquals(1, first(MINER).getFirstCharacter().getLevel());
	}

	@Test
	public void upgradeShortOfElixirIsPaidInGems() {
		prof.setTotalElixer(0);
		open();
		upgrade(act, MINER);
		// bUse accepts paying gems for the missing elixir; the upgrade starts with elixir still at
		// 0 and the gems spent to 0.
		click(R.id.bUse);
		assertEquals(0, prof.getTotalGems());
		assertEquals(0, prof.getTotalElixer());
		assertTrue(first(MINER).isBeingBuilt());
		assertEquals(1, first(MINER).getLevel());
	}

	@Test
	public void infoShowsTheCommandersLevelWithoutUpgrade() {
		unit(COMMANDER, COMMANDER);
		open();
		tap(act, COMMANDER);
		click(R.id.bInfoChrctr);
		assertTrue(((TextView) dialog().findViewById(R.id.tvTitle)).getText().toString().endsWith(" Level 1"));
		assertEquals("4", ((TextView) dialog().findViewById(R.id.tvNumGrid)).getText().toString());
		// The commander's info dialog hides the upgrade button.
		assertEquals(View.INVISIBLE, dialog().findViewById(R.id.bActionUpgrade).getVisibility());
	}

	@Test
	public void collectGoldAndElixir() {
		open();
		pass(10 * 60000);
		// The pending amounts are read before the taps, since collecting moves them to the
		// profile.
		int gold = ((Miner) first(MINER).getFirstCharacter()).getTmpGoldCurrency();
		int elixir = ((Gatherer) first(GATHERER).getFirstCharacter()).getTmpElixirCurrency();
		assertTrue(gold > 0 && elixir > 0);
		tap(act, MINER);
		tap(act, GATHERER);
		assertEquals(1500 + gold, prof.getTotalGold());
		assertEquals(1500 + elixir, prof.getTotalElixer());
		assertEquals("" + (1500 + elixir), text(R.id.tvCoin2));
		// The gold collected also counts toward the daily miner task.
		assertEquals(gold, prefs.getIntValue("DT_minor_gold_collection", 0));
	}

	@Test
	public void makeBandit() {
		open();
		generate(BANDIT);
		// A bandit costs 5 elixir, and finishing training after six seconds takes nothing more.
		assertEquals(1495, prof.getTotalElixer());
		generate(BANDIT);
		assertEquals("Already training..please wait", toast());
		pass(6000);
		assertEquals("Training successful", toast());
		assertEquals(1, first(BANDIT).getCharacters().size());
		assertEquals(1495, prof.getTotalElixer());

		first(BANDIT).setLevel(9);
		generate(BANDIT);
		// At building level 9 a bandit costs 75 elixir.
		assertEquals(1495 - 75, prof.getTotalElixer());
	}

	@Test
	public void makeDecoy() {
		BuildingDetails decoy = building(DECOY);
		open();
		generate(DECOY);
		assertEquals("Decoy has been generated", toast());
		// A decoy costs 75 gold; ten minutes and a second later the hut holds it.
		assertEquals(1425, prof.getTotalGold());
		pass(10 * 60000 + 1000);
		assertEquals(1, decoy.getCharacters().size());
	}

	@Test
	public void createThenRefillAScout() {
		BuildingDetails scouts = building(SCOUT);
		open();
		generate(SCOUT);
		pass(6000);
		Scout scout = (Scout) scouts.getFirstCharacter();
		assertTrue(scout.isAvailable());
		// A full tank is refused, so refilling needs the tank emptied first.
		generate(SCOUT);
		assertEquals("Scout already Refilled", toast());
		scout.emptyTank();
		generate(SCOUT);
		pass(6000);
		assertTrue(scout.isAvailable());
		assertEquals(1, scouts.getCharacters().size());
		// 1490 is 10 below the start, spent across the creation and the one refill; the scout
		// count stays 1.
		assertEquals(1490, prof.getTotalElixer());
	}

	@Test
	public void trainTheAvatarAtABuiltSensei() {
		open();
		winStage();
		build(R.id.bGnomes, 4);
		// The sensei costs 200 elixir.
		assertEquals(1300, prof.getTotalElixer());
		pass(6000);
		BuildingDetails sensei = first(SENSEI);
		assertTrue(sensei.getFirstCharacter() instanceof Coach);
		tap(act, SENSEI);
		click(R.id.bTrain);
		click(R.id.bActionUpgradeAvatar);
		// Training the avatar costs 50 gold, and the coin count follows.
		assertEquals(1450, prof.getTotalGold());
		assertEquals("1450", text(R.id.tvCoin1));
		pass(6000);
		assertEquals(1, prof.getAvatarLevel());
		// Level 1's health comes from index 1 of the sensei's HEALTH_PTS table.
		assertEquals(CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.HEALTH_PTS[1], prof.getHealthPoints());
		tap(act, SENSEI);
		click(R.id.bTrain);
		// After one training, the avatar button is disabled.
		assertFalse(dialog().findViewById(R.id.bActionUpgradeAvatar).isEnabled());
		screen.pause();
		// Pausing saves the avatar level.
		assertEquals(1, prefs.getIntValue("AvatarLevel", 0));
	}

	@Test
	public void blacksmithForgesSwordAndArmour() {
		Blacksmith smith = (Blacksmith) unit(SMITHY, SMITHY);
		open();
		tap(act, SMITHY);
		click(R.id.bSword);
		click(R.id.bActionUpgradeSword);
		// Forging the sword costs 150 gold and takes 15 minutes.
		assertEquals(1350, prof.getTotalGold());
		pass(15 * 60000 + 1000);
		assertEquals(0, smith.getSwordLevel());
		int health = prof.getHealthPoints();
		tap(act, SMITHY);
		click(R.id.bArmor);
		click(R.id.bActionUpgradeArmor);
		pass(10 * 60000 + 1000);
		assertEquals(0, smith.getArmorLevel());
		// Forged armour adds the smith's armour health to the avatar's health points.
		assertEquals(health + smith.getArmorHealth(), prof.getHealthPoints());
	}

	@Test
	public void barracksTrainsAWarriorOneAtATime() {
		BuildingDetails barracks = building(BARRACKS);
		open();
		tap(act, BARRACKS);
		click(R.id.bTrain);
		pick(0);
		// A warrior costs 10 gold; a second pick while training is refused, and after a minute the
		// barracks holds warrior 1001.
		assertEquals(1490, prof.getTotalGold());
		tap(act, BARRACKS);
		click(R.id.bTrain);
		pick(0);
		assertEquals("Already busy training", toast());
		pass(60000);
		assertEquals(1, barracks.getCharacters().size());
		assertEquals(1001, barracks.getFirstCharacter().getCharId());
	}

	@Test
	public void wizardTreeTrainsADefenderOnceItsLevelAllows() {
		BuildingDetails tree = building(WIZARD_TREE);
		tree.setLevel(1);
		open();
		tap(act, WIZARD_TREE);
		click(R.id.bTrain);
		pick(0);
		// At tree level 1, item 0 is refused and item 1 costs 600 gold, leaving 900; it trains in
		// five minutes as character 102.
		assertEquals("Not available at this level", toast());
		pick(1);
		assertEquals(900, prof.getTotalGold());
		pass(5 * 60000 + 2000);
		assertEquals(102, tree.getFirstCharacter().getCharId());
	}

	/** One touch event to the screen, one x,y pair per finger. */
	void touch(int action, float... xy) {
		// Each finger needs an x and a y, so n is half the array; a trailing odd value is ignored.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = xy[2 * i];
			pc[i].y = xy[2 * i + 1];
		}
		long t = SystemClock.uptimeMillis();
		// The event goes to the activity, so the whole view tree, gesture detectors included,
		// receives it with pointer ids 0 to n-1.
		act.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
		pass(20);
	}

	@Test
	public void longPressAndDragMovesAndSavesABuilding() {
		open();
		BuildingDetails miner = first(MINER);
		// The point is copied, so a later change to the building's own point cannot change start.
		Point start = new Point(miner.getSatchelPoint());
		View gatherer = act.mSatchelDrawer.getImageMovableViewByBuildDet(first(GATHERER));
		int[] g = new int[2];
		gatherer.getLocationOnScreen(g);
		// A long click puts the miner in move mode before the drags.
		act.mSatchelDrawer.getImageMovableViewByBuildDet(miner).performLongClick();
		// dropped onto another building it stays in motion, unsaved
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
			touch(action, g[0] + gatherer.getWidth() / 2, g[1] + gatherer.getHeight() / 2);
		assertEquals(start, miner.getSatchelPoint());
		// A drag from 200,300 to 200,350 on empty ground drops the miner there, and its new point
		// is saved in BuildSet.
		touch(MotionEvent.ACTION_DOWN, 200, 300);
		touch(MotionEvent.ACTION_MOVE, 200, 350);
		touch(MotionEvent.ACTION_UP, 200, 350);
		Point p = miner.getSatchelPoint();
		assertTrue(p.y > 100);
		assertTrue(prefs.getStringArrValue("BuildSet", null).toString().contains(";" + p.x + ";" + p.y + ";"));
	}

	@Test
	public void pinchZoomsPanMovesDoubleTapResets() {
		open();
		View base = act.frameLayout;
		// The pointer-up action for the second finger: pointer index 1 shifted into the action's
		// index bits.
		int up2 = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(MotionEvent.ACTION_DOWN, 100, 400);
		// The fingers start 100 px apart; the moves spread them to 180, then 260 px, which should
		// zoom past 1.2.
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 400, 200, 400);
		touch(MotionEvent.ACTION_MOVE, 60, 400, 240, 400);
		touch(MotionEvent.ACTION_MOVE, 20, 400, 280, 400);
		touch(up2, 20, 400, 280, 400);
		touch(MotionEvent.ACTION_UP, 20, 400);
		assertTrue(base.getScaleX() > 1.2f);
		// The pause keeps the next touches from being joined to the pinch as one gesture.
		pass(1000);
		touch(MotionEvent.ACTION_DOWN, 150, 400);
		touch(MotionEvent.ACTION_MOVE, 150, 300);
		touch(MotionEvent.ACTION_MOVE, 150, 200);
		touch(MotionEvent.ACTION_UP, 150, 200);
		// A one-finger drag of 200 px upward pans the base up by more than 100.
		assertTrue(base.getTranslationY() < -100);
		pass(1000);
		// Two taps 100 ms apart form a double tap, which resets scale and translation.
		for (int i = 0; i < 2; i++) {
			touch(MotionEvent.ACTION_DOWN, 150, 400);
			touch(MotionEvent.ACTION_UP, 150, 400);
			pass(100);
		}
		assertEquals(0, base.getTranslationY(), 0);
		assertEquals(1, base.getScaleX(), 0);
	}

	String tutorial(String step) {
		// Steps are stored under "Tutorial." plus the step name, and the enum's name is compared.
		return prefs.getTutorialStatus("Tutorial." + step).name();
	}

	@Test
	public void tutorialLeadsToABanditThenToTheMap() {
		// With the first step dismissed, the screen opens at the base intro step.
		prefs.setTutorialStatus("Tutorial.enter_satchel1_tut", Constants.TUTORIAL_STATUS.DISMISSED);
		open();
		assertEquals(act.getString(R.string.begin_satchel_tut), act.tutorial_m.tutMsg.getText().toString());
		act.tutorial_m.tutMsg.performClick();
		assertEquals("SHOWING", tutorial("bandit_building_click_tut"));
		tap(act, BANDIT);
		assertEquals("SHOWING", tutorial("train_bandit_tut"));
		click(R.id.bTrain);
		click(R.id.bAction);
		assertEquals("DISMISSED", tutorial("train_bandit_tut"));
		// Six seconds finish the bandit's training, which moves the tutorial on to the map step.
		pass(6000);
		assertEquals(act.getString(R.string.enter_map1_tut), act.tutorial_m.tutMsg.getText().toString());
		click(R.id.ibMap);
		assertEquals("DISMISSED", tutorial("enter_map1_tut"));
	}
}
