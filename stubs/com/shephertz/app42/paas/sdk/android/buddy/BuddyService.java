// Stand-in for the App42 SDK's BuddyService (groups per user), kept in this process's memory.
package com.shephertz.app42.paas.sdk.android.buddy;

import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Exception;

import java.util.ArrayList;
import java.util.HashMap;

public class BuddyService {
	private static final HashMap<String, ArrayList<String>> groups = new HashMap<>();

	public Buddy createGroupByUser(String userName, String groupName) {
		synchronized (groups) {
			if (!groups.containsKey(userName))
				groups.put(userName, new ArrayList<>());
			ArrayList<String> mine = groups.get(userName);
			// Duplicates fail with app error code 0, unlike App42's own service codes.
			if (mine.contains(groupName))
				throw new App42Exception("Group " + groupName + " already exists for " + userName);
			mine.add(groupName);
			return new Buddy(userName, groupName);
		}
	}

	public void createGroupByUser(String userName, String groupName, App42CallBack cb) {
		App42API.async(() -> createGroupByUser(userName, groupName), cb);
	}

	public ArrayList<Buddy> getAllGroups(String userName) {
		ArrayList<Buddy> list = new ArrayList<>();
		synchronized (groups) {
			if (groups.containsKey(userName))
				for (String g : groups.get(userName))
					list.add(new Buddy(userName, g));
		}
		return list;
	}

	public void getAllGroups(String userName, App42CallBack cb) {
		App42API.async(() -> getAllGroups(userName), cb);
	}
}
