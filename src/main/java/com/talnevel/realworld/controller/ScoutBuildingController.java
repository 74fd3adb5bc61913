/*
 * Controls a scout building: a click offers a train button whose counter shows available scouts,
 * and that button opens a refill dialog with the scouted avatar level, refill time and elixer
 * cost. Confirming calls generateScout, which refuses while training or while the first scout is
 * available, and otherwise deducts the cost before starting inherited training. On completion, the
 * inherited handling runs if no scout exists; otherwise the first scout's tank is refilled. The
 * info dialog shows the avatar level and, for an upgrade, next-level values and build time.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.ProfileProcessor;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Scout;
import com.talnevel.realworld.model.ScoutBuilding;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;

public class ScoutBuildingController extends GnomeTrainingBuildingController {
	ScoutBuilding mScoutBuilding;
	Handler mHandler;

	public ScoutBuildingController(ScoutBuilding scout) {
		super(scout);
		mScoutBuilding = scout;
	}

	@Override
	public BuildingDetails getBuilding() {
		return mScoutBuilding;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,
			ArrayList<ButtonInfo> buttons) {
		// always jus show 'train' button
		ButtonInfo bInfo = new ButtonInfo(R.id.bTrain,
				R.drawable.building_icon_scout_button_selector);
		// The badge counter counts every available scout; for example, two available scouts out of
		// three give 2.
		bInfo.counter = 0;
		for (CharacterDetail chrctr : mScoutBuilding.getCharacters())
			if (((Scout) chrctr).isAvailable())
				bInfo.counter++;

		buttons.add(bInfo);
		// False is returned because a click here never collects anything.
		return false;
	}

	@Override
	public void OnBottomButtonClicked(SatchelActivity act, int buttonId) {
		switch (buttonId) {
		case R.id.bTrain:
			// Other button ids are ignored.
			showRefillScoutDiag(act);
			break;
		}

	}

	private void showRefillScoutDiag(final SatchelActivity act) {
		final Dialog diag = new Dialog(act);
		diag.setContentView(R.layout.diag_refill_scout);
		diag.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		ImageButton ibClose = (ImageButton) diag
				.findViewById(R.id.ibCloseDialog);
		ibClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				diag.dismiss();

			}

		});
		TextView tvScoutedAvatarLevel = (TextView) diag
				.findViewById(R.id.tvScoutedAvatarLevel);
		// The avatar level is read for the current zero-based building level.
		int level = mScoutBuilding.getLevel();
		tvScoutedAvatarLevel
				.setText("" + CharactersConstants.GNOME.SCOUT_DETAILS.AVATAR_LEVEL[level]);

		TextView tvBuildTime = (TextView) diag.findViewById(R.id.tvBuildTime);
		tvBuildTime.setText(act.getString(R.string.refill_time)
				+ getBuildTime(mScoutBuilding.getScoutingRefillTime()));
		Button bActionGenerate = (Button) diag.findViewById(R.id.bAction);

		int costOfUpgradeInElixer = mScoutBuilding.getScoutingCostElixer();
		bActionGenerate.setText("" + costOfUpgradeInElixer);
		Drawable currencyImage = act.getResources().getDrawable(
				R.drawable.goo_icon);
		bActionGenerate.setCompoundDrawablesWithIntrinsicBounds(null, null,
				currencyImage, null);
		bActionGenerate.setEnabled(true);

		// Currencies are refreshed after every attempt, including refused ones, and the dialog
		// always closes.
		bActionGenerate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				generateScout(act);
				act.updateCurrencies();
				diag.dismiss();
			}
		});
		diag.show();

	}

	/**
	 * The checks run in order: an ongoing training comes first, then the first scout's
	 * availability, then currency.
	 */
	public void generateScout(Context con) {

		// check if there is valid scout..if yes simply refill else
		// train..also check for currency..if not available give toast
		if (isCurrentlyTraining()) {
			Toast.makeText(con, "Already training..please wait",
					Toast.LENGTH_LONG).show();
		} else {
			ArrayList<CharacterDetail> characters_arr = mScoutBuilding
					.getCharacters();
			// Only the first scout is checked; an empty list or an unavailable first scout needs a
			// paid refill.
			if (characters_arr.isEmpty()
					|| !(((Scout) characters_arr.get(0)).isAvailable())) {
				
				ProfileProcessor profProcessor = MyApplication.profProc;
				// Zero is passed as the first amount and the elixer cost as the second; training
				// starts only when the deduction succeeds.
				if (profProcessor.deductCurrecnyIfAvailable(0,
						mScoutBuilding.getScoutingCostElixer()))
					trainCharacter();
				else
					Toast.makeText(con, "Not enough currency",
							Toast.LENGTH_LONG).show();

			} else {
				Toast.makeText(con, "Scout already Refilled",
						Toast.LENGTH_LONG).show();

			}
		}
	}

	// finish train by using time, or completion
	@Override
	protected void handleTrainingCompleted(SatchelActivity act) {
		ArrayList<CharacterDetail> characters_arr = mScoutBuilding
				.getCharacters();

		// With no scout the inherited completion handling runs; otherwise the first scout is
		// refilled instead of adding another.
		if (characters_arr.isEmpty())

			super.handleTrainingCompleted(act);
		else {
			((Scout) characters_arr.get(0)).refillTank();
		}
	}

	@Override
	public void performUpdate(SatchelActivity act) {
		super.performUpdate(act);

	}

	@Override
	public Dialog getInfoDialog(Activity act, boolean upgrade) {
		Dialog diag = new Dialog(act);
		diag.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		diag.setContentView(R.layout.diag_info_upg_scout);
		TextView tvBuildTime = (TextView) diag.findViewById(R.id.tvBuildTime);

		TextView tvScoutedAvatarLevel = (TextView) diag
				.findViewById(R.id.tvScoutedAvatarLevel);
		int level = mScoutBuilding.getLevel();

		// The upgrade preview reads the next level; for example, level 1 with upgrade shows the
		// avatar level at index 2 and the title Level 3.
		if (upgrade) {
			level++;
		}
		TextView tvTitle = (TextView) diag.findViewById(R.id.tvTitle);
		tvTitle.append(" Level " + (level + 1));
		tvScoutedAvatarLevel
				.setText("" + CharactersConstants.GNOME.SCOUT_DETAILS.AVATAR_LEVEL[level]);
		if (upgrade) {
			Util.getTimerTimeFromSec(mScoutBuilding.getNextLevelBuildingTime());
			tvBuildTime.setText(act.getString(R.string.build_time)
					+ getBuildTime(mScoutBuilding.getNextLevelBuildingTime()));

		} else {
			// A plain info dialog hides the build time.
			tvBuildTime.setVisibility(View.GONE);
		}
		return diag;
	}
}
