// Stand-in for the Facebook SDK's LoginButton: a click signs in the local identity and calls the callback's onSuccess.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {
	private FacebookCallback<LoginResult> callback;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getText().length() == 0)
			setText("Log in with Facebook");
	}

	public void setReadPermissions(List<String> permissions) {
	}

	public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	@Override
	public boolean performClick() {
		// onSuccess comes at once and never onCancel or onError; the SDK's button first runs a
		// login.
		if (callback != null)
			callback.onSuccess(new LoginResult(LoginManager.getInstance().logIn(getContext())));
		return super.performClick();
	}
}
