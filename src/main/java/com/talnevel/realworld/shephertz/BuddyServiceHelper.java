/*
 * Wraps the App42 buddy service for team operations on behalf of the user name held statically in
 * Services. Each method takes a callBack flag. With false, it calls the SDK overload that returns
 * its result directly. With true, it uses the asynchronous overload, and the outcome shows up only
 * as debug logs and a toast built from the stored context.
 */
package com.talnevel.realworld.shephertz;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.buddy.Buddy;
import com.shephertz.app42.paas.sdk.android.buddy.BuddyService;

import java.util.ArrayList;

public class BuddyServiceHelper {
	static String TAG = "BuddyServiceHelper";
	BuddyService buddyService;

	Context mCtx;

	public BuddyServiceHelper(Context ctx) {
		// The client comes from the Services singleton, so building a helper also initializes
		// App42 if nothing has done so yet.
		buddyService = Services.getInstance(ctx).getBuddyService();
		mCtx = ctx;
	}

	public void createTeam(String groupName, boolean callBack) {
		if (!callBack) {
			// The result of the direct overload is discarded, and this call waits on the request
			// on the calling thread.
			buddyService.createGroupByUser(Services.userName, groupName);
		} else {
			buddyService.createGroupByUser(Services.userName, groupName, new App42CallBack() {
				public void onSuccess(Object response) {
					Buddy buddy = (Buddy) response;
					if (Constants.DEBUG) {
						Log.i(TAG, "userName is : " + buddy.getUserName());
						Log.i(TAG, "groupName is : " + buddy.getGroupName());
					}
					Util.logToast(mCtx, TAG, "Success", Toast.LENGTH_SHORT);
				}

				public void onException(Exception ex) {
					if (Constants.DEBUG) {
						Log.i(TAG, "Exception Message" + ex.getMessage());
					}
					Util.logToast(mCtx, TAG, "Failed", Toast.LENGTH_SHORT);
				}
			});

		}
	}

	public ArrayList<String> getTeamsByMe(boolean callBack) {
		if (!callBack) {
			ArrayList<Buddy> teamsListBuddy = buddyService.getAllGroups(Services.userName);
			ArrayList<String> list = new ArrayList<String>();
			// Each group name is copied out in server order; an empty group list gives an empty
			// result.
			for (Buddy buddy : teamsListBuddy) {
				list.add(buddy.getGroupName());
			}
			return list;
		} else {
			// In this branch the method returns null at once; group names reach only the debug
			// log.
			buddyService.getAllGroups(Services.userName, new App42CallBack() {
				public void onSuccess(Object response) {

					// Unchecked cast: the asynchronous overload delivers the group list as a plain
					// Object.
					ArrayList<Buddy> buddies = (ArrayList<Buddy>) response;
					if (Constants.DEBUG) {
						for (int i = 0; i < buddies.size(); i++) {
							Log.i(TAG, "userName is : " + buddies.get(i).getUserName());
							Log.i(TAG, "groupName is : " + buddies.get(i).getGroupName());
						}
					}
					Util.logToast(mCtx, TAG, "Success", Toast.LENGTH_SHORT);
				}

				public void onException(Exception ex) {
					if (Constants.DEBUG) {
						Log.i(TAG, "Exception Message" + ex.getMessage());
					}
					Util.logToast(mCtx, TAG, "Failed", Toast.LENGTH_SHORT);
				}
			});
		}

		return null;

	}
}
