package com.talnevel.realworld;

import android.content.Context;
import android.util.Log;

import com.yozio.android.Yozio;
import com.yozio.android.interfaces.YozioMetaDataCallbackable;

import java.util.HashMap;

/**
 * This class is responsible for the callback routines when Yozio SDK calls.
 *
 */
public class YozioNewInstallMetaDataCallback implements YozioMetaDataCallbackable {
    /**
     * Receives the install meta data from the Yozio SDK and, if a target
     * activity is given, starts it with that meta data.
     */
    @Override
    public void onCallback(Context context, String targetActivityClassName, HashMap<String, Object> metaData) {
        // metaData must be non-null, or toString throws.
        Log.e("YozioMetaDataCallback", "Got meta data: " + metaData.toString());
        
        // Without a target class, only the tracking calls run.
        if (targetActivityClassName != null)
	        Yozio.startActivityWithMetaData(context, targetActivityClassName, metaData);
        
        // Track sign-up, payment and invite events.
        Yozio.trackSignUp(context);
        
        // Each callback records a fixed 26.50 payment and a 10.0 "invites" event, whatever
        // metaData holds.
        Yozio.trackPayment(context, 26.50);
        
        Yozio.trackCustomEvent(context, "invites", 10.0);
    }
}
