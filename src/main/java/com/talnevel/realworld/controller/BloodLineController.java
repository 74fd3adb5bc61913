/*
 * Runs referral rewards: each referred player fills one of eight slots, adds a one-off gem bonus,
 * and then earns a fixed number of gems per whole day since the slot was last claimed. Names,
 * claim dates, earned gems and the pending one-off gems live in shared preferences, and every new
 * instance reloads them, so each dialog or push handler starts from the last saved values.
 * handleReferralPush takes a referral arriving by push and adds the sender's name;
 * confirmReferralByPush sends such a push. The dialog lists the slots and totals, opens the
 * app-invite dialog, and claims the pending gems into the profile.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.ProfileProcessor;
import com.talnevel.realworld.R;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.push.ReferralPushJson;
import com.talnevel.realworld.shephertz.PushServiceHelper;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.yozio.android.Yozio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class BloodLineController {

	private static String fixedAppLinkUrl = "http://r.yoz.io/Sz.c.c";

	/**
	 * Preference keys; changing any of them orphans values already saved under the old key.
	 */
	private String gemsEarnedBloodKEY = "gemsEarnedBlood";
	private String gemsToClaimOnceBloodKEY = "gemsToClaimOnceBlood";
	private String playersNamesBloodKEY = "playersNamesBlood";
	private String playersDateClaimedBloodKEY = "playersDateBlood";

	/**
	 * The date list holds one entry per player; only the count and the values of the dates are
	 * used, never which name a date belongs to.
	 */
	ArrayList<String> playersName_arr;// Maximum of 8 players
	ArrayList<String> playersDateClaimed_arr;// Maximum of 8 players

	int gemsEarned = 0;// The one you have actually collected
	/**
	 * Pending one-off bonus: grows by Constants.BLOODLINE.ADDED per added player and is reset to 0
	 * on claim.
	 */
	int gemsToClaimOnce = 0;
	
	ProfileProcessor profProc;
	Context ctx;
	SharedPrefs sharedPrefs;
	
	private String applinkUrl = "";
	
	public BloodLineController(Context ctx) {
		this.ctx = ctx;

		playersName_arr = new ArrayList<String>();
		playersDateClaimed_arr = new ArrayList<String>();
		
		profProc = MyApplication.profProc;
		
		sharedPrefs = new SharedPrefs(ctx);
		
		// The invite link carries a query parameter, named by Constants.META_REFERRER, whose value
		// is the current user's name.
		applinkUrl = fixedAppLinkUrl + "?" + Constants.META_REFERRER + "=" + Services.getUserName();

		loadStats();
	}

	private void loadStats() {

		gemsEarned = sharedPrefs.getIntValue(gemsEarnedBloodKEY, 0);

		gemsToClaimOnce = sharedPrefs.getIntValue(gemsToClaimOnceBloodKEY, 0);

		// A null default means nothing has been saved yet, and the list then stays empty.
		Set<String> playersNameSet = sharedPrefs.getStringArrValue(playersNamesBloodKEY,
				null);
		if (playersNameSet != null) {
			for (String playerName : playersNameSet) {
				playersName_arr.add(playerName);
			}
		}

		Set<String> playersDateSet = sharedPrefs.getStringArrValue(
				playersDateClaimedBloodKEY, null);
		if (playersDateSet != null) {
			for (String playerDate : playersDateSet) {
				// Strips the index prefix and its space that savePlayersDateToPref puts in front
				// of each date, leaving only the date text.
				playersDateClaimed_arr.add(playerDate.substring(playerDate.indexOf(' ') + 1));
			}
		}

	}

	public void displayDialog() {

		final Dialog diag = new Dialog(ctx);

		diag.setContentView(R.layout.diag_bloodline);
		diag.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		ImageButton ibClose = (ImageButton) diag
				.findViewById(R.id.ibCloseDialog);

		ibClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				diag.dismiss();
			}
		});

		initVar(diag);
		diag.show();

	}

	private void initVar(final Dialog diag) {

		// The claimable total is worked out once, when the dialog opens: one-off bonus plus the
		// recurring gems up to that moment.
		final int gemsToClaim = gemsToClaimOnce + calculateGemsToClaimRecurring();

		TextView[] tvPlayers = new TextView[8];
		tvPlayers[0] = (TextView) diag.findViewById(R.id.tvPlayer1);
		tvPlayers[1] = (TextView) diag.findViewById(R.id.tvPlayer2);
		tvPlayers[2] = (TextView) diag.findViewById(R.id.tvPlayer3);
		tvPlayers[3] = (TextView) diag.findViewById(R.id.tvPlayer4);
		tvPlayers[4] = (TextView) diag.findViewById(R.id.tvPlayer5);
		tvPlayers[5] = (TextView) diag.findViewById(R.id.tvPlayer6);
		tvPlayers[6] = (TextView) diag.findViewById(R.id.tvPlayer7Special);
		tvPlayers[7] = (TextView) diag.findViewById(R.id.tvPlayer8Special);

		// addPlayer never stores more than 8 names, so the index stays within the eight views.
		int i = 0;
		for (String playerName : playersName_arr) {
			tvPlayers[i++].setText(playerName);
		}
		final TextView tvGemsEarned = (TextView) diag
				.findViewById(R.id.tvGemsEarned);
		final TextView tvGemsToClaim = (TextView) diag
				.findViewById(R.id.tvGemsToClaim);

		tvGemsEarned.setText(gemsEarned + "");
		tvGemsToClaim.setText(gemsToClaim + "");

		Button bBuildTeam = (Button) diag.findViewById(R.id.bBloodBuild);
		bBuildTeam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {	
				Toast.makeText(ctx, "Please wait..loading", Toast.LENGTH_SHORT).show();
				// The loading toast always shows, but the invite opens and the event is tracked
				// only when the invite dialog can be shown.
				if(AppInviteDialog.canShow()){
				AppInviteContent content = new AppInviteContent.Builder()
				    .setApplinkUrl(applinkUrl)
				    .build();
				AppInviteDialog.show((Activity)ctx, content);			
				
				Yozio.trackCustomEvent(ctx,"FbInvite", 1.0);
				}
			}
		});

		Button bClaim = (Button) diag.findViewById(R.id.bBloodClaim);
		// With nothing to claim, the claim button is hidden, though its listener is still set.
		if (gemsToClaim == 0) {
			bClaim.setVisibility(View.INVISIBLE);
		}
		bClaim.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Hiding the button first stops a second claim from the same dialog.
				view.setVisibility(View.INVISIBLE);
				profProc.addGems(gemsToClaim);
				profProc.saveStatsProfile(ctx);
				// A broadcast lets other screens refresh their currency display after the gem
				// change.
				Intent intent = new Intent("com.talnevel.realworld.UPDATE_CURRENCY");
				ctx.sendBroadcast(intent);
				gemsEarned += gemsToClaim;
				gemsToClaimOnce = 0;
				saveGemsStatusToPref();
				tvGemsEarned.setText(gemsEarned + "");
				tvGemsToClaim.setText(gemsToClaimOnce + "");
				String todayDateStr;
				SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
				todayDateStr = df.format(Calendar.getInstance().getTime());
				// Every stored date is reset to today with the count kept, so recurring gems start
				// again from zero days for each player.
				int maxAvailPlayersDates = playersDateClaimed_arr.size();
				playersDateClaimed_arr.clear();
				for (int i = 0; i < maxAvailPlayersDates; i++)
					playersDateClaimed_arr.add(todayDateStr);
				savePlayersDateToPref();
			}
		});

		return;
	}

	private int calculateGemsToClaimRecurring() {

		int gems = 0;
		// The pattern must match the one used when dates are stored, or parsing fails.
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
		Date todayDate = Calendar.getInstance().getTime();

		for (String playerDateStr : playersDateClaimed_arr) {
			Date playerDate;
			try {
				playerDate = df.parse(playerDateStr);
				// For example, a date three days back adds 3 × Constants.BLOODLINE.PERDAY gems.
				int daysDiff = findDaysDiff(todayDate, playerDate);
				gems += (Constants.BLOODLINE.PERDAY * daysDiff);
				
			} catch (ParseException e) {
			}
		}

		return gems;
	}

	private int findDaysDiff(Date today, Date player) {

		// Divides the millisecond gap by the milliseconds in a day; integer division drops the
		// part-day, so a date parsed to midnight two and a half days ago counts 2.
		return (int) ((today.getTime() - player.getTime()) / 86400000);
	}

	private void saveGemsStatusToPref() {
		// Both counters are saved together so that a claim and an added player each persist fully.
		sharedPrefs.setIntValue(gemsEarnedBloodKEY, gemsEarned);
		sharedPrefs.setIntValue(gemsToClaimOnceBloodKEY, gemsToClaimOnce);
	}

	private void savePlayersDateToPref() {
		HashSet<String> setOfDates = new HashSet<String>();
		for (String date : playersDateClaimed_arr) {
			// Each date follows its place in the list, so equal dates stay one per player.
			setOfDates.add(setOfDates.size() + " " + date);
		}
		
		sharedPrefs.setStringSetValue(playersDateClaimedBloodKEY, setOfDates);
	}

	private void savePlayersNamesToPref() {
		HashSet<String> setOfNames = new HashSet<String>();
		for (String name : playersName_arr) {
			setOfNames.add(name);
		}
		
		sharedPrefs.setStringSetValue(playersNamesBloodKEY, setOfNames);
		
	}

	public void addPlayer(String playerName) {

		// Once eight names are stored, further calls are silently ignored.
		if (playersName_arr.size() < 8) {
			// The last two slots need the sensei building at a high enough level
			if (playersName_arr.size() == 7) {
				// The slot rule reads the first sensei building found: filling the eighth slot
				// needs level 5 or more, the seventh needs level 4 or more, and with no such
				// building neither slot can be filled.
				ArrayList<BuildingDetails> senseiBuilding = profProc
						.getProfile().getBuildingsByBuildId(CharactersConstants.GNOME.SENSEI_DETAILS.COACH);
				if (senseiBuilding.isEmpty()
						|| senseiBuilding.get(0).getLevel() < 5) {
					return;
				}

			} else if (playersName_arr.size() == 6) {
				ArrayList<BuildingDetails> senseiBuilding = profProc
						.getProfile().getBuildingsByBuildId(CharactersConstants.GNOME.SENSEI_DETAILS.COACH);
				if (senseiBuilding.isEmpty()
						|| senseiBuilding.get(0).getLevel() < 4) {
					return;
				}
			}

			// The new player's date is today, so its recurring count starts at zero days; the
			// one-off bonus is added and all three stores are saved.
			playersName_arr.add(playerName);
			String todayDateStr;
			SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
			todayDateStr = df.format(Calendar.getInstance().getTime());
			playersDateClaimed_arr.add(todayDateStr);
			gemsToClaimOnce += Constants.BLOODLINE.ADDED;
			savePlayersNamesToPref();
			savePlayersDateToPref();
			saveGemsStatusToPref();
		}
	}

	public static void confirmReferralByPush(Context con, String destUserId,
			String srcUserId, String srcName) {

		// Packs the referrer's id and name into JSON and pushes it to the referred user's device.
		ReferralPushJson pushJson = new ReferralPushJson();
		pushJson.setSrcUserId(srcUserId);
		pushJson.setSrcName(srcName);

		PushServiceHelper pushServiceHelper = new PushServiceHelper(con);

		String msg = pushJson.encodeJson().toString();
		pushServiceHelper.sendMessageToUser(destUserId, msg);

	}

	public static void handleReferralPush(Context con, String message) {
		ReferralPushJson reqJson = new ReferralPushJson();
		reqJson.decodeJson(message);

		// A fresh instance loads the saved state first, and addPlayer saves the result, so no
		// in-memory controller is needed.
		BloodLineController bloodlineCntrl = new BloodLineController(con);
		bloodlineCntrl.addPlayer(reqJson.getSrcName());
	}

}
