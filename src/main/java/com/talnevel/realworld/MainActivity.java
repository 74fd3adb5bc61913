/*
 * Runs the map screen of the game. onCreate wires views and helpers and asks for the map.
 * onMapReady builds MapRenderer and the chest and placement helpers, draws saved shields and calls
 * start, which runs MainService while the player lives. Location fixes, currency changes and push
 * results come as broadcasts to receiver, which is registered only between onResume and onPause
 * and drops everything until the map is ready. A tap on a player's marker sets target and mode and
 * shows the attack buttons; onClick turns button presses into the game's actions, and
 * onBackPressed returns to NORMAL. After most events, tut shows the next unfinished tutorial step.
 */
package com.talnevel.realworld;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.talnevel.realworld.common.AwardClaimDialogController;
import com.talnevel.realworld.common.AwardTypeAmount;
import com.talnevel.realworld.controller.BanditController;
import com.talnevel.realworld.controller.BloodLineController;
import com.talnevel.realworld.controller.CoachController;
import com.talnevel.realworld.controller.DecoyController;
import com.talnevel.realworld.controller.GuardianController;
import com.talnevel.realworld.controller.ScoutController;
import com.talnevel.realworld.controller.TreasureChestController;
import com.talnevel.realworld.controller.WarriorController;
import com.talnevel.realworld.model.Bandit;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.ClaimableAward;
import com.talnevel.realworld.model.Coach;
import com.talnevel.realworld.model.DamagableCharacter;
import com.talnevel.realworld.model.Decoy;
import com.talnevel.realworld.model.Guardian;
import com.talnevel.realworld.model.PlayerInfo;
import com.talnevel.realworld.model.Scout;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.model.TextViewCustom;
import com.talnevel.realworld.model.TreasureChest;
import com.talnevel.realworld.model.UserGeo;
import com.talnevel.realworld.model.Warrior;
import com.talnevel.realworld.push.GuardianAttackPushJson;
import com.talnevel.realworld.push.NotificationHandler;
import com.talnevel.realworld.push.ScoutResPushJson;
import com.talnevel.realworld.push.WarriorResPushJson;
import com.talnevel.realworld.push.WarriorSendPushJson;
import com.talnevel.realworld.quests.DailyTaskController;
import com.talnevel.realworld.quests.QuestController;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.shephertz.StorageServiceHelper;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Constants.TUTORIAL_MARK;
import com.talnevel.realworld.util.Util;

import java.util.HashMap;

/**
 * The map screen: builds the map's helpers, takes the fixes of MainService and the game's
 * broadcasts, and turns taps on markers and buttons into the game's actions.
 */
