/*
 * Carries a reply to a bandit event: gold, elixer and the sender's user id, on top of the base
 * message type. decodeJson must run the parent first so that jsonObj holds the parsed input.
 * encodeJson extends the object the parent returns, and gives null if that object is null or any
 * put fails.
 */
package com.talnevel.realworld.push;

import android.util.Log;

import com.talnevel.realworld.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class BanditResponsePushJson extends PushJson {

	public static String TAG = "BanditSendPushJson";
	String keySrcUserId = "UserId";
	String srcUserId = "";

	String KeyGold = "Gold";
	int gold = 0;

	String KeyElixer = "Elixer";
	int elixer = 0;

	public BanditResponsePushJson() {
		super();
		setMsgType(Constants.PUSH_ACTIONS.BANDIT_RESPONSE.MSG_TYPE);
	}

	@Override
	public void decodeJson(String ipString) {
		super.decodeJson(ipString);
		try {
			// The keys are read in order in one try, so a missing Gold key leaves elixer and
			// srcUserId at their earlier values, which are 0 and "" on a new object.
			gold = jsonObj.getInt(KeyGold);
			elixer = jsonObj.getInt(KeyElixer);
			srcUserId = jsonObj.getString(keySrcUserId);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
		}

	}

	@Override
	public JSONObject encodeJson() {
		JSONObject json = super.encodeJson();
		if (json == null) {
			return null;
		}

		try {
			json.put(KeyGold, gold);
			json.put(KeyElixer, elixer);
			json.put(keySrcUserId, srcUserId);
		} catch (JSONException e) {
			Log.i(TAG, e.toString());
			json = null;
		}
		return json;

	}

	public String getUserId() {
		return srcUserId;
	}

	public void setUserId(String srcUserId) {
		this.srcUserId = srcUserId;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getElixer() {
		return elixer;
	}

	public void setElixer(int elixer) {
		this.elixer = elixer;
	}
}
