// Stand-in for the Facebook SDK's LoginManager: signs in this device's own local identity (an id made once, kept in prefs).
package com.facebook.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.AccessToken;

import java.util.Random;

public class LoginManager {
	private static final LoginManager INSTANCE = new LoginManager();
	private AccessToken token;

	public static LoginManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the token at once with no login screen; the SDK reports a login through callbacks.
	 */
	public synchronized AccessToken logIn(Context context) {
		if (token == null) {
			SharedPreferences prefs = context.getSharedPreferences("facebook_stand_in", Context.MODE_PRIVATE);
			String id = prefs.getString("id", null);
			if (id == null) {
				id = String.valueOf(100000000000000L + (new Random().nextLong() & Long.MAX_VALUE) % 900000000000000L);
				prefs.edit().putString("id", id).apply();
			}
			token = new AccessToken(id);
		}
		return token;
	}

	public synchronized void logOut() {
		token = null;
	}
}
