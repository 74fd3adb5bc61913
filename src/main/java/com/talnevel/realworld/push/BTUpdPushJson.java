/*
 * Holds a Bluetooth signal-strength update: an RSSI byte, a user id and a done flag, on top of the
 * base message type. Decoding reads them from the object the parent parsed, and encoding adds them
 * to the parent's object.
 */
package com.talnevel.realworld.push;

import android.util.Log;

import com.talnevel.realworld.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class BTUpdPushJson extends PushJson {

	public static  String TAG = "BTReqPushJson";
	byte RSSIvalue = (byte)(Constants.INVALID);
	String KeyRSSI = "RSSI";
	String keyUserId = "UserId";
	String myUserId = "";
	String keyBTDone = "BTDone";
	boolean btDone = false;
	
	public BTUpdPushJson() {
		super();
		setMsgType(Constants.PUSH_ACTIONS.BT_RSSI_UPD.MSG_TYPE);
	}
		
	public void decodeJson(String ipString) {
		super.decodeJson(ipString);
		try {
			// The RSSI is read as text and then parsed: a JSON number -60 gives "-60" and then
			// -60. Text outside -128 to 127 makes Byte.parseByte throw NumberFormatException,
			// which this catch does not handle, so it reaches the caller.
			RSSIvalue = Byte.parseByte(jsonObj.getString(KeyRSSI));
			myUserId = jsonObj.getString(keyUserId);
			btDone = jsonObj.getBoolean(keyBTDone);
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
			// The byte is widened to an int when stored, and the string read in decodeJson accepts
			// that form.
			json.put(KeyRSSI, RSSIvalue);
			json.put(keyUserId, myUserId);
			json.put(keyBTDone, btDone);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
			json = null;
		}
		return json;
		
	}

	public byte getRSSIvalue() {
		return RSSIvalue;
	}

	public void setRSSIvalue(byte rSSIvalue) {
		RSSIvalue = rSSIvalue;
	}

	public String getUserId() {
		return myUserId;
	}

	public void setUserId(String myUserId) {
		this.myUserId = myUserId;
	}
	
	public boolean getIsDone() {
		return btDone;
	}
	
	public void setIsDone(boolean isDone) {
		btDone = isDone;
	}
}
