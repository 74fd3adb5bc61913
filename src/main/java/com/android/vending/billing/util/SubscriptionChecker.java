/*
 * Drives an in-app purchase through IabHelper on top of SubscriptionCheckerBase, which supplies
 * mHelper, mCon and licenseCheckerResult. purchaseIap launches the flow. The hosting activity must
 * forward its onActivityResult here so the helper can finish the flow. The purchase-finished
 * listener then reports the outcome through licenseCheckerResult and consumes a successful
 * purchase.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.talnevel.realworld.LicenseCallBack;
import com.talnevel.realworld.SubscriptionCheckerBase;

public class SubscriptionChecker extends SubscriptionCheckerBase
{
	private final String TAG = "SubscriptionChecker";
	// Listener that's called when a purchase flow finishes

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

	public SubscriptionChecker(Activity act, LicenseCallBack callBack)
	{
		super(act, callBack);

		// Built in the constructor so it exists before purchaseIap passes it to
		// launchPurchaseFlow.
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
		{
			public void onIabPurchaseFinished(IabResult result, Purchase purchase)
			{
				Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

				if (result.isFailure())
				{
					licenseCheckerResult(1, false, "Error purchasing: " + result);
					return;
				}
				else if (purchase != null)
				{
					Log.d(TAG, "item " + purchase.getSku() + " purchased successfully.");
					// Success is reported before consumption starts, so the result does not wait
					// for or depend on the consume outcome, which is only logged.
					licenseCheckerResult(1, true, null);
					// Consuming the purchase lets the same item be bought again.
					mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener()
					{
						public void onConsumeFinished(Purchase purchase, IabResult result)
						{
							Log.d(TAG, "Consumption " + purchase.getSku() + " result is "
									+ result.getResponse() + " " + result.getMessage());

						}
					});
				}
				else
				{
					Log.i(TAG, "Purchase is null.");
					licenseCheckerResult(1, false, "Purchase was not successfull");
					return;
				}
			}
		};
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Pass on the activity result to the helper for handling
		boolean handled = false;
		// The helper returns true only for results that belong to its own purchase flow. Anything
		// else is left to the caller, which in BaseActivity passes it on to the superclass.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data))
		{
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
		}
		else
		{
			handled = true;
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}

		return (handled);
	}

	public void purchaseIap(String iapProduct)
	{
		String payload = "";
		Log.d(TAG, "Launching purchase flow for infinite gas subscription.");
		// Request code 112233 tags the result so that handleActivityResult can recognise it, and
		// the payload is empty. mCon must be the hosting Activity, or the cast throws.
		mHelper.launchPurchaseFlow((Activity) mCon, iapProduct, "inapp", 112233,
				mPurchaseFinishedListener, payload);

		Log.d(TAG, "Initial inventory query finished; enabling main UI.");
	}

}
