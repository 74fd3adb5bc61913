/*
 * Drives social and shop features from the map screen: referral pushes into the bloodline dialog,
 * team creation through the App42 buddy service, the advert screen and gem purchases. Each test
 * starts from Tests.map(), which signs in the player "me". Background answers are awaited with
 * Tests.waitFor, and later assertions depend on the profile and shared preferences state left by
 * earlier steps in the same test.
 */
package com.talnevel.realworld;

import static com.talnevel.realworld.Tests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.util.IabHelper;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.talnevel.realworld.advertisement.AdverstisementActivity;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.push.ReferralPushJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Bloodline, teams, the advert and buying gems, from the map. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	/**
	 * Reads the shown text of a view inside a dialog, by id.
	 */
	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void referredPlayerListedAndItsGemsClaimed() {
		MainActivity act = map();
		ReferralPushJson referral = new ReferralPushJson();
		referral.setSrcUserId("u2");
		referral.setSrcName("Merlin");
		deliver(referral);
		// Handling the referral push alone books 100 gems to claim, before any dialog is opened.
		assertEquals(100, new SharedPrefs(app()).getIntValue("gemsToClaimOnceBlood", 0));

		act.findViewById(R.id.bBloodline).performClick();
		Dialog blood = dialog();
		assertEquals("Merlin", text(blood, R.id.tvPlayer1));
		assertEquals("100", text(blood, R.id.tvGemsToClaim));
		blood.findViewById(R.id.bBloodClaim).performClick();
		// Claiming adds the 100 booked gems, so this total assumes the profile held 250 gems
		// before the claim.
		assertEquals(350, profile().getTotalGems());
		assertEquals("100", text(blood, R.id.tvGemsEarned));
		// After the claim the button is hidden but keeps its space.
		assertEquals(View.INVISIBLE, blood.findViewById(R.id.bBloodClaim).getVisibility());

		blood.findViewById(R.id.bBloodBuild).performClick();
		// The invite is checked by the first log entry under the AppInviteDialog tag, which
		// carries the player's own reference code "me".
		assertEquals("invite http://r.yoz.io/Sz.c.c?referenceCode=me", ShadowLog.getLogsForTag("AppInviteDialog").get(0).msg);

		// A second player the same day: each keeps its own date for the daily gems.
		referral.setSrcName("Morgan");
		deliver(referral);
		// Both deliveries carry srcUserId "u2", yet each adds its own date entry, giving two.
		assertEquals(2, new SharedPrefs(app()).getStringArrValue("playersDateBlood", null).size());
	}

	/**
	 * Creates a team through the UI: the alert's custom view is the name field, and confirming it
	 * posts work that pass(10) runs.
	 */
	static void newTeam(MainActivity act, String name) {
		act.findViewById(R.id.bCreateTeam).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(ask).getView()).setText(name);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pass(10);
	}

	static int teams(MainActivity act) {
		ListView lv = (ListView) act.findViewById(R.id.lvTeams);
		// Before any team list has loaded the list has no adapter, which counts as zero teams.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
	}

	@Test
	public void teamCreatedAndListRefreshed() {
		MainActivity act = map();
		assertEquals(View.VISIBLE, act.findViewById(R.id.ivSlider).getVisibility());
		act.findViewById(R.id.ivSlider).performClick();
		assertEquals(View.VISIBLE, act.findViewById(R.id.llSlider).getVisibility());
		newTeam(act, "");
		// An empty name is refused by a toast without reaching the service.
		assertEquals("Please enter the group name", ShadowToast.getTextOfLatestToast());
		newTeam(act, "Wolves");
		assertTrue(waitFor(() -> teams(act) == 1));
		assertEquals("Wolves", ((ListView) act.findViewById(R.id.lvTeams)).getAdapter().getItem(0));

		// A group made straight through the buddy service, outside the UI, appears only after the
		// refresh button reloads the list.
		App42API.buildBuddyService().createGroupByUser("me", "Bears");
		act.findViewById(R.id.bRefreshTeam).performClick();
		assertTrue(waitFor(() -> teams(act) == 2));
		newTeam(act, "Wolves");
		// Creating a name that already exists is refused. The refusal comes back from the
		// background, hence the wait.
		assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("already exists")));
	}

	@Test
	public void advertShownClickedAndClosed() {
		MainActivity act = map();
		act.findViewById(R.id.bAd).performClick();
		// The ad button starts the advert screen and does not show a dialog, so the started intent
		// is read and used to build it.
		Intent show = shadowOf(app()).getNextStartedActivity();
		assertEquals(AdverstisementActivity.class.getName(), show.getComponent().getClassName());
		ActivityController<AdverstisementActivity> ad = Robolectric.buildActivity(AdverstisementActivity.class, show).setup();
		ad.recreate(); // rotated: the same ad, shown once
		// Recreating the screen must not log a second "Status=Show" event under the FlurryAgent
		// tag.
		assertEquals(1, ShadowLog.getLogsForTag("FlurryAgent").stream().filter(l -> l.msg.contains("Status=Show")).count());
		// The image shown is the one created from the test_ad1 drawable resource.
		assertEquals(R.drawable.test_ad1, shadowOf(((ImageView) ad.get().findViewById(R.id.ivAdImage)).getDrawable()).getCreatedFromResId());
		ad.get().findViewById(R.id.ivAdImage).performClick();
		Intent web = shadowOf(app()).getNextStartedActivity();
		// Tapping the image opens the advert's link as a VIEW intent.
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.yahoo.com", web.getDataString());
		ad.get().findViewById(R.id.ibCloseDialog).performClick();
		assertTrue(ad.get().isFinishing());
		// Finishes the lifecycle, which finishing alone does not do under Robolectric.
		ad.pause().stop().destroy();
	}

	/** Short of elixer and gems, the player upgrades the miner and picks the first gem package. */
	static void buyGems(MainActivity act) {
		// Building 1 is upgraded with no elixer, so the cost is offered in gems. With no gems that
		// fails and a list of gem packages follows.
		upgrade(base(act).get(), 1);
		dialog().findViewById(R.id.bUse).performClick();
		assertEquals("Not enough gems", ShadowToast.getTextOfLatestToast());
		// Picks item 0, the first package, from the alert's list without a view.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
	}

	@Test
	public void gemsCreditedOnlyForAPaidPurchase() {
		profile().setTotalElixer(0);
		profile().setTotalGems(0);
		MainActivity act = map();
		buyGems(act);
		// Without a purchase result set for the test, the billing flow ends in an "Error
		// purchasing" toast and credits nothing.
		assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error purchasing")));
		assertEquals(0, profile().getTotalGems());

		IabHelper.setPurchaseResultForTest(true);
		buyGems(act);
		// With a successful result the first package credits 500 gems, from zero to 500.
		assertTrue(waitFor(() -> profile().getTotalGems() == 500));
	}
}
