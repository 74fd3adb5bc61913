// Stand-in for the in-app billing sample's IabHelper: setup succeeds, a purchase answers unpaid
// unless a test called setPurchaseResultForTest(true) for the next one.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {
	private static boolean nextPurchasePaid;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: whether the next purchase succeeds. */
	public static void setPurchaseResultForTest(boolean paid) {
		nextPurchasePaid = paid;
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// Setup always succeeds here; the sample's helper binds to the billing service and can
		// report a failure.
		handler.post(() -> listener.onIabSetupFinished(new IabResult(0, "Setup successful.")));
	}

	public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		boolean paid = nextPurchasePaid;
		nextPurchasePaid = false;
		handler.post(() -> {
			if (paid)
				listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(sku));
			else
				listener.onIabPurchaseFinished(new IabResult(1, "Not paid"), null);
		});
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Always false here; the sample returns true for the request code of its own purchase
		// flow.
		return false;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		handler.post(() -> listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume")));
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