public class MainActivity extends FBBaseActivity implements View.OnClickListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

	// Tutorial steps on this screen, in their order, with the view each one points at: 0 a bubble
	// tapped away, AVATAR the tutorial avatar.
	static final int AVATAR = -1;
	/**
	 * Each entry plus "_tut" names both a string resource and, after "Tutorial.", the step key.
	 * Index i pairs with TUT_VIEWS[i], so both arrays must keep the same length and order.
	 */
	static final String[] TUT_STEPS = {"begin_map", "avtr_approach_a", "enter_satchel1", "point_avatar", "bandit_send",
		"warrior_prep", "enter_satchel2", "point_avatar2", "warrior_send", "avtr_approach_b", "enter_attack", "na_attack",
		"sa_attack", "battle_actual_prep", "point_avatar3", "na_sa", "og_close", "attack_exit", "train_prep",
		"enter_satchel4", "final1_map", "final2_map", "dailytasks_map", "quests_map"};
	/**
	 * tutDone ends every step whose entry here equals the pressed view id, and tut picks the arrow
	 * from this entry.
	 */
	static final int[] TUT_VIEWS = {0, 0, R.id.bBase, AVATAR, R.id.bBandit,
		0, R.id.bBase, AVATAR, R.id.bWarrior, 0, AVATAR, R.id.bNormal,
		R.id.bSpecial, 0, AVATAR, R.id.bNormal, 0, R.id.bLeave, 0,
		R.id.bBase, 0, 0, R.id.bDaily, R.id.bQuests};
	/**
	 * Shown by a tap on another player's marker and hidden again by onBackPressed.
	 */
	static final int[] ATTACK_IDS = {R.id.bBandit, R.id.bScout, R.id.bWarrior, R.id.bNormal, R.id.bSpecial, R.id.bLeave};
	/**
	 * All are registered in onResume; the receiver has no case for the push toast action, which
	 * reaches its default branch.
	 */
	static final String[] ACTIONS = {Constants.UPDATE_MY_LOCATION, Constants.UPDATE_CURR_ACTION, Constants.UPDATE_HEALTH_BAR_ACTION,
		Constants.UPDATE_STAGE_REWARDS, Constants.CLAIMMABLE_REWARD_DIAG_ACTION, Constants.BANDIT_MISSION_DONE_ACTION,
		Constants.WARRIOR_ATTACK_ACTION, Constants.WARRIOR_ATTACK_RES_ACTION, Constants.GUARDIAN_ATCK_ACTION,
		Constants.SCOUT_RES_ACTION, Constants.PUSH_ACTIONS.TOAST.ACTION};
	/**
	 * The cast makes this a floating division, so for example 500 / 1000 gives 0.5 rather than 0.
	 */
	static final double RADIUS_KM = (double) Constants.LOCATION_RADIUS.BRACKETS_RADIOUS[0] / Constants.CONVERSIONS.KM_M;

	RelativeLayout rlMain;
	TextView tvCoin1, tvCoin2, tvCoinGem, tvStage;
	ProgressBar pbHealth;

	GoogleMap mMap;
	MapRenderer mapRenderer;
	TreasureChestController treasureCntrl;
	CharacterPlacementDrawer placementDrawer;
	WarriorAttackHandler warriorHandler;
	BluetoothHandler btHandler;
	DeadTimeoutDialog deadDialog;
	NotificationHandler notifHandler;

	/**
	 * Null until the first fix arrives; onLocation treats that null as the first fix of this
	 * screen.
	 */
	Location myLoc;
	/**
	 * Set by a marker tap and read by the attack buttons, which only appear after such a tap.
	 */
	UserGeo target;
	Constants.MODE mode = Constants.MODE.NORMAL;
	/**
	 * Runs the repeating server queries and the delayed tutorial awards; onDestroy removes
	 * everything posted to it.
	 */
	Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// After a restart only the prefs still know the user
		if (Services.userName.length() == 0) {
			SharedPrefs prefs = new SharedPrefs(this);
			Services.setUserName(this, prefs.getUserId(), prefs.getUserPass());
		}

		rlMain = (RelativeLayout) findViewById(R.id.rlMain);
		tvCoin1 = (TextView) findViewById(R.id.tvCoin1);
		tvCoin2 = (TextView) findViewById(R.id.tvCoin2);
		tvCoinGem = (TextView) findViewById(R.id.tvGemNum);
		tvStage = (TextView) findViewById(R.id.tvStage);
		pbHealth = (ProgressBar) findViewById(R.id.pbHealth);
		pbHealth.setMax(Constants.MAX_HEALTH_POINTS);
		for (int id : new int[] {R.id.bBase, R.id.bQuests, R.id.bDaily, R.id.bBloodline, R.id.bAd, R.id.bShield, R.id.bGuardians, R.id.bDecoy})
			findViewById(id).setOnClickListener(this);
		for (int id : ATTACK_IDS)
			findViewById(id).setOnClickListener(this);

		tutorial_m = new Tutorial(this, rlMain);
		new SliderMain(this).enableSlider();
		warriorHandler = new WarriorAttackHandler((TextViewCustom) findViewById(R.id.tvWarriorClicks));
		ImageView ivBluetooth = (ImageView) findViewById(R.id.ivBluetooth);
		// A ClipDrawable draws only the share of its width that its level allows, so the solid
		// blue image serves as btHandler's progress bar.
		ivBluetooth.setImageDrawable(new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.blue)), Gravity.LEFT, ClipDrawable.HORIZONTAL));
		btHandler = new BluetoothHandler(this);
		btHandler.SetProgressBar(ivBluetooth);
		deadDialog = new DeadTimeoutDialog(this);
		notifHandler = new NotificationHandler(this);
		// The launch intent is handled here and later intents in onNewIntent; the map arrives
		// later, in onMapReady.
		notifHandler.processNotification(getIntent());

		((MapView) findViewById(R.id.mapView)).getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap map) {
		mMap = map;
		mapRenderer = new MapRenderer(this, map);
		treasureCntrl = new TreasureChestController(this, mapRenderer);
		placementDrawer = new CharacterPlacementDrawer(this, map);
		// Every saved shield is drawn, then all are hidden until shield mode shows them.
		for (Location fence : profProcessor_m.getProfile().getGeoFences())
			mapRenderer.drawShieldMarker(Util.getLatLngFromLocation(fence));
		mapRenderer.enableAllShields(false);
		map.setOnMarkerClickListener(this);
		// The call to start from onResume returned early while mapRenderer was null, so it is
		// repeated now.
		start();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		notifHandler.processNotification(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		MyApplication.activityResumed();
		IntentFilter filter = new IntentFilter();
		for (String action : ACTIONS)
			filter.addAction(action);
		// Broadcasts sent while paused are not received, as the receiver is unregistered in
		// onPause.
		registerReceiver(receiver, filter);
		if (mapRenderer != null)
			mapRenderer.setAnimationEnabled(true);
		// Totals may have changed on other screens, so the bars are read again.
		updateBars();
		start();
		tut();
	}

	@Override
	public void onPause() {
		super.onPause();
		MyApplication.activityPaused();
		unregisterReceiver(receiver);
		deadDialog.activityIsPausing();
		if (mapRenderer != null)
			mapRenderer.setAnimationEnabled(false);
	}

	@Override
	public void onDestroy() {
		// Stops the self-reposting query runnables and any tutorial award still waiting.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Dialogs closing give the focus back: the next step may begin
		if (hasFocus)
			tut();
	}

	/**
	 * Leaves any map mode; in normal mode the screen closes.
	 */
	@Override
	public void onBackPressed() {
		if (mode == Constants.MODE.NORMAL) {
			super.onBackPressed();
			return;
		}
		// Placement hid the radar, avatar and markers; they come back, and my guardians are
		// redrawn around the current fix.
		if (mode == Constants.MODE.PLACEMENT) {
			placementDrawer.disablePlacement(myLoc);
			mMap.setOnCameraChangeListener(null);
			showAll(true);
			mapRenderer.drawCharacterWithCircle(profProcessor_m.getGuardiansOnly(), me(), radar());
		}
		// Every mode, including shield choice and attack, ends by hiding the shields and the
		// attack buttons.
		mapRenderer.enableAllShields(false);
		for (int id : ATTACK_IDS)
			findViewById(id).setVisibility(View.GONE);
		mode = Constants.MODE.NORMAL;
	}

	/**
	 * The service runs while the player lives; the dead wait out the dialog.
	 */
	void start() {
		if (mapRenderer == null)
			return;
		// While dead, no service starts; the isShowing check keeps repeated resumes and map
		// readiness from opening a second dialog.
		if (!profProcessor_m.amIDead(this))
			startService(new Intent(this, MainService.class));
		else if (!deadDialog.isShowing())
			deadDialog.showDialog();
	}

	/**
	 * Reposts itself after each run, so from its first run it repeats every USERS_LOCATION_UPD
	 * until onDestroy; each run reads the latest myLoc.
	 */
	final Runnable usersQuery = new Runnable() {
		@Override
		public void run() {
			new StorageServiceHelper(MainActivity.this).getAllLocationByRadius(MainActivity.this, myLoc, RADIUS_KM);
			mHandler.postDelayed(this, Constants.LOCATION_TIMES.USERS_LOCATION_UPD);
		}
	};

	/**
	 * The same loop as usersQuery, for treasure chests, on its own interval.
	 */
	final Runnable treasuresQuery = new Runnable() {
		@Override
		public void run() {
			new StorageServiceHelper(MainActivity.this).getAllTreasuresByRadius(MainActivity.this, myLoc, RADIUS_KM);
			mHandler.postDelayed(this, Constants.LOCATION_TIMES.TREASURES_LOCATION_UPD);
		}
	};

	void onLocation(Location loc, boolean firstFix) {
		// first depends on this screen's myLoc, while firstFix comes with the broadcast and only
		// decides whether the dot moves with animation.
		boolean first = myLoc == null;
		myLoc = loc;
		LatLng latLng = me();
		mapRenderer.drawMyLocationDot(latLng, !firstFix);
		mapRenderer.drawRadarCircle(latLng, radar());
		// myLoc never returns to null, so the camera jump and both query loops start once per
		// activity.
		if (first) {
			mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, Constants.MAP_DEFAULT_ZOOM));
			mapRenderer.drawCharacterWithCircle(profProcessor_m.getGuardiansOnly(), latLng, radar());
			usersQuery.run();
			treasuresQuery.run();
			tut();
		} else {
			mapRenderer.redrawCharactersWithCircle(latLng, radar());
		}
	}

	/**
	 * Draws the players near by; my guardians strike those in their range.
	 */
	public void handleUsersLocationsUpdate(HashMap<String, PlayerInfo> players) {
		mapRenderer.drawMarkers(players);
		mapRenderer.redrawScoutedInfo(players);
		for (CharacterDetail guardian : profProcessor_m.getGuardiansOnly()) {
			// A guardian whose segment is INVALID is not placed and strikes nobody.
			if (guardian.getSegmentNum() == Constants.INVALID)
				continue;
			GuardianController cntrl = (GuardianController) guardian.getChrctrController();
			for (PlayerInfo player : players.values()) {
				// Every placed guardian is tested against every non-decoy player, so a player in
				// range of two guardians is struck twice per update.
				if (!player.isDecoy() && cntrl.isLocWithinRange(player.getGeo().getLoc(), me(), radar())) {
					cntrl.invokeDamageToAvatar(this, new UserGeo(Services.getUserName(), me()), player.getUserId());
					mapRenderer.animateGuardianFighting((Guardian) guardian, player.getGeo().getLatLng());
				}
			}
		}
	}

	public void handTreasureUpdate(HashMap<String, TreasureChest> treasures) {
		mapRenderer.drawTreasureMarkers(treasures);
		treasureCntrl.setTreasureChestHM(treasures);
	}

	/**
	 * An incoming warrior nobody tapped to death hits me.
	 */
	void handleWarriorAttackDone(String markerId, boolean warriorSurvived) {
		// The warrior's hit points are the damage, and the boolean result of damageHealth is
		// passed on as the dead flag.
		answerWarrior(markerId, warriorSurvived, profProcessor_m.damageHealth(this, warriorHandler.getWarrior(markerId).getHitPoints()));
	}

	void answerWarrior(String id, boolean survived, boolean dead) {
		WarriorController.SendResponseMsg(this, me(), warriorHandler.getAttackerUserId(id), survived,
				warriorHandler.getWarriorJsonID(id), dead, profProcessor_m.getAvatarHealth());
		// Removed after the answer is sent, so later taps on that marker id no longer find it.
		warriorHandler.removeWarrior(id);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		String id = marker.getId();
		String title = marker.getTitle();
		// Incoming warriors are checked first, so a tap on one is never read as a treasure or a
		// player.
		if (warriorHandler.isAttackingWarriorMarkerExist(id)) {
			// A true result means the taps destroyed it: the answer reports the warrior dead and
			// me alive.
			if (warriorHandler.clickAndAssessWarrior(id)) {
				mapRenderer.destroyWarriorOnMap(id);
				answerWarrior(id, false, false);
			}
		} else if (Constants.MARKER_TITLE.TREASURE.equals(title)) {
			treasureCntrl.handleMarkerClick(myLoc, mapRenderer.findDocIdbyMarker(marker));
		} else if (title != null && mode != Constants.MODE.PLACEMENT) {
			mode = Constants.MODE.ATTACK;
			if (title.startsWith("AvatarTutorial")) {
				// Tutorial avatars have no PlayerInfo, so the target is built from the marker
				// title and position.
				target = new UserGeo(title, marker.getPosition());
				tutDone(AVATAR);
			} else {
				PlayerInfo player = mapRenderer.getPlayerInfoFromMarker(marker);
				target = player.getGeo();
				if (player.isDecoy())
					mode = Constants.MODE.DECOY;
				// Near enough for Bluetooth to tell the real distance
				if (myLoc.distanceTo(target.getLoc()) < Constants.LOCATION_RADIUS.LOCATION_BLUETOOH_MAX_RADIUS)
					btHandler.requestRSSIValueofUser(title);
			}
			for (int attackId : ATTACK_IDS)
				findViewById(attackId).setVisibility(View.VISIBLE);
			tut();
		}
		// True consumes the click, so the map does not centre on the marker or open its info
		// window.
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Ends the tutorial steps pointing at this view before acting; tut at the end shows the
		// next one.
		tutDone(id);
		CharacterDetail chrctr;
		switch (id) {
			case R.id.bBase:
				startActivity(new Intent(this, SatchelActivity.class));
				break;
			case R.id.bQuests:
				QuestController.getInstance(this).displayDialog(this, tutorial_m);
				break;
			case R.id.bDaily:
				DailyTaskController.getInstance(this).displayDialog(this, tutorial_m);
				break;
			case R.id.bBloodline:
				new BloodLineController(this).displayDialog();
				break;
			case R.id.bAd:
				SingletonData.adManager.displayAd(this, null);
				break;
			case R.id.bShield:
				// The first press shows the shields, the second puts one where I stand
				if (mode != Constants.MODE.SHIELD_CHOICE) {
					mode = Constants.MODE.SHIELD_CHOICE;
					mapRenderer.enableAllShields(true);
					toast(profProcessor_m.getNumOfGeoFencesAvailable() + " shields left: press Shield again to put one here");
				} else {
					// With no fix or no shields left, nothing is placed, but the mode is still
					// left.
					if (myLoc != null && profProcessor_m.isMoreGeoFencesAllowed()) {
						profProcessor_m.addGeoFence(myLoc);
						mapRenderer.drawShieldMarker(me());
						// Hidden at once: a player standing still gets no new fix to publish
						new StorageServiceHelper(this).addMyLocation(myLoc, false);
					}
					onBackPressed();
				}
				break;
			case R.id.bGuardians:
				if (myLoc != null) {
					// Placement mode hides the other markers; onBackPressed undoes this.
					mode = Constants.MODE.PLACEMENT;
					showAll(false);
					placementDrawer.enablePlacement(myLoc);
				}
				break;
			case R.id.bDecoy:
				chrctr = find(Decoy.class);
				if (chrctr != null && myLoc != null) {
					DecoyController decoyCntrl = (DecoyController) chrctr.getChrctrController();
					decoyCntrl.initDecoy(mapRenderer);
					decoyCntrl.placeDecoy(this, myLoc);
				}
				break;
			case R.id.bBandit:
				// Scheduled before the search, so the tutorial award can come even when no bandit
				// is free.
				tutAward(TUTORIAL_MARK.BANDIT_SEND, TUTORIAL_MARK.BANDIT_AWARD, R.string.bandit_award_claim_tut);
				chrctr = find(Bandit.class);
				if (chrctr != null) {
					BanditController banditCntrl = (BanditController) chrctr.getChrctrController();
					banditCntrl.initBandit(mapRenderer);
					banditCntrl.banditPlayer(this, me(), target);
					QuestController.getInstance(this).setBanditSent(true);
					DailyTaskController.getInstance(this).setAddBanditSent(1);
					hit();
				}
				break;
			case R.id.bScout:
				chrctr = find(Scout.class);
				if (chrctr != null) {
					((ScoutController) chrctr.getChrctrController()).getPlayerCharactersByPush(this, target);
					mapRenderer.animateScoutMove(chrctr, me(), target.getLatLng());
					((Scout) chrctr).emptyTank();
					QuestController.getInstance(this).setScoutSent(true);
					DailyTaskController.getInstance(this).setAddScoutSent(1);
					hit();
				}
				break;
			case R.id.bWarrior:
				tutAward(TUTORIAL_MARK.WARRIOR_SEND, TUTORIAL_MARK.WARRIOR_AWARD, R.string.warrior_award_claim_tut);
				chrctr = find(Warrior.class);
				if (chrctr != null) {
					// The id returned by the animation is sent along with the warrior.
					String markerId = mapRenderer.animateWarriorMove(true, chrctr, me(), target.getLatLng());
					((WarriorController) chrctr.getChrctrController()).sendWarrior(this, me(), target, markerId);
					QuestController.getInstance(this).setWarriorSent(true);
					hit();
				}
				break;
			case R.id.bNormal:
			case R.id.bSpecial:
				tutAward(TUTORIAL_MARK.NA_SA, TUTORIAL_MARK.ATCK_AWARD, R.string.attack_award_claim_tut);
				boolean na = id == R.id.bNormal;
				// The tutorial avatars take no push; a player must be near, or near by Bluetooth
				if (!target.getUserId().startsWith("AvatarTutorial")) {
					// Refused only when both are short: far by location and with Bluetooth
					// progress below the minimum. The break skips the animation, but tut still
					// runs.
					if (myLoc.distanceTo(target.getLoc()) >= Constants.MIN_DIST_TO_ATTACK
							&& btHandler.getProgress() < Constants.LOCATION_BLUETOOH_MIN_PROGRESS_TO_ATTACK) {
						toast("Too far: get closer to attack");
						break;
					}
					chrctr = find(Coach.class);
					// With no free coach there is no attack and no animation.
					if (chrctr == null)
						break;
					((CoachController) chrctr.getChrctrController()).attackAvatar(this, target.getUserId(),
							na ? Constants.ATTACK_TYPE.NORMAL_TOUCH : Constants.ATTACK_TYPE.SUPER_TOUCH);
					hit();
				}
				// Tutorial targets skip the checks above and reach this animation directly.
				if (mapRenderer.getOtherPlayersInfo() != null)
					mapRenderer.playNaSaAnimation(na, target.getUserId());
				break;
			case R.id.bLeave:
				onBackPressed();
				break;
		}
		tut();
	}

	/**
	 * An attack on a decoy uses it up.
	 */
	void hit() {
		if (mode == Constants.MODE.DECOY)
			DecoyController.deleteDecoyByUserId(this, target.getUserId());
	}

	/**
	 * The first of the kind that is free to act, or null with a message.
	 */
	CharacterDetail find(Class<?> kind) {
		for (CharacterDetail chrctr : profProcessor_m.getProfile().getCharacters()) {
			// Bandit, Scout and Decoy use their own availability flags, other damagable characters
			// must not be training, and any other kind counts as free. The first match in profile
			// order wins.
			if (kind.isInstance(chrctr) && (chrctr instanceof Bandit ? ((Bandit) chrctr).isBanditAvailable()
					: chrctr instanceof Scout ? ((Scout) chrctr).isAvailable()
					: chrctr instanceof Decoy ? ((Decoy) chrctr).isDecoyAvailable()
					: !(chrctr instanceof DamagableCharacter) || !((DamagableCharacter) chrctr).isInTraining()))
				return chrctr;
		}
		// For example, no free warrior gives "No Warrior available".
		toast("No " + kind.getSimpleName() + " available");
		return null;
	}

	LatLng me() {
		return Util.getLatLngFromLocation(myLoc);
	}

	int radar() {
		int level = profProcessor_m.getCommanderLevel();
		// An INVALID level reads RADAR[0]; any other level indexes the table directly, so level 3
		// reads RADAR[3].
		return CharactersConstants.GNOME.COMMANDER_DETAILS.RADAR[level == Constants.INVALID ? 0 : level];
	}

	void showAll(boolean on) {
		mapRenderer.enableRadar(on);
		if (on) {
			mapRenderer.showMyAvatar();
			mapRenderer.enableAllUsersMarkers();
			mapRenderer.enableAllCharactersCircleMarkers();
		} else {
			mapRenderer.hideMyAvatar();
			mapRenderer.hideAllUsersMarkers();
			mapRenderer.hideAllCharactersCircleMarkers();
		}
	}

	void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Called on resume and on currency, health and stage broadcasts; every value is read fresh
	 * from the profile and the stage state.
	 */
	void updateBars() {
		tvCoin1.setText("" + profProcessor_m.getProfile().getTotalGold());
		tvCoin2.setText("" + profProcessor_m.getProfile().getTotalElixer());
		tvCoinGem.setText("" + profProcessor_m.getProfile().getTotalGems());
		pbHealth.setProgress(profProcessor_m.getAvatarHealth());
		StageRewards stage = SingletonData.stageRewardsState;
		tvStage.setText("Stage " + stage.getLevel() + ": " + stage.getCurrentNumOfWins() + "/" + stage.getMaxWinsNeeded());
	}

	void claim(ClaimableAward award, String tutorialStep, int tutorialResId) {
		new AwardClaimDialogController(this).displayClaimDialog(award, tutorial_m, tutorialStep, tutorialResId);
	}

	ClaimableAward gold() {
		// A new award each call, holding one gold entry of REWARD_GOLD.
		AwardTypeAmount award = new AwardTypeAmount();
		award.type = Constants.RESOURCE_TYPE.GOLD;
		award.amount = Constants.REWARD_GOLD;
		ClaimableAward claimable = new ClaimableAward();
		claimable.awards.add(award);
		return claimable;
	}

	/**
	 * The tutorial avatars send no answer: once the send step is done, the winnings come from
	 * here when the unit has arrived, until they are claimed.
	 */
	void tutAward(String sendStep, final String claimStep, final int claimResId) {
		if (tutorial_m.isTutorialDismissed(sendStep) && !tutorial_m.isTutorialDismissed(claimStep)) {
			// Posted on mHandler, so onDestroy drops it if the screen closes first.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					claim(gold(), claimStep, claimResId);
				}
			}, Constants.ANIMATION_DURATION);
		}
	}

	/**
	 * Ends the steps that point at this view.
	 */
	void tutDone(int viewId) {
		// Every matching index is ended with its own handleTutorialStepDone call: AVATAR ends
		// point_avatar, point_avatar2, enter_attack and point_avatar3, and bBase ends all three
		// enter_satchel steps.
		for (int i = 0; i < TUT_STEPS.length; i++)
			if (TUT_VIEWS[i] == viewId)
				handleTutorialStepDone("Tutorial." + TUT_STEPS[i] + "_tut");
	}

	/**
	 * Shows the first map step not yet done; Tutorial holds it back until the step before it,
	 * maybe one of the base screen or a dialog, is done.
	 */
	void tut() {
		// Nothing is shown before a fix, since the tutorial avatar is drawn at me().
		if (myLoc == null)
			return;
		// Runs first so the tutorial avatar is on the map before an AVATAR step asks for its
		// point.
		tutAvatar();
		for (int i = 0; i < TUT_STEPS.length; i++) {
			final String step = "Tutorial." + TUT_STEPS[i] + "_tut";
			if (tutorial_m.isTutorialDismissed(step))
				continue;
			// Only the very first step, when never shown before, logs the tutorial's Beginning
			// event.
			if (i == 0 && !tutorial_m.isTutorialEverShown(step))
				tutorial_m.logFlurryEvent(Tutorial.TutorialFlurry.Beginning);
			// getIdentifier gives 0 when no string of that name exists.
			int textResId = getResources().getIdentifier(TUT_STEPS[i] + "_tut", "string", getPackageName());
			int viewId = TUT_VIEWS[i];
			if (viewId == 0) {
				tutorial_m.handleTutorialStepShowNoArrow(step, textResId, rlMain, new Tutorial.TutorialDoneListener() {
					@Override
					public void OnTutorialCompleted() {
						// A bubble step chains: ending it calls tut again for the following step.
						handleTutorialStepDone(step);
						tut();
					}
				});
			} else if (viewId == AVATAR) {
				Point point = mapRenderer.getTutorialAvatarPoint();
				// With no avatar point nothing is shown, yet the return below still holds back
				// later steps.
				if (point != null)
					tutorial_m.handleTutorialStepShow(new int[] {point.x, point.y}, new int[2], step, textResId, Constants.ARROW_SIDE.UP_LEFT, rlMain);
			} else {
				// The base buttons stand on the left, the attack buttons on the right
				boolean left = viewId == R.id.bBase || viewId == R.id.bDaily || viewId == R.id.bQuests;
				tutorial_m.handleTutorialStepShow(findViewById(viewId), step, textResId, left ? Constants.ARROW_SIDE.LEFT : Constants.ARROW_SIDE.RIGHT, rlMain);
			}
			// Only the first unfinished step is handled per call.
			return;
		}
	}

	/**
	 * The first tutorial avatar stays from the start until the warrior winnings are claimed, the
	 * second until the fight is left.
	 */
	void tutAvatar() {
		// With BEGIN_MAP done and neither WARRIOR_AWARD nor ATCK_EXIT done, look is 0, the first
		// avatar with approach A. WARRIOR_AWARD done makes it 1, and ATCK_EXIT done, like
		// BEGIN_MAP not yet done, makes it -1, with no avatar.
		int look = !tutorial_m.isTutorialDismissed(TUTORIAL_MARK.BEGIN_MAP) || tutorial_m.isTutorialDismissed(TUTORIAL_MARK.ATCK_EXIT) ? -1
				: tutorial_m.isTutorialDismissed(TUTORIAL_MARK.WARRIOR_AWARD) ? 1 : 0;
		// A drawn avatar of another look is removed, and the next check draws the right one.
		if (mapRenderer.getTutorialAvatarLoc() != null && mapRenderer.getTutorialLookId() != look)
			mapRenderer.removeTutorialAvatar();
		if (look >= 0 && mapRenderer.getTutorialAvatarLoc() == null) {
			String approach = look == 1 ? TUTORIAL_MARK.AVTR_APPROACH_B : TUTORIAL_MARK.AVTR_APPROACH_A;
			mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(me(), Constants.MAP_TUTORIAL_ZOOM));
			// The last argument is whether that look's approach step is still open.
			mapRenderer.drawTutorialAvatar(approach, me(), !tutorial_m.isTutorialDismissed(approach));
		}
	}

	final BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Until the map is ready, every broadcast, location fixes included, is dropped.
			if (mapRenderer == null)
				return;
			String action = intent.getAction();
			switch (action) {
				case Constants.UPDATE_MY_LOCATION:
					onLocation((Location) intent.getParcelableExtra(Constants.DATA_NEW_LOC), intent.getBooleanExtra(Constants.DATA_FIRST_LOC, false));
					break;
				case Constants.UPDATE_STAGE_REWARDS:
					int buildId = intent.getIntExtra(Constants.INTENT_STAGE_REWARD_BUILD_ID, Constants.INVALID);
					// Without a build id, only the bars update.
					if (buildId != Constants.INVALID)
						toast(BuildingDetails.getInstanceFromBuildId(buildId).getBuildingTitle() + " unlocked");
					// fall through
				case Constants.UPDATE_CURR_ACTION:
				case Constants.UPDATE_HEALTH_BAR_ACTION:
					updateBars();
					tut();
					break;
				case Constants.CLAIMMABLE_REWARD_DIAG_ACTION:
					new AwardClaimDialogController(MainActivity.this).displayClaimDialog((ClaimableAward) intent.getSerializableExtra(Constants.REWARD_INTENT));
					break;
				case Constants.BANDIT_MISSION_DONE_ACTION:
					ClaimableAward loot = (ClaimableAward) intent.getSerializableExtra(Constants.REWARD_INTENT);
					// Empty loot opens no dialog.
					if (!loot.awards.isEmpty())
						claim(loot, TUTORIAL_MARK.BANDIT_AWARD, R.string.bandit_award_claim_tut);
					break;
				case Constants.WARRIOR_ATTACK_ACTION:
					// Without a fix, an incoming warrior is neither drawn nor stored.
					if (myLoc == null)
						break;
					WarriorSendPushJson sendJson = new WarriorSendPushJson();
					sendJson.decodeJson(intent.getStringExtra(WarriorSendPushJson.TAG));
					Warrior warrior = new Warrior();
					warrior.setLevel(sendJson.getLevel());
					warrior.setCharId(CharactersConstants.ARMY.WARRIOR_DETAILS.WARRIOR);
					warrior.setType(CharactersConstants.characterClass.ARMY);
					// warriorHandler stores the warrior under the id returned here, which is the
					// key onMarkerClick looks up with the tapped marker's id.
					String markerId = mapRenderer.animateWarriorMove(false, warrior, sendJson.getSrcLoc(), me());
					warriorHandler.addWarrior(markerId, warrior, sendJson.getSrcUserId(), sendJson.getWarriorJsonId());
					break;
				case Constants.WARRIOR_ATTACK_RES_ACTION:
					WarriorResPushJson resJson = new WarriorResPushJson();
					resJson.decodeJson(intent.getStringExtra(WarriorResPushJson.TAG));
					String warriorId = resJson.getWarriorJsonId();
					if (resJson.getMissionSuccess())
						claim(gold(), TUTORIAL_MARK.WARRIOR_AWARD, R.string.warrior_award_claim_tut);
					else if (mapRenderer.attackedWarriors_hm.containsKey(warriorId))
						mapRenderer.destroyWarriorOnMap(warriorId);
					break;
				case Constants.GUARDIAN_ATCK_ACTION:
					toast("Guardians struck you");
					// fall through
				case Constants.SCOUT_RES_ACTION:
					// Both actions read the ScoutResPushJson.TAG extra; a guardian attack decodes
					// it with the GuardianAttackPushJson subclass.
					ScoutResPushJson scouted = Constants.GUARDIAN_ATCK_ACTION.equals(action) ? new GuardianAttackPushJson() : new ScoutResPushJson();
					scouted.decodeJson(intent.getStringExtra(ScoutResPushJson.TAG));
					int mushrooms = 0;
					for (CharacterDetail guardian : scouted.getAllGuardians())
						if (guardian.getCharId() == CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.BODYGUARD)
							mushrooms++;
					// Bodyguards are counted for both actions, but only a scout result with two or
					// more sets the quest flag.
					if (mushrooms >= 2 && Constants.SCOUT_RES_ACTION.equals(action))
						QuestController.getInstance(MainActivity.this).setScoutPlayer_2_mushrooms(true);
					// Either way, the other player's guardians are drawn around the sender's
					// position.
					ScoutController.displayGuardians(mapRenderer, scouted.getSrcUserGeo(), scouted.getAllGuardians(),
							CharactersConstants.GNOME.COMMANDER_DETAILS.RADAR[scouted.getCommanderLevel()]);
					break;
				default:
					// Any other registered action, in effect the push toast, shows its PUSH_MSG
					// text.
					toast(intent.getStringExtra(Constants.PUSH_MSG));
			}
		}
	};
}
