/*
 * Decides on launch whether a login is needed. A stored user id sets the Services credentials and
 * goes straight on to MainActivity without ever inflating this layout. Otherwise both the e-mail
 * form and the Facebook button end in a LoginTask, which checks the account off the main thread.
 * When the account is found, it stores the Services credentials in SharedPrefs and opens the map
 * with a cleared task. Facebook results reach the callback registered in initVar only because
 * onActivityResult forwards them to callbackManager.
 */
package com.talnevel.realworld;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.shephertz.Services;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen after the story. A player with a stored user id goes straight on to the map;
 * others log in by e-mail or Facebook, or go on to RegisterActivity.
 */
public class LoginRegisterActivity extends FBBaseActivity implements View.OnClickListener {
	private static final String TAG = "LoginRegisterActivity";
	EditText etEmail;
	EditText etPass;
	CallbackManager callbackManager;

	private SharedPrefs sharedPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialised before any other Facebook call made by this screen.
		FacebookSdk.sdkInitialize(getApplicationContext());
		sharedPrefs = new SharedPrefs(this);

		String userId = sharedPrefs.getUserId();
		if (userId.length() != 0) {
			Services.setUserName(this, userId, sharedPrefs.getUserPass());
			startMapsActivity();
			// Returning here skips setContentView and initVar, so none of the views or
			// callbackManager exist.
			return;
		}

		setContentView(R.layout.activity_login_register);
		initVar();
	}

	private void startMapsActivity() {
		// Push registration happens on every path into the map.
		Services.registerWithApp42ForPush(this);
		Intent intent = new Intent(this, MainActivity.class);
		// With CLEAR_TASK and finish, Back from the map does not return to this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	private void initVar() {
		LoginButton authButton = (LoginButton) findViewById(R.id.authButton);
		authButton.setReadPermissions(Arrays.asList("user_friends"));
		// Must exist before registerCallback; onActivityResult feeds it the login result.
		callbackManager = CallbackManager.Factory.create();
		authButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				handleFbLogInSuccess(loginResult.getAccessToken());
			}

			// A cancelled login leaves the player on this screen without a message.
			@Override
			public void onCancel() {
			}

			@Override
			public void onError(FacebookException exception) {
				Toast.makeText(LoginRegisterActivity.this, "Login failed, error: " + exception.getMessage(), Toast.LENGTH_LONG).show();
			}
		});

		etEmail = (EditText) findViewById(R.id.etEmailAddr);
		etPass = (EditText) findViewById(R.id.etPass);
		findViewById(R.id.bLogin).setOnClickListener(this);
		findViewById(R.id.bRegister).setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bLogin:
			String email = etEmail.getText().toString();
			String pass = etPass.getText().toString();
			// An empty field stops with a toast; with both fields filled, a LoginTask runs with
			// fbId null, taking the e-mail path.
			if (email.length() == 0)
				Toast.makeText(this, "Please enter your Email", Toast.LENGTH_SHORT).show();
			else if (pass.length() == 0)
				Toast.makeText(this, "Please enter your Password", Toast.LENGTH_SHORT).show();
			else
				new LoginTask(email, pass, null).execute();
			break;
		case R.id.bRegister:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		}
	}

	private void handleFbLogInSuccess(AccessToken accesstoken) {
		GraphRequest request = GraphRequest.newMeRequest(accesstoken, new GraphRequest.GraphJSONObjectCallback() {
			@Override
			public void onCompleted(JSONObject object, GraphResponse response) {
				if (object == null) {
					Toast.makeText(LoginRegisterActivity.this, "Login failed, please try again", Toast.LENGTH_LONG).show();
					return;
				}
				try {
					// Only the Facebook id is used, and the other requested fields are not read;
					// e-mail and password stay null.
					new LoginTask(null, null, (String) object.get("id")).execute();
				} catch (JSONException e) {
					// A missing id is only logged, so the player sees nothing happen.
					Log.i(TAG, e.toString());
				}
			}
		});
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id,first_name,last_name");
		request.setParameters(parameters);
		request.executeAsync();
	}

	/**
	 * Looks the account up on App42: by Facebook id when fbId is given, else by e-mail and password.
	 */
	private class LoginTask extends AsyncTask<Void, Void, Boolean> {
		String email, pass, fbId;
		ProgressDialog pDialog = null;

		public LoginTask(String email, String pass, String fbId) {
			this.email = email;
			this.pass = pass;
			this.fbId = fbId;
		}

		@Override
		protected void onPreExecute() {
			// Shown on the main thread before doInBackground; onPostExecute dismisses it on either
			// result.
			pDialog = ProgressDialog.show(LoginRegisterActivity.this, "Please wait..", "working..", true);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// A non-null fbId always selects the Facebook lookup, whatever email and pass hold.
			if (fbId != null)
				return serviceHelper.isFbLinked(profProcessor_m, fbId);
			return serviceHelper.isUserRegistered(profProcessor_m, email, pass);
		}

		@Override
		protected void onPostExecute(Boolean found) {
			pDialog.dismiss();
			if (found) {
				// Stores what Services holds rather than the typed fields, so the Facebook path
				// also leaves a user id that the next onCreate finds.
				sharedPrefs.setUserId(Services.userName);
				sharedPrefs.setPass(Services.pass);
				startMapsActivity();
			} else if (fbId != null) {
				Toast.makeText(LoginRegisterActivity.this, "No account is linked to this Facebook user", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(LoginRegisterActivity.this, "Wrong Email or Password", Toast.LENGTH_LONG).show();
			}
		}
	}
}
