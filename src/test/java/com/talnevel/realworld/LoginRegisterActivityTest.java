package com.talnevel.realworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.shephertz.App42GCMController;
import com.talnevel.realworld.shephertz.App42GCMService;
import com.talnevel.realworld.shephertz.PushServiceHelper;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.shephertz.UserServiceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screen after the story: on to the map for a known player, log in by e-mail or Facebook, or register. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {
	final Application app = RuntimeEnvironment.getApplication();
	final SharedPrefs prefs = new SharedPrefs(app);

	Activity open(Class<? extends Activity> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	void click(Activity act, int id) {
		act.findViewById(id).performClick();
	}

	void logIn(Activity act, String email, String pass) {
		((EditText) act.findViewById(R.id.etEmailAddr)).setText(email);
		((EditText) act.findViewById(R.id.etPass)).setText(pass);
		click(act, R.id.bLogin);
	}

	/** Waits for the next screen started and answers its class name, or null if none is started. */
	String next() {
		Intent[] next = new Intent[1];
		Tests.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0] == null ? null : next[0].getComponent().getClassName();
	}

	void registered(String email, String pass, String avatar) {
		new UserServiceHelper(app).createUser(email, pass, avatar, null, false);
		Services.setUserName(app, "", "");
	}

	@Test
	public void returningPlayerGoesStraightToMap() {
		prefs.setUserId("u1");
		prefs.setPass("p1");
		Activity act = open(LoginRegisterActivity.class);
		assertEquals(MainActivity.class.getName(), next());
		assertTrue(act.isFinishing());
		assertEquals("u1", Services.getUserName());
	}

	@Test
	public void rightPasswordLogsInToMap() {
		registered("ann@example.com", "secret", "Ann");
		logIn(open(LoginRegisterActivity.class), "ann@example.com", "secret");
		assertEquals(MainActivity.class.getName(), next());
		assertEquals(Services.getUserName(), prefs.getUserId());
		assertEquals("secret", prefs.getUserPass());
		assertEquals("Ann", MyApplication.profProc.getProfile().getFirstName());
	}

	@Test
	public void loginRefusedWithToast() {
		registered("ann@example.com", "secret", "Ann");
		Activity act = open(LoginRegisterActivity.class);
		logIn(act, "", "secret");
		assertEquals("Please enter your Email", ShadowToast.getTextOfLatestToast());
		logIn(act, "ann@example.com", "");
		assertEquals("Please enter your Password", ShadowToast.getTextOfLatestToast());
		logIn(act, "ann@example.com", "wrong");
		assertTrue(Tests.waitFor(() -> "Wrong Email or Password".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("", prefs.getUserId());
	}

	/** Facebook: refused while no account is linked; after a Facebook registration the same sign-in logs in. */
	@Test
	public void facebookLoginOfLinkedAccount() {
		click(open(LoginRegisterActivity.class), R.id.authButton);
		assertTrue(Tests.waitFor(() -> "No account is linked to this Facebook user".equals(ShadowToast.getTextOfLatestToast())));

		Activity reg = open(RegisterActivity.class);
		((EditText) reg.findViewById(R.id.etAvatarName)).setText("Fay");
		click(reg, R.id.bNext);
		click(reg, R.id.authButton);
		assertEquals(MainActivity.class.getName(), next());
		String id = prefs.getUserId();
		assertTrue(id.length() > 0);

		prefs.setUserId("");
		Services.setUserName(app, "", "");
		click(open(LoginRegisterActivity.class), R.id.authButton);
		assertEquals(MainActivity.class.getName(), next());
		assertEquals(id, prefs.getUserId());
		assertEquals("Fay", MyApplication.profProc.getProfile().getFirstName());
	}

	@Test
	public void registerButtonOpensRegisterScreen() {
		click(open(LoginRegisterActivity.class), R.id.bRegister);
		assertEquals(RegisterActivity.class.getName(), next());
	}

	/** The login registers this device for the user's pushes; a text sent to the user arrives and is handled. */
	@Test
	public void pushToThisDevicesUserReachesGcmService() {
		prefs.setUserId("u1");
		open(LoginRegisterActivity.class);
		assertTrue(Tests.waitFor(() -> App42GCMController.isApp42RegisterdForUser(app, "u1")));
		new PushServiceHelper(app).sendMessageToUser("u1", "Hello from u2");
		Intent[] started = new Intent[1];
		assertTrue(Tests.waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null));
		assertEquals(App42GCMService.class.getName(), started[0].getComponent().getClassName());
		Robolectric.buildService(App42GCMService.class, started[0]).create().get().onStartCommand(started[0], 0, 1);
		assertTrue(Tests.waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
				"com.talnevel.realworld.TOAST".equals(i.getAction()) && "Hello from u2".equals(i.getStringExtra("message")))));
	}
}
