/*
 * Keeps an in-memory table of ads keyed by store id and picks the ad to show from the store
 * referral saved in SharedPrefs. The constructor seeds the table and reads the saved referral;
 * setStoreReferral updates both the field and the prefs. displayAd stores the listener and starts
 * the ad screen, which then uses getAdInfo, the two log methods and handleAdClosed on this same
 * instance. Only the most recent listener is kept.
 */
package com.talnevel.realworld.advertisement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.flurry.android.FlurryAgent;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.util.Constants;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
	Context con;
	/**
	 * Keyed by AdInfoNode.storeId; init puts its single built-in entry under "stAAAAAA".
	 */
	HashMap<String, AdInfoNode> repository_hm;
	String storeReferral = null;
	AdListener listener = null;
	
	public AdManager(Context con){
		this.con = con;
		repository_hm = new HashMap<String, AdInfoNode>();
		init();
	}
	private void init() {
		AdInfoNode adInfo = new AdInfoNode("stAAAAAA", "Deal x", "www.yahoo.com", "test_ad1");
		repository_hm.put(adInfo.storeId, adInfo);
		SharedPrefs shared = new SharedPrefs(con);
		storeReferral = shared.getStoreReferral();
	}
	public void setStoreReferral(Context con, String referral) {
		storeReferral = referral;
		SharedPrefs shared = new SharedPrefs(con);
		shared.setStoreReferral(referral);
	}
	public AdInfoNode getAdInfo(){
		AdInfoNode adInfo;
		if(storeReferral==null){
			adInfo = new AdInfoNode("stAAAAAA", "Deal x", "www.yahoo.com", "test_ad1");
		} else {
			// A referral that is not a key in the table makes this return null.
			adInfo = repository_hm.get(storeReferral);
		}
		return adInfo;
	}

	public static interface AdListener {
		public void onAdClosed();
	}
	
	public void displayAd(Activity sourceAct, AdListener listener){
		this.listener = listener;
		Intent intent = new Intent(sourceAct, AdverstisementActivity.class);
		sourceAct.startActivity(intent);
	}
	
	public void handleAdClosed() {
		if (  listener != null)
			listener.onAdClosed();
	}
	
	public void logEventAdShown(AdInfoNode adInfo){
		// Both log methods use the store id as the event name, with the deal id and a Show or
		// Click status as parameters; nothing is sent while Constants.FLURRY_ANALYTICS is false.
		if (Constants.FLURRY_ANALYTICS) {
			Map<String, String> dealMap = new HashMap<String, String>();
			dealMap.put("Deal", adInfo.dealId);
			dealMap.put("Status", "Show");
			FlurryAgent.logEvent(adInfo.storeId, dealMap);
		}
	}

	public void logEventAdClicked(AdInfoNode adInfo){
		if (Constants.FLURRY_ANALYTICS) {
			Map<String, String> dealMap = new HashMap<String, String>();
			dealMap.put("Deal", adInfo.dealId);
			dealMap.put("Status", "Click");
			FlurryAgent.logEvent(adInfo.storeId, dealMap);
		}
	}
}
