// Stand-in for the Facebook SDK's AccessToken: the sign-in of this device's own local identity.
package com.facebook;

public final class AccessToken {
	final String userId;

	public AccessToken(String userId) {
		this.userId = userId;
	}
}
