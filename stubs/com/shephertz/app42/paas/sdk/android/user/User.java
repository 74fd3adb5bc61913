// Stand-in for the App42 SDK's User, with its inner Profile (a new Profile attaches itself to its User).
package com.shephertz.app42.paas.sdk.android.user;

public class User {
	final String userName;
	final String password;
	String email;
	Profile profile;

	User(String userName, String password, String email) {
		this.userName = userName;
		this.password = password;
		this.email = email;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public Profile getProfile() {
		return profile;
	}

	/** A copy that shares no state with this user. */
	User copy() {
		User u = new User(userName, password, email);
		if (profile != null) {
			u.new Profile().copyFrom(profile);
		}
		return u;
	}

	public class Profile {
		String firstName;
		String lastName;

		public Profile() {
			profile = this;
		}

		void copyFrom(Profile p) {
			firstName = p.firstName;
			lastName = p.lastName;
		}

		public String getFirstName() {
			return firstName;
		}

		public void setFirstName(String firstName) {
			this.firstName = firstName;
		}

		public void setLastName(String lastName) {
			this.lastName = lastName;
		}
	}
}
