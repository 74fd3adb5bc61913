// Stand-in for the App42 SDK's Buddy (a user's group).
package com.shephertz.app42.paas.sdk.android.buddy;

public class Buddy {
	private final String userName;
	private final String groupName;

	Buddy(String userName, String groupName) {
		this.userName = userName;
		this.groupName = groupName;
	}

	public String getUserName() {
		return userName;
	}

	public String getGroupName() {
		return groupName;
	}
}
