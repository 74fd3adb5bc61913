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
        
        if (targetActivityClassName != null)
	        Yozio.startActivityWithMetaData(context, targetActivityClassName, metaData);
    }
}
