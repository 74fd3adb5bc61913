/*
 * Sets up in-app billing through IabHelper and reports the outcome to a LicenseCallBack. doCheck
 * reads the device's ANDROID_ID, builds a substitute from Build field lengths when it is null,
 * then starts billing setup. The setup listener calls licenseCheckerResult with STEP_BILLING_SETUP
 * and either success or an error message. Subclasses can use mHelper, mCon and
 * licenseCheckerResult, and STEP_IAP_PURCHASE is a second step code available to them.
 */
package com.talnevel.realworld;

import android.content.Context;
import android.util.Log;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.talnevel.realworld.util.Constants;

public class SubscriptionCheckerBase {

	public static String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	
	
	
	
	public static final int STEP_BILLING_SETUP = 0;
	public static final int STEP_IAP_PURCHASE = 1;

	private static final byte[] SALT_SUB = new byte[] { 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	protected LicenseCallBack licenseCallBack;
	protected Context mCon;
	protected static final int RC_REQUEST = 112233; // arbitrary but must be
													// positive
	protected IabHelper mHelper;
	
	final static public  String SKU_PREMIUM="android.test.purchased";
	final private String TAG = "SubscriptionCheckerBase";
	public SubscriptionCheckerBase(Context con, LicenseCallBack callBack) {
		mCon = con;
		licenseCallBack = callBack;
	}

	public void doCheck() {

		String ID = android.provider.Settings.Secure.getString(
				mCon.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);

		if (ID == null) {
			// Each term is a field length mod 10, one digit, so the substitute is "35" followed by
			// 13 digits.
			int m3 = android.os.Build.BOARD.length() % 10;
			int m4 = android.os.Build.BRAND.length() % 10;
			int m5 = android.os.Build.CPU_ABI.length() % 10;
			int m6 = android.os.Build.DEVICE.length() % 10;
			int m7 = android.os.Build.DISPLAY.length() % 10;
			int m8 = android.os.Build.HOST.length() % 10;
			int m9 = android.os.Build.ID.length() % 10;
			int m10 = android.os.Build.MANUFACTURER.length() % 10;
			int m11 = android.os.Build.MODEL.length() % 10;
			int m12 = android.os.Build.PRODUCT.length() % 10;
			int m13 = android.os.Build.TAGS.length() % 10;
			int m14 = android.os.Build.TYPE.length() % 10;
			int m15 = android.os.Build.USER.length() % 10;
			ID = "35" + m3 + m4 + m5 + m6 + m7 + m8 + m9 + m10 + m11 + m12
					+ m13 + m14 + m15;
		}

		// Billing setup starts whether or not the substitute ID was built.
		setupIAP();
	}
	
	private void setupIAP() {
		

        Log.d(TAG, "Creating IAB helper.");
        // Each call creates a new helper and replaces the one mHelper held before.
        mHelper = new IabHelper(mCon, BASE64_PUBLIC_KEY);
        mHelper.enableDebugLogging(Constants.DEBUG);
        


        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
           
			public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // On failure the message includes the IabResult text, and the step is reported
                // with success false.
                if (!result.isSuccess()) {
                	licenseCheckerResult(STEP_BILLING_SETUP, false, "ERROR: Problem setting up in-app billing:  " + result);
                	return;
                }

                // IAB is fully set up.
                Log.d(TAG, "Setup successful. Querying inventory.");
            	// Success is reported with a null error message.
            	licenseCheckerResult(STEP_BILLING_SETUP, true, null);
                return;
            }
        });
    }
	
	
	

	

	/**
	 * Every result goes through here to the callback given in the constructor, so subclasses
	 * report later steps the same way.
	 */
	protected 	void licenseCheckerResult(int step, boolean success, String errMsg){
		licenseCallBack.handleCheckRes(step, success, errMsg);
	}
	
}
