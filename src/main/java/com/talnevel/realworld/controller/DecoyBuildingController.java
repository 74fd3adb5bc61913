/*
 * Drives the decoy building. Its train button shows how many decoys are ready, and pressing it
 * opens a generate dialog. Confirming that dialog pays the gold cost and starts training through
 * the inherited training logic. performUpdate runs the inherited update first and then drops
 * decoys that are no longer available, so the ready count covers only live ones. getInfoDialog
 * builds, but does not show, the info/upgrade dialog from the TRAIN_TIME and ALIVE_TIME tables.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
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
import com.talnevel.realworld.model.Decoy;
import com.talnevel.realworld.model.DecoyBuilding;
import com.talnevel.realworld.model.ProgressBarCustom;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 
 * This is the controller class for Decoy Building.
 * 
 * 
 */
public class DecoyBuildingController extends GnomeTrainingBuildingController {

	/**
	 * The same object is handed to the superclass constructor; it is kept here with its concrete
	 * type so decoy-specific getters need no cast.
	 */
	DecoyBuilding mDecoyBuilding;

	public DecoyBuildingController(DecoyBuilding decoy) {
		super(decoy);
		mDecoyBuilding = decoy;
	}

	@Override
	public BuildingDetails getBuilding() {
		return mDecoyBuilding;
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act, ArrayList<ButtonInfo> buttons) {
		ButtonInfo bInfo = new ButtonInfo(R.id.bTrain,
				R.drawable.building_icon_decoy_button_selector); // train button
		// The counter is the number of ready decoys: with three characters of which two report
		// available, the train button's counter is 2. Every character must be a Decoy or the cast
		// throws.
		bInfo.counter = 0;
		for (CharacterDetail chrctr : mDecoyBuilding.getCharacters()) {
			if (((Decoy) chrctr).isDecoyAvailable()) {
				bInfo.counter++;
			}
		}
		buttons.add(bInfo);
		return false;
	}

	@Override
	public void OnBottomButtonClicked(SatchelActivity act, int buttonId) {
		// Only the train button is handled; other ids fall through without effect.
		switch (buttonId) {
		case R.id.bTrain:
			showGenerateDecoyDiag(act);
			break;
		default:
			break;
		}
	}

	private void showGenerateDecoyDiag(final SatchelActivity act) {
		final Dialog diag = new Dialog(act);
		diag.setContentView(R.layout.diag_generate_decoy);
		diag.getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);

