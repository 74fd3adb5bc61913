/*
 * Gives the tests their shared setup: reset clears static state between tests, and waitFor and
 * pass drive the main looper. Other helpers sign in the player, place other players, give GPS
 * fixes, deliver and read GCM pushes, and drive the map and base screens. map() is the usual entry
 * point: it chains signIn, fix, the login screen, MainActivity and MainService, and each later
 * helper reads what the previous one started through Robolectric's started-activity and
 * started-service queues. Those queues are consumed by reading, so helpers that look for an intent
 * take it away from later callers.
 */
package com.talnevel.realworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.maps.model.Marker;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Profile;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.push.PushJson;
import com.talnevel.realworld.shephertz.App42GCMController;
import com.talnevel.realworld.shephertz.App42GCMService;
import com.talnevel.realworld.shephertz.Services;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Helpers the tests share: a fresh process state per test, waiting for work off the main thread, and the player's setup. */
public class Tests {
	/**
	 * The player's own position, given as the GPS fix in map().
	 */
	public static final double LAT = 32.08, LNG = 34.78;
	/**
	 * A callback that ignores both success and failure, for calls made only for what they store.
	 */
	static final App42CallBack NONE = new App42CallBack() {
		public void onSuccess(Object o) {
		}

		public void onException(Exception e) {
		}
	};

	/** Statics outlive a test in Robolectric's sandbox: clear what a new process would not have. */
	static void reset() throws Exception {
		// Empties the static maps held by the App42 service classes, so stored documents, users,
		// device tokens and groups don't carry over to the next test.
		clear("com.shephertz.app42.paas.sdk.android.storage.StorageService", "store");
		clear("com.shephertz.app42.paas.sdk.android.user.UserService", "users");
		clear("com.shephertz.app42.paas.sdk.android.push.PushNotificationService", "tokens");
		clear("com.shephertz.app42.paas.sdk.android.buddy.BuddyService", "groups");
		set("com.talnevel.realworld.quests.QuestController", "instance", null);
		set("com.talnevel.realworld.quests.DailyTaskController", "instance", null);
		set("com.talnevel.realworld.shephertz.Services", "services", null);
		set("com.talnevel.realworld.shephertz.Services", "userName", "");
		set("com.talnevel.realworld.BluetoothRequestHandler", "bluetoothRequestHandler", null);
		// Avatar caches and the paused flag are reset too, as a new process would have them.
		MyApplication.avatarCommons_m.clear();
		MyApplication.activityPaused();
	}

