/*
 * Base for the push messages. It holds the message type and the parsed JSON object from which
 * subclasses read their own keys after calling decodeJson, and encodeJson starts each outgoing
 * object with only the MsgType key.
 */
package com.talnevel.realworld.push;

import android.util.Log;

import com.talnevel.realworld.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class PushJson {
	
	public static String TAG = "PushJson";
	protected JSONObject jsonObj = new JSONObject();
	int msgType = Constants.INVALID;
	String KeyMsgType = "MsgType";
	
	/**
	 * On malformed input, jsonObj (empty on a new object) and msgType keep their previous values.
	 */
	public void decodeJson(String ipString) {
		try {
			jsonObj = new JSONObject(ipString);
			// getString also accepts a number, so an int written by encodeJson, for example 7,
			// comes back as "7" and parses to 7.
			String tempMsgType = jsonObj.getString(KeyMsgType);
			if(tempMsgType != null) {
				msgType = Integer.parseInt(tempMsgType);
			}
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
		}
		
	}
	
	public JSONObject encodeJson() {
		JSONObject json;
		try {
		
		    json = new JSONObject();  
		    // Each call builds a new object, so subclasses can add keys without altering jsonObj.
		    json.put(KeyMsgType, msgType);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
			json = null;
		}
        return json;    
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
}