		ImageButton ibClose = (ImageButton) diag.findViewById(R.id.ibCloseDialog);
		ibClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				diag.dismiss();
			}
		});

		TextView tvDecoyStayTime = (TextView) diag
				.findViewById(R.id.tvDecoyStayTime);
		ProgressBarCustom ivDecoyStayTimeProgress = (ProgressBarCustom) diag
				.findViewById(R.id.ivDecoyStayTimeProgress);

		// At level 0 there is no lower level, so the primary bar is empty and the secondary shows
		// level 0's alive time. At level 2 the primary uses level 1 and the secondary level 2,
		// showing what the last level added.
		int level = mDecoyBuilding.getLevel();
		if (level == 0) {
			ivDecoyStayTimeProgress.setProgress(0);
			ivDecoyStayTimeProgress.setSecondaryProgress(getProgressPerc(
					CharactersConstants.GNOME.DECOY_DETAILS.ALIVE_TIME, level,
					CharactersConstants.MAX_LEVEL));
		} else {
			ivDecoyStayTimeProgress.setProgress(getProgressPerc(
					CharactersConstants.GNOME.DECOY_DETAILS.ALIVE_TIME,
					level - 1, CharactersConstants.MAX_LEVEL));
			ivDecoyStayTimeProgress.setSecondaryProgress(getProgressPerc(
					CharactersConstants.GNOME.DECOY_DETAILS.ALIVE_TIME, level,
					CharactersConstants.MAX_LEVEL));
		}
		tvDecoyStayTime
				.setText("" + CharactersConstants.GNOME.DECOY_DETAILS.ALIVE_TIME[level]);

		TextView tvBuildTime = (TextView) diag.findViewById(R.id.tvBuildTime);
		tvBuildTime.setText(act.getString(R.string.generate_time)
				+ getBuildTime(mDecoyBuilding.getDecoyGenerateTime()));

		Button bActionGenerate = (Button) diag.findViewById(R.id.bAction);
		// The button label is the gold cost, which generateDecoy reads again when the charge is
		// actually made.
		int costOfUpgradeInGold = mDecoyBuilding.getDecoyCostGold();
		bActionGenerate.setText("" + costOfUpgradeInGold);
		Drawable currencyImage = act.getResources().getDrawable(
				R.drawable.gold_icon);
		bActionGenerate.setCompoundDrawablesWithIntrinsicBounds(null, null,
				currencyImage, null);

		bActionGenerate.setEnabled(true);
		bActionGenerate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					// This order refreshes the currency display after any deduction, and the
					// dialog closes even when generation is refused.
					generateDecoy(act);
					act.updateCurrencies();
					diag.dismiss();				
			}
		});

		diag.show();
	}

	private void generateDecoy(Activity act) {
		// A decoy already in training blocks a new one before any currency is touched, so a
		// refused request costs nothing.
		if (this.isCurrentlyTraining()) {
			Toast.makeText(act, "Already training..please wait",
					Toast.LENGTH_LONG).show();
		} else {
			ProfileProcessor profProcessor = MyApplication.profProc;
			// The gold cost is charged with 0 as the second amount; on false nothing is trained
			// and the player is told.
			if (profProcessor.deductCurrecnyIfAvailable(
					mDecoyBuilding.getDecoyCostGold(), 0) == false) {
				Toast.makeText(act, "Not enough currency", Toast.LENGTH_LONG)
						.show();
			} else {
				// Training starts only after payment has succeeded.
				this.trainCharacter();
				Toast.makeText(act, "Decoy has been generated",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void performUpdate(SatchelActivity act) {
		super.performUpdate(act);
		// drop decoys that are no longer available
		for (Iterator<CharacterDetail> iterator = mDecoyBuilding
				.getCharacters().iterator(); iterator.hasNext();) {
			Decoy decoy = (Decoy) iterator.next();
			if (decoy.isDecoyAvailable() == false) {
				iterator.remove();
			}
		}
	}

	@Override
	public Dialog getInfoDialog(Activity act, boolean upgrade) {
		Decoy firstCharacter = (Decoy) mDecoyBuilding.getFirstCharacter();
		final Dialog diag = new Dialog(act);
		diag.getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);
		diag.setContentView(R.layout.diag_info_upg_decoy);

		TextView tvBuildTime = (TextView) diag.findViewById(R.id.tvBuildTime);

		TextView tvDecoyAssemblyTime = (TextView) diag
				.findViewById(R.id.tvDecoyAssemblyTime);
		ProgressBarCustom ivDecoyAssemblyTimeProgress = (ProgressBarCustom) diag
				.findViewById(R.id.ivDecoyAssemblyTimeProgress);

		TextView tvDecoyStayTime = (TextView) diag
				.findViewById(R.id.tvDecoyStayTime);
		ProgressBarCustom ivDecoyStayTimeProgress = (ProgressBarCustom) diag
				.findViewById(R.id.ivDecoyStayTimeProgress);

		int level = mDecoyBuilding.getLevel();
		// The primary bars take the current level before the upgrade bump, so the secondary bars
		// set later mark the difference.
		ivDecoyAssemblyTimeProgress.setProgress(getProgressPerc(
				CharactersConstants.GNOME.DECOY_DETAILS.TRAIN_TIME, level,
				CharactersConstants.MAX_LEVEL));
		ivDecoyStayTimeProgress.setProgress(getProgressPerc(
				CharactersConstants.GNOME.DECOY_DETAILS.ALIVE_TIME, level,
				CharactersConstants.MAX_LEVEL));

		if (upgrade) {
			level++; // only if upgrade then upgrade the level else show original
						// values
		}
		TextView tvTitle= (TextView)diag.findViewById(R.id.tvTitle);
		// The title counts from one and, in the upgrade view, names the next level: stored level 1
		// reads "Level 2", or "Level 3" when upgrading.
		tvTitle.append(" Level " +(level+1));
		tvDecoyAssemblyTime
				.setText("" + CharactersConstants.GNOME.DECOY_DETAILS.TRAIN_TIME[level]);
		tvDecoyStayTime
				.setText("" + CharactersConstants.GNOME.DECOY_DETAILS.ALIVE_TIME[level]);

		// The upgrade view needs TRAIN_TIME and ALIVE_TIME entries at level + 1, and it shows how
		// long that upgrade takes to build.
		if (upgrade) {
			ivDecoyAssemblyTimeProgress.setSecondaryProgress(getProgressPerc(
					CharactersConstants.GNOME.DECOY_DETAILS.TRAIN_TIME, level,
					CharactersConstants.MAX_LEVEL));
			ivDecoyStayTimeProgress.setSecondaryProgress(getProgressPerc(
					CharactersConstants.GNOME.DECOY_DETAILS.ALIVE_TIME, level,
					CharactersConstants.MAX_LEVEL));
			Util.getTimerTimeFromSec(mDecoyBuilding
					.getNextLevelBuildingTime());
			tvBuildTime.setText(act.getString(R.string.build_time)
					+ getBuildTime(mDecoyBuilding.getNextLevelBuildingTime())); //visible only at the time of upgrading
		} else {
			// In the plain info view the bars show no preview and the build time row leaves the
			// layout.
			ivDecoyAssemblyTimeProgress.setSecondaryProgress(0); 
			ivDecoyStayTimeProgress.setSecondaryProgress(0);
			tvBuildTime.setVisibility(View.GONE);
		}
		return diag;
	}
}
