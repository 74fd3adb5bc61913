/*
 * Creates and finds App42 user accounts and keeps the current credentials in the static
 * Services.userName and Services.pass, which the storage code reads. Facebook-linked accounts are
 * identified by an email built from the fbId plus a fixed domain. createUser, linkUserIdToFb and
 * isFbLinked all build that same email, so changing its form in one place stops the others from
 * finding the account. Failed creation resets both fields to empty strings, which linkUserIdToFb
 * and addMyLocation treat as no user.
 */
package com.talnevel.realworld.shephertz;

import android.content.Context;

import com.talnevel.realworld.ProfileProcessor;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.RandomString;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.user.User;
import com.shephertz.app42.paas.sdk.android.user.UserService;

public class UserServiceHelper {

	UserService userService;

	public UserServiceHelper(Context ctx) {
		userService = Services.getInstance(ctx).getUserService();
	}

	/**
	 * 
	 * @param email
	 * @param pass
	 * @param avatarname
	 * @param fbId
	 * @param callBack
	 * 
	 *            If fbId is non null, email and pass is ignored. The email of
	 *            the created user is the fbId with a fixed domain appended.
	 *            RandomString is used to generate USER_NAME and Password of the
	 *            user.
	 */
	public void createUser(String email, String pass, final String avatarname,
			String fbId, boolean callBack) {
		// The user name is always random, of Constants.USER_ID_CHAR_LENGTH characters. It is
		// written to Services before the server call and stays there until creation fails.
		RandomString randomString = new RandomString();
		Services.userName = randomString.genRandomString(Constants.USER_ID_CHAR_LENGTH);
		Services.pass = pass;

		if (fbId != null && fbId.length() !=0) {
			email = fbId + "@games.example";
			// For a Facebook sign-up the passed email and password are both replaced, and the
			// password becomes random.
			Services.pass = randomString.genRandomString(Constants.PASS_CHAR_LENGTH);
		}
		// With callBack false the calls block and errors propagate to the caller; with true this
		// method returns at once and the result arrives in the callbacks.
		if (callBack == false) {
			User user;
			try {
				user = userService.createUser(Services.userName, Services.pass,
						email);
			} catch (RuntimeException e) {
				Services.userName = "";
				Services.pass = "";
				throw e;
			}
			User.Profile profile = user.new Profile();
			profile.setFirstName(avatarname);
			userService.createOrUpdateProfile(user);
		} else {
			userService.createUser(Services.userName, Services.pass, email,
					new App42CallBack() {
						// The profile update is chained inside the success callback because it
						// needs the created User.
						public void onSuccess(Object response) {

							User user = (User) response;
							User.Profile profile = user.new Profile();
							profile.setFirstName(avatarname);
							userService.createOrUpdateProfile(user,
									new App42CallBack() {

										@Override
										public void onSuccess(Object response) {
											User user = (User) response;
											if (Constants.DEBUG) {
												System.out
														.println("userName/ID is "
																+ user.getUserName());
												System.out
														.println("AvatarName is "
																+ user.getProfile()
																		.getFirstName());
											}

										}

										@Override
										public void onException(Exception ex) {
											if (Constants.DEBUG) {
												System.out
														.println("Exception Message"
																+ ex.getMessage());
											}

										}

									});

						}

						public void onException(Exception ex) {
							// The async failure clears the same fields, but only when the callback
							// runs. Callers that read Services right after this method returns may
							// still see the generated name.
							Services.userName = "";
							Services.pass = "";
							if (Constants.DEBUG) {
								System.out.println("Exception Message"
										+ ex.getMessage());
							}

						}
					});
		}
	}

	/**
	 * 
	 * @param firstName
	 * @param lastName
	 * @param fbId
	 * @return If it return false, it means that fbId was not sent from fb or
	 *         no user name is set yet
	 */
	public boolean linkUserIdToFb(String firstName, String lastName, String fbId) {

		// Needs a created account first. The update turns the account's email into the Facebook
		// form so isFbLinked can later find it.
		if (fbId == null || fbId.length() ==0 || Services.userName.length() ==0) {
			return false;
		}
		String email = fbId + "@games.example";
		User user = userService.updateEmail(Services.userName, email);
		User.Profile profile = user.new Profile();
		profile.setFirstName(firstName);
		profile.setLastName(lastName);
		userService.createOrUpdateProfile(user);
		return true;
	}

	/**
	 * 
	 * 
	 * @param processor
	 * @param fbId
	 * @return true indicates that a user for the fbId was found;
	 *         Services.userName and Services.pass are also updated
	 */
	public boolean isFbLinked(ProfileProcessor processor, String fbId) {
		String email = fbId + "@games.example";
		User user = null;
		try {
			// Any exception from the lookup is swallowed and treated as not linked.
			user = userService.getUserByEmailId(email);
		} catch (Exception e) {
		}
		if (user == null) {
			return false;
		} else {
			// Credentials are taken from the stored user, so the random password set by createUser
			// is restored here.
			Services.userName = user.getUserName();
			Services.pass = user.getPassword();
			processor.setAccountInfo(email, user.getProfile().getFirstName());
			return true;
		}
	}

	/**
	 * 
	 * @param processor
	 * @param email
	 * @param pass
	 * @return true if userregistered, also sets the UserName and password in
	 *         Services.
	 */
	public boolean isUserRegistered(ProfileProcessor processor, String email,
			String pass) {
		User user;
		try {
			user = userService.getUserByEmailId(email);
			if (user == null) {
				return false;
			}
			// An exception from authenticate, such as for a wrong password, makes the method
			// return false. Services is updated only after authentication succeeds, keeping the
			// password as given.
			userService.authenticate(
					user.getUserName(), pass);
		} catch (Exception e) {
			return false;
		}
		Services.userName = user.getUserName();
		Services.pass = pass;
		processor.setAccountInfo(email, user.getProfile().getFirstName());
		return true;
	}

}
