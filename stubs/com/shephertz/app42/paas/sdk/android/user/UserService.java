// Stand-in for the App42 SDK's UserService: accounts kept in this process's memory, shared by all instances.
package com.shephertz.app42.paas.sdk.android.user;

import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Exception;

import java.util.HashMap;

public class UserService {
	private static final HashMap<String, User> users = new HashMap<>();

	public User createUser(String userName, String password, String email) {
		synchronized (users) {
			// Each error here carries app error code 0, whereas App42 gives each failure its own
			// code.
			if (users.containsKey(userName) || byEmail(email) != null)
				throw new App42Exception("User name or e-mail already exists: " + userName + ", " + email);
			User u = new User(userName, password, email);
			users.put(userName, u);
			return u.copy();
		}
	}

	public void createUser(String userName, String password, String email, App42CallBack cb) {
		App42API.async(() -> createUser(userName, password, email), cb);
	}

	public User createOrUpdateProfile(User user) {
		synchronized (users) {
			User u = get(user.getUserName());
			if (user.profile != null)
				u.new Profile().copyFrom(user.profile);
			return u.copy();
		}
	}

	public void createOrUpdateProfile(User user, App42CallBack cb) {
		User u = user.copy();
		App42API.async(() -> createOrUpdateProfile(u), cb);
	}

	public User getUserByEmailId(String email) {
		synchronized (users) {
			User u = byEmail(email);
			if (u == null)
				throw new App42Exception("No user with e-mail " + email);
			return u.copy();
		}
	}

	public User updateEmail(String userName, String email) {
		synchronized (users) {
			User u = get(userName), other = byEmail(email);
			if (other != null && other != u)
				throw new App42Exception("E-mail already in use: " + email);
			u.email = email;
			return u.copy();
		}
	}

	public User authenticate(String userName, String password) {
		synchronized (users) {
			User u = get(userName);
			if (!u.password.equals(password))
				throw new App42Exception("Wrong password for " + userName);
			return u.copy();
		}
	}

	private static User get(String userName) {
		User u = users.get(userName);
		if (u == null)
			throw new App42Exception("No user " + userName);
		return u;
	}

	private static User byEmail(String email) {
		for (User u : users.values())
			if (u.email != null && u.email.equalsIgnoreCase(email))
				return u;
		return null;
	}
}
