/*
 * Walks a new player through the start of the game: the story screen, the register screen with
 * side, look and avatar name, and account creation by e-mail or Facebook. Results are read back
 * from shared preferences, the profile in MyApplication, the App42 user service and pushes sent to
 * this device. The register helper leaves a RegisterActivity with a name typed, and each test goes
 * on from there.
 */
package com.talnevel.realworld;

import static com.talnevel.realworld.Tests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.shephertz.app42.paas.sdk.android.App42API;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.push.ReferralPushJson;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.shephertz.UserServiceHelper;
import com.talnevel.realworld.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start of a new player: the story, then side, look and name, and the account by e-mail or Facebook. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** The story's pictures come from the APK expansion file; it moves on by itself or by a tap. */
	@Test
	public void storyAdvancesBySelfAndTapThenSkipIsRemembered() {
		// setup() runs create, start and resume, so the first picture and text are already shown.
		StoryLineActivity story = Robolectric.buildActivity(StoryLineActivity.class).setup().get();
		// The first picture must have a decoded bitmap, read from the expansion file that TestApp
		// copies into place.
		assertNotNull(((BitmapDrawable) story.ivStoryImage.getDrawable()).getBitmap());
		String[] texts = story.getResources().getStringArray(R.array.story_text);
		TextView text = (TextView) story.findViewById(R.id.tvStoryText);
		assertEquals(texts[0], text.getText().toString());
		// A tap moves to the next page at once; pass(10) only runs the posted update.
		story.findViewById(R.id.ivStoryImage).performClick();
		pass(10);
		assertEquals(texts[1], text.getText().toString());
		// Without a tap, one STORY_TIME of device time moves to the third text.
		pass(Constants.STORY_TIME);
		assertEquals(texts[2], text.getText().toString());
		// Skip finishes the story and opens the login/register screen.
		story.findViewById(R.id.bSkip).performClick();
		assertTrue(story.isFinishing());
		assertTrue(started(LoginRegisterActivity.class));

		// A second start of the story goes straight to login, so the skip was stored.
		Robolectric.buildActivity(StoryLineActivity.class).setup();
		assertTrue(started(LoginRegisterActivity.class));
	}

	/** A new player picks the mage side and the second mage look, and names the avatar. */
	static RegisterActivity register(String name) {
		// Each setSelection or click posts work, so 100 ms of device time is let pass before the
		// next step.
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		pass(100);
		((Spinner) reg.findViewById(R.id.sSide)).setSelection(1);
		pass(100);
		// Moving forward once picks the next mage look, stored as avatar look 3.
		reg.findViewById(R.id.bFore).performClick();
		type(reg, R.id.etAvatarName, name);
		return reg;
	}

	@Test
	public void registerByEmailWithAReferralCode() {
		// Registers this device for pushes to "ref1", so the referral push sent to that user can
		// be read with sent(12).
		token("ref1");
		RegisterActivity reg = register("");
		// With an empty name, Next shows a toast and keeps the right-hand panel hidden.
		reg.findViewById(R.id.bNext).performClick();
		assertEquals("Please enter your Avatar Name", ShadowToast.getTextOfLatestToast());
		assertFalse(reg.findViewById(R.id.rlRightSide).getVisibility() == View.VISIBLE);
		type(reg, R.id.etAvatarName, "Merlin");
		reg.findViewById(R.id.bNext).performClick();
		assertEquals(View.VISIBLE, reg.findViewById(R.id.rlRightSide).getVisibility());
		type(reg, R.id.etEmailAddr, "merlin@mail.example");
		type(reg, R.id.etPass, "wand1");
		type(reg, R.id.etReferralCode, "ref1");
		reg.findViewById(R.id.bRegister).performClick();
		assertTrue(started(MainActivity.class));

		SharedPrefs prefs = new SharedPrefs(app());
		// The stored user id matches the name that Services signed in with.
		assertEquals(Services.userName, prefs.getUserId());
		assertEquals("wand1", prefs.getUserPass());
		assertEquals("Merlin", profile().getFirstName());
		assertFalse(profile().isHuman());
		assertEquals(3, profile().getAvatarLook());
		assertEquals("Merlin", App42API.buildUserService().getUserByEmailId("merlin@mail.example").getProfile().getFirstName());
		// The referrer is told by push 12
		ReferralPushJson referral = new ReferralPushJson();
		// sent(12) waits for and consumes the push of type 12 that was started toward
		// App42GCMService.
		referral.decodeJson(sent(12));
		assertEquals("Merlin", referral.getSrcName());
		assertEquals(prefs.getUserId(), referral.getSrcUserId());

		// The same e-mail again is refused
		reg = register("Morgan");
		reg.findViewById(R.id.bNext).performClick();
		type(reg, R.id.etEmailAddr, "merlin@mail.example");
		type(reg, R.id.etPass, "wand2");
		reg.findViewById(R.id.bRegister).performClick();
		assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("already")));
		assertNull(shadowOf(app()).getNextStartedActivity());
		// The refused registration leaves Services.userName empty, the same value Tests.reset
		// sets.
		assertEquals("", Services.userName);
		// nor does it leave a user name when the account is made in the background
		new UserServiceHelper(app()).createUser("merlin@mail.example", "wand2", "Morgan", null, true);
		assertTrue(waitFor(() -> Services.userName.isEmpty()));

		// A failure without a message is refused as well
		reg.serviceHelper = new UserServiceHelper(app()) {
			public void createUser(String email, String pass, String avatarname, String fbId, boolean callBack) {
				throw new IllegalStateException();
			}
		};
		reg.findViewById(R.id.bRegister).performClick();
		assertTrue(waitFor(() -> "java.lang.IllegalStateException".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void registerWithFacebook() {
		RegisterActivity reg = register("");
		// The avatar name is checked before any Facebook login starts.
		reg.findViewById(R.id.authButton).performClick();
		assertEquals("Please enter your Avatar Name", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.etAvatarName, "Merlin");
		// With no network the profile request fails
		ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// Removing the active network makes the profile request fail. The online info is saved
		// first so it can be put back.
		shadowOf(cm).setActiveNetworkInfo(null);
		reg.findViewById(R.id.authButton).performClick();
		assertTrue(waitFor(() -> "Login failed, please try again".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(app()).getNextStartedActivity());
		shadowOf(cm).setActiveNetworkInfo(online);
		reg.findViewById(R.id.authButton).performClick();
		assertTrue(started(MainActivity.class));
		// The Facebook id is read from the shared preferences file "facebook_stand_in".
		String fbId = app().getSharedPreferences("facebook_stand_in", 0).getString("id", null);
		assertEquals(new SharedPrefs(app()).getUserId(),
				App42API.buildUserService().getUserByEmailId(fbId + "@games.example").getUserName());
		assertEquals(3, profile().getAvatarLook());
	}
}
