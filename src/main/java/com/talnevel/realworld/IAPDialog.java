/*
 * Starts from startGemsDialog1, whose Use button either deducts gems and calls the hosting
 * activity back, or opens the package list. A picked package is kept in iapProduct and passed to
 * the activity's purchase flow with this object as the LicenseCallBack. handleCheckRes then buys
 * after the setup step and, after a later successful step, credits that package's gems and reopens
 * the gems dialog with the stored kind and cost.
 */
package com.talnevel.realworld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.IAPBaseAdapter;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

/**
 * Pays an upgrade in gems when gold or elixer is short, then calls back onIAPAccept. Short of
 * gems it offers the gem packages; gems are credited only on a paid purchase.
 */
public class IAPDialog implements LicenseCallBack {
	private static final String TAG = "IAPDialog";

	public interface IAPDialogListener {
		void onIAPAccept(BuildingDetails buildingDet);
	}

	private BaseActivity mAct;
	private BuildingDetails mBuilding;
	private IAPBaseAdapter iapAdapter;
	private String iapProduct;
	/**
	 * Kept so that handleCheckRes can reopen the same offer after a purchase.
	 */
	private boolean mIsGold;
	private int mCost;

	public IAPDialog(BaseActivity act, BuildingDetails building) {
		mAct = act;
		mBuilding = building;
		iapAdapter = new IAPBaseAdapter(act);
	}

	public void startGemsDialog1(boolean isGold, int fullCost) {
		mIsGold = isGold;
		mCost = fullCost;
		// One gem per unit of gold or elixer.
		final int gems = fullCost;
		final Dialog diag = new Dialog(mAct);
		diag.setContentView(R.layout.diag_gems_usage);
		diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		TextView tvGemsMsg = (TextView) diag.findViewById(R.id.tvGemsMsg);
		tvGemsMsg.setText("Not enough " + (isGold ? "gold" : "elixer") + ". Use " + gems + " gems instead?");

		Button bUse = (Button) diag.findViewById(R.id.bUse);
		bUse.setText("" + gems);
		bUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				diag.dismiss();
				ProfileProcessor proc = mAct.getProfileProcessor();
				// Equal counts as enough: 100 gems pay a cost of 100.
				if (proc.getProfile().getTotalGems() < gems) {
					Toast.makeText(mAct, "Not enough gems", Toast.LENGTH_SHORT).show();
					showPackages();
				} else {
					// The hosting activity must implement IAPDialogListener, or the cast right
					// after this throws ClassCastException.
					proc.deductGems(gems);
					currencyChanged();
					((IAPDialogListener) mAct).onIAPAccept(mBuilding);
				}
			}
		});
		diag.show();
	}

	private void showPackages() {
		new AlertDialog.Builder(mAct).setTitle("Buy gems").setAdapter(iapAdapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				iapProduct = iapAdapter.getIapProduct(which);
				mAct.startPurchasing(iapProduct, IAPDialog.this);
			}
		}).show();
	}

	private void currencyChanged() {
		// Saves the profile, then broadcasts so that MainActivity refreshes its currency bars.
		mAct.getProfileProcessor().saveStatsProfile(mAct);
		mAct.sendBroadcast(new Intent(Constants.UPDATE_CURR_ACTION));
	}

	@Override
	public void handleCheckRes(int step, boolean success, String errMsg) {
		// A failed step only reports errMsg; no gems are credited and the dialog is not reopened.
		if (!success) {
			Util.logToastIgnoreDebug(mAct, TAG, errMsg, Toast.LENGTH_LONG);
		} else if (step == SubscriptionCheckerBase.STEP_BILLING_SETUP) {
			mAct.purchaseIap(iapProduct);
		} else {
			// Any successful step other than setup counts as the finished purchase.
			mAct.getProfileProcessor().addGems(iapAdapter.getNumGemsByIapProduct(iapProduct));
			currencyChanged();
			startGemsDialog1(mIsGold, mCost);
		}
	}
}
