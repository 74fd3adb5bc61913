/*
 * Holds a Bluetooth signal-strength request: a MAC address as text and a user id, on top of the
 * base message type. decodeJson relies on the parent to parse the input into jsonObj before
 * reading its two keys, and encodeJson extends the parent's object.
 */
package com.talnevel.realworld.push;

import android.util.Log;

import com.talnevel.realworld.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class BTReqPushJson extends PushJson {

	public static  String TAG = "BTReqPushJson";
	/**
	 * Starts as the text form of Constants.INVALID until it is set or decoded.
	 */
	String macAddress = String.valueOf(Constants.INVALID);
	String KeyMac = "MacAddr";
	String keyUserId = "UserId";
	String myUserId = "";
	
	public BTReqPushJson() {
		super();
		setMsgType(Constants.PUSH_ACTIONS.BT_RSSI_REQ.MSG_TYPE);
	}
		
	public void decodeJson(String ipString) {
		super.decodeJson(ipString);
		try {
			macAddress = jsonObj.getString(KeyMac);
			// This line is not reached if MacAddr is missing, so the user id then stays unchanged.
			myUserId = jsonObj.getString(keyUserId);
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
			json.put(KeyMac, macAddress);
			json.put(keyUserId, myUserId);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
			json = null;
		}
		return json;
		
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getUserId() {
		return myUserId;
	}

	public void setUserId(String myUserId) {
		this.myUserId = myUserId;
	}
}
