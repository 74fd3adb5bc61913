/*
 * Robolectric tests of LoginRegisterActivity that drive the screen through its views. They check
 * which activity starts, which toasts appear, and what ends up in SharedPrefs, Services and the
 * profile. Helpers such as app, type, started, signIn and sent come from Tests. waitFor is used
 * wherever the answer arrives asynchronously.
 */
package com.talnevel.realworld;

import static com.talnevel.realworld.Tests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.shephertz.App42GCMController;
import com.talnevel.realworld.shephertz.PushServiceHelper;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.shephertz.UserServiceHelper;
import com.talnevel.realworld.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The screen after the story: on to the map for a known player, log in by e-mail or Facebook, or register. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {
	final SharedPrefs prefs = new SharedPrefs(app());

	Activity open(Class<? extends Activity> cls) {
		// setup takes the activity through create, start and resume, so its views exist before any
		// click.
		return Robolectric.buildActivity(cls).setup().get();
	}

	void click(Activity act, int id) {
		act.findViewById(id).performClick();
	}

	void logIn(Activity act, String email, String pass) {
		type(act, R.id.etEmailAddr, email);
		type(act, R.id.etPass, pass);
		click(act, R.id.bLogin);
	}

	void registered(String email, String pass, String avatar) {
		new UserServiceHelper(app()).createUser(email, pass, avatar, null, false);
		// The user now exists on the server, but Services holds no name, so each test opens the
		// screen signed out.
		Services.setUserName(app(), "", "");
	}

	/** A registered player starts the app again: on to the map, with Services and pushes set up for the user. */
	@Test
	public void returningPlayerGoesStraightToMap() {
		signIn();
		// Clears the Services name, so the asserts below show the activity restoring "me" from
		// what signIn left behind.
		Services.setUserName(app(), "", "");
		Activity act = open(LoginRegisterActivity.class);
		assertTrue(started(MainActivity.class));
		assertTrue(act.isFinishing());
		assertEquals("me", Services.getUserName());
		// Device registration runs in the background, so this polls until the App42 user is
		// recorded for "me".
		assertTrue(waitFor(() -> App42GCMController.isApp42RegisterdForUser(app(), "me")));
		new PushServiceHelper(app()).sendMessageToUser("me", "Hello");
		assertEquals("Hello", sent(Constants.INVALID)); // plain text: no push type
	}

	@Test
	public void rightPasswordLogsInToMap() {
		registered("ann@example.com", "secret", "Ann");
		logIn(open(LoginRegisterActivity.class), "ann@example.com", "secret");
		assertTrue(started(MainActivity.class));
		assertEquals(Services.getUserName(), prefs.getUserId());
		assertEquals("secret", prefs.getUserPass());
		assertEquals("Ann", MyApplication.profProc.getProfile().getFirstName());
	}

	@Test
	public void loginRefusedWithToast() {
		registered("ann@example.com", "secret", "Ann");
		Activity act = open(LoginRegisterActivity.class);
		// Empty fields are refused before any server call, so these toasts are checked at once
		// without waitFor.
		logIn(act, "", "secret");
		assertEquals("Please enter your Email", ShadowToast.getTextOfLatestToast());
		logIn(act, "ann@example.com", "");
		assertEquals("Please enter your Password", ShadowToast.getTextOfLatestToast());
		logIn(act, "ann@example.com", "wrong");
		// A wrong password is known only from the server's answer, hence the wait.
		assertTrue(waitFor(() -> "Wrong Email or Password".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(app()).getNextStartedActivity());
		// Nothing was stored for any of the refused logins.
		assertEquals("", prefs.getUserId());
	}

	/** Facebook: refused with no network or while no account is linked; after a Facebook registration the same sign-in logs in. */
	@Test
	public void facebookLoginOfLinkedAccount() {
		ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
		// Kept so that the live network can be restored after the offline attempt.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		click(open(LoginRegisterActivity.class), R.id.authButton);
		assertTrue(waitFor(() -> "Login failed, please try again".equals(ShadowToast.getTextOfLatestToast())));
		shadowOf(cm).setActiveNetworkInfo(online);
		click(open(LoginRegisterActivity.class), R.id.authButton);
		assertTrue(waitFor(() -> "No account is linked to this Facebook user".equals(ShadowToast.getTextOfLatestToast())));

		// Registering through Facebook links the account: enter an avatar name, press Next, then
		// press the Facebook button.
		Activity reg = open(RegisterActivity.class);
		type(reg, R.id.etAvatarName, "Fay");
		click(reg, R.id.bNext);
		click(reg, R.id.authButton);
		assertTrue(started(MainActivity.class));
		String id = prefs.getUserId();
		assertTrue(id.length() > 0);

		// Signs the player out locally while the Facebook link stays, so the next sign-in must
		// find the same account through it.
		prefs.setUserId("");
		Services.setUserName(app(), "", "");
		click(open(LoginRegisterActivity.class), R.id.authButton);
		assertTrue(started(MainActivity.class));
		assertEquals(id, prefs.getUserId());
		assertEquals("Fay", MyApplication.profProc.getProfile().getFirstName());
	}

	@Test
	public void registerButtonOpensRegisterScreen() {
		click(open(LoginRegisterActivity.class), R.id.bRegister);
		assertTrue(started(RegisterActivity.class));
	}
}
