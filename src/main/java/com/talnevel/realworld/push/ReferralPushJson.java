/*
 * Carries a referral message with the referring user's id and name, on top of the base message
 * type. decodeJson lets the parent parse the input and then reads both keys from the parsed
 * object; encodeJson adds them to the parent's fresh object.
 */
package com.talnevel.realworld.push;

import android.util.Log;

import com.talnevel.realworld.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferralPushJson extends PushJson {
	
	public static  String TAG = "ReferralPushJson";
	/**
	 * This key text differs from the "UserId" key that the other messages use, so the two are not
	 * interchangeable.
	 */
	String keySrcUserId = "SrcUserId";
	String srcUserId = "";
	String keySrcName = "SrcUserName";
	String srcName = "";
	
	public ReferralPushJson() {
		super();
		setMsgType(Constants.PUSH_ACTIONS.REFERRAL.MSG_TYPE);
	}
		
	public void decodeJson(String ipString) {
		super.decodeJson(ipString);
		try {
			srcUserId = jsonObj.getString(keySrcUserId);
			// This line is skipped when SrcUserId is missing, so the name then keeps its earlier
			// value.
			srcName = jsonObj.getString(keySrcName);
		}  catch (JSONException e) {
			Log.i(TAG, e.toString());
		}
		
	}
	
	public JSONObject encodeJson() {
		JSONObject json = super.encodeJson();
		if(json == null) {
			return null;
		}
		
		try {
			json.put(keySrcUserId, srcUserId);
			json.put(keySrcName, srcName);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
			json = null;
		}
		return json;
		
	}

	public String getSrcUserId() {
		return srcUserId;
	}

	public void setSrcUserId(String srcUserId) {
		this.srcUserId = srcUserId;
	}
	
	public String getSrcName() {
		return srcName;
	}

	public void setSrcName(String srcName) {
		this.srcName = srcName;
	}
}
