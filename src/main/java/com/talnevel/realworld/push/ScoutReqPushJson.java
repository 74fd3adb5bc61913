/*
 * Carries a scout request push. decodeJson lets the PushJson parent parse the string into jsonObj,
 * then reads the source user id and a destination UserGeo from that same flat object. encodeJson
 * adds both to the parent's JSONObject, so the two methods mirror each other.
 */
package com.talnevel.realworld.push;

import android.util.Log;

import com.talnevel.realworld.model.UserGeo;
import com.talnevel.realworld.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoutReqPushJson extends PushJson {
	
	public static String TAG = "ScoutReqPushJson";
	UserGeo destUserGeo;
	
	String keySrcUserId = "SrcUserId";
	String srcUserId = "";
	
	public ScoutReqPushJson() {
		super();
		setMsgType(Constants.PUSH_ACTIONS.SCOUT_REQ.MSG_TYPE);
	}
	
public void decodeJson(String jsonMsg) {
		
		super.decodeJson(jsonMsg);
		
		try {
			// Currently the Json format resides in the parent class
			srcUserId = jsonObj.getString(keySrcUserId);
			// A fresh UserGeo is built on each decode, but if the id lookup above throws, this
			// step is skipped and destUserGeo keeps its earlier value.
			destUserGeo = new UserGeo();
			destUserGeo.fromJson(jsonObj);
			
		} catch (JSONException e) { 
			Log.i(TAG, e.toString());
		}
	}
	
public JSONObject encodeJson() {
		
		JSONObject jsonObject = super.encodeJson();
		
		if (jsonObject != null) {
			// add/ override the details to/ in the jsonObject
			try {
				// destUserGeo must be set, by setDestUserGeo or an earlier decode, before
				// encoding, since it is dereferenced here.
				jsonObject = destUserGeo.toJson(jsonObject);
				jsonObject.put(keySrcUserId, srcUserId);
			} catch (JSONException e) {
				Log.i(TAG, e.toString());
				jsonObject = null;
			} 
		}

		
		return jsonObject;
		
	}

public UserGeo getDestUserGeo() {
	return destUserGeo;
}

public void setDestUserGeo(UserGeo destUserGeo) {
	this.destUserGeo = destUserGeo;
}

public String getSrcUserId() {
	return srcUserId;
}

public void setSrcUserId(String srcUserId) {
	this.srcUserId = srcUserId;
}
	
}