	/**
	 * Reaches private static fields by name; setAccessible lifts the access check.
	 */
	private static Field field(String cls, String name) throws Exception {
		Field f = Class.forName(cls).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/**
	 * The field is static, so it is read with a null owner and must hold a Map.
	 */
	private static void clear(String cls, String name) throws Exception {
		((Map<?, ?>) field(cls, name).get(null)).clear();
	}

	static void set(String cls, String name, Object value) throws Exception {
		field(cls, name).set(null, value);
	}

	/** Runs the main looper, with the clock standing, until cond holds or 10 s of real time pass. */
	public static boolean waitFor(BooleanSupplier cond) {
		// The limit is 10 s of wall time, not device time, because the awaited work runs on other
		// threads.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Runs only tasks already due, without moving the clock. The 10 ms sleep gives
			// background threads time to post their results.
			ShadowLooper.idleMainLooper();
			if (cond.getAsBoolean())
				return true;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a failure.
				return false;
			}
		}
		return false;
	}

	/** Lets ms of device time pass on the main looper. */
	public static void pass(long ms) {
		// Moves the device clock forward by ms and runs every task due by then. pass(0) only runs
		// what is already due.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static Profile profile() {
		return MyApplication.profProc.getProfile();
	}

	/** The player "me", registered as a registration leaves it. */
	public static void signIn() {
		// The credentials are kept both in shared preferences and in Services, as registration
		// leaves them.
		SharedPrefs prefs = new SharedPrefs(app());
		prefs.setUserId("me");
		prefs.setPass("pw");
		Services.setUserName(app(), "me", "pw");
		MyApplication.profProc.setAccountInfo("me@mail.example", "Me");
	}

	/** Pushes to this user come to this device. */
	public static void token(String user) {
		App42API.buildPushNotificationService().storeDeviceToken(user, GoogleCloudMessaging.deviceRegistrationId(app()), NONE);
	}

	/** Another player's location document, as their StorageServiceHelper.addMyLocation stores it; their pushes reach this device. */
	public static void player(String id, double lat, double lng) throws Exception {
		// For example, player("u2", 32.08, 34.78) stores loc as the string "[32.08,34.78]". The
		// document is keyed by UserId, so the same id again addresses the same document.
		JSONObject doc = new JSONObject().put("UserId", id).put("DOB", "2026-01-01T10:00:00.000Z").put("Visible", true)
				.put("loc", "[" + lat + "," + lng + "]").put("IsDecoy", false).put("IsHuman", false).put("AvatarLevel", 0)
				.put("Nickname", id).put("AvatarHealth", 10).put("AvatarLook", 0);
		// NONE drops the result, so a failed save is not reported here.
		App42API.buildStorageService().saveOrUpdateDocumentByKeyValue("TES", "COL6", "UserId", id, doc, NONE);
		// Registers this device's id under that player, so pushes sent to them are seen by sent().
		token(id);
	}

	/** A GPS fix given to the device. */
	public static void fix(double lat, double lng) {
		LocationManager lm = app().getSystemService(LocationManager.class);
		// The GPS provider is enabled before the fix, and the fix carries current wall and
		// elapsed-time stamps.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(lm).simulateLocation(l);
	}

	/** The signed-in player at LAT, LNG starts the app: login screen (registers for pushes), map, MainService. */
	public static MainActivity map() {
		signIn();
		fix(LAT, LNG);
		// Signing in and the fix come first, since the login screen starts the next screen with
		// them in place.
		Robolectric.buildActivity(LoginRegisterActivity.class).setup();
		// The intent the login screen started is used to build MainActivity.
		MainActivity act = Robolectric.buildActivity(MainActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
		waitFor(() -> act.mapRenderer != null);
		// MainService is built from the service intent MainActivity started, then given one start
		// command.
		Robolectric.buildService(MainService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
		// Returns once the player's location is known and the App42 push registration for "me" is
		// done, or after the 10 s limit. The result isn't checked here.
		waitFor(() -> act.myLoc != null && App42GCMController.isApp42RegisterdForUser(app(), "me"));
		return act;
	}

	/** Whether the next screen started (waited for) is cls. */
	public static boolean started(Class<? extends Activity> cls) {
		// A one-element array lets the lambda hand out the intent it took. The first started
		// activity is consumed whether or not it matches cls.
		Intent[] i = new Intent[1];
		return waitFor(() -> (i[0] = shadowOf(app()).getNextStartedActivity()) != null) && i[0].getComponent().getClassName().equals(cls.getName());
	}

	public static void type(Activity act, int id, String text) {
		((EditText) act.findViewById(id)).setText(text);
	}

	/** Runs App42GCMService on an intent, as its worker thread would. */
	public static void gcm(Intent i) {
		// The service is built and created but not started, so no worker thread runs. Calling
		// onHandleIntent by reflection runs the push on the test thread before gcm returns.
		ServiceController<App42GCMService> s = Robolectric.buildService(App42GCMService.class, i).create();
		try {
			Method m = App42GCMService.class.getDeclaredMethod("onHandleIntent", Intent.class);
			m.setAccessible(true);
			m.invoke(s.get(), i);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		s.destroy();
	}

	/** A push reaches this device as GCM delivers it: to App42GCMReceiver, which starts App42GCMService. */
	public static void deliver(String msg) {
		// Sent as GCM's receive action with the message extra, aimed at this package.
		app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app().getPackageName()).putExtra("message", msg));
		// Runs the broadcast so the receiver starts App42GCMService.
		pass(0);
		Intent i = shadowOf(app()).getNextStartedService();
		// Skips other started services, which are consumed, until the one carrying this same
		// message turns up.
		while (!msg.equals(i.getStringExtra("message")))
			i = shadowOf(app()).getNextStartedService();
		gcm(i);
	}

	public static void deliver(PushJson push) {
		deliver(push.encodeJson().toString());
	}

	/** The next push of this type that reached this device (not yet handled). */
	public static String sent(int type) {
		String[] msg = new String[1];
		if (!waitFor(() -> {
			// Every started service read here is consumed, including ones that aren't the push
			// wanted.
			for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null;) {
				PushJson p = new PushJson();
				// An intent without a message leaves p undecoded, so its type never matches.
				if ((msg[0] = i.getStringExtra("message")) != null)
					p.decodeJson(msg[0]);
				// Only an intent aimed at App42GCMService with the asked type counts; msg[0] then
				// holds its message.
				if (i.getComponent().getClassName().equals(App42GCMService.class.getName()) && p.getMsgType() == type)
					return true;
			}
			return false;
		}))
			throw new AssertionError("no push of type " + type);
		return msg[0];
	}

	/** The player's marker on the map, once drawn. */
	public static Marker marker(MainActivity act, String player) {
		// Markers are drawn asynchronously, so the map renderer's marker map is polled until it
		// holds the player.
		if (!waitFor(() -> act.mapRenderer.usersMarker_hm.containsKey(player)))
			throw new AssertionError("no marker of " + player);
		return act.mapRenderer.usersMarker_hm.get(player);
	}

	public static void tap(MainActivity act, Marker m) {
		// Calls the map's marker click listener directly, as a tap would, then runs the posted
		// work.
		act.mMap.getOnMarkerClickListener().onMarkerClick(m);
		pass(10);
	}

	public static Dialog dialog() {
		// After 10 s without a dialog this returns null, so callers fail on the next call.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		return ShadowDialog.getLatestDialog();
	}

	/** The claim button of the winnings dialog on top. */
	public static void claim() {
		dialog().findViewById(R.id.bQuestClaimReward).performClick();
		// Runs what the click posted, without moving the clock.
		pass(0);
	}

	/** The player's first building of this kind, else a new finished one. */
	public static BuildingDetails building(int buildId) {
		// Returns on the first iteration, that is, the first building of the kind.
		for (BuildingDetails b : profile().getBuildingsByBuildId(buildId))
			return b;
		BuildingDetails b = BuildingDetails.getInstanceFromBuildId(buildId);
		b.setBuildId(buildId);
		// The new building is marked finished so it can be used at once.
		b.setBeingBuilt(false);
		MyApplication.profProc.addBuilding(b);
		return b;
	}

	/** A new character in the player's building of its kind. */
	public static CharacterDetail unit(int buildId, int charId) {
		BuildingDetails b = building(buildId);
		// The character is made by the building and then added to it. Both steps are needed for it
		// to be listed there.
		CharacterDetail c = b.createCharacter(charId);
		b.addCharacter(c);
		return c;
	}

	/** The player opens the base from the map. */
	public static ActivityController<SatchelActivity> base(MainActivity map) {
		map.findViewById(R.id.bBase).performClick();
		// The base screen is built from the intent the Base button started.
		return Robolectric.buildActivity(SatchelActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
	}

	/** In the base the player taps the first building of this kind. */
	public static void tap(SatchelActivity base, int buildId) {
		// Needs at least one building of the kind; with none, get(0) throws.
		base.mSatchelDrawer.getImageMovableViewByBuildDet(profile().getBuildingsByBuildId(buildId).get(0)).performClick();
		pass(10);
	}

	/** ... then Upgrade, and confirms. */
	public static void upgrade(SatchelActivity base, int buildId) {
		tap(base, buildId);
		// Each click posts work, so 10 ms pass before the next step looks for the confirmation
		// dialog.
		base.findViewById(R.id.bUpgradeChrctr).performClick();
		pass(10);
		dialog().findViewById(R.id.bActionUpgrade).performClick();
		pass(10);
	}
}
