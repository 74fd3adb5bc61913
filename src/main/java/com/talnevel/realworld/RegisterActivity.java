/*
 * Drives sign-up: the player types an avatar name, picks a side, steps through avatar pictures of
 * that side, then registers either with email and password or through Facebook login. Both paths
 * end in CreateUserTask, which creates the account off the main thread and then saves the
 * credentials and profile. On success it may send a referral push and opens MainActivity as a
 * fresh task. The avatar picker shares avatarIndex and currentTeam between the spinner listener,
 * the arrow buttons and the task that reads the chosen look.
 */
package com.talnevel.realworld;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.talnevel.realworld.controller.BloodLineController;
import com.talnevel.realworld.model.AvatarCommons;
import com.talnevel.realworld.model.ButtonCustom;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.util.CharactersConstants.AvatarClass;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;
import com.yozio.android.Yozio;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends FBBaseActivity implements View.OnClickListener{
	private static final String TAG = "RegisterActivity"; 
	ImageView ivAvatar;
	Spinner sSide;
	ButtonCustom bNext;
	EditText etEmail;
	EditText etPass;
	EditText etAvatarName;
	EditText etReferralCode;
	/**
	 * Created in initVar and fed by onActivityResult, so the Facebook login result reaches the
	 * callback registered on the login button.
	 */
	CallbackManager callbackManager;
	
	/**
	 * Holds the registration controls; it is shown only after bNext finds a non-empty avatar name.
	 */
	RelativeLayout rlRightSide;
	
	/**
	 * Index into MyApplication.avatarCommons_m of the avatar on screen; its lookId is what gets
	 * registered.
	 */
	private int avatarIndex = 0;
	/**
	 * Side whose avatars the arrows step through; spinner position 0 maps to TECH and any other
	 * position to MAG.
	 */
	private AvatarClass currentTeam;
	
	private SharedPrefs sharedPrefs;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.register_activity);
        
        sharedPrefs = new SharedPrefs(this);
        
        // These defaults must be set before initVar, which shows the thumbnail at avatarIndex
        // straight away.
        currentTeam = AvatarClass.TECH;
        avatarIndex = 0;

        
        initVar();
    }
    
    

    /**
     * FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK drops this screen from the back stack, so Back from
     * MainActivity does not return to registration.
     */
    private void startMapsActivity() {
    	Services.registerWithApp42ForPush(this);
    	Intent intent = new Intent(this, MainActivity.class);
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
    }
    
    private void initVar(){
    	LoginButton authButton = (LoginButton) findViewById(R.id.authButton);
		authButton.setReadPermissions(Arrays.asList("user_friends"));
		callbackManager = CallbackManager.Factory.create();
		authButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				// Facebook sign-up still needs an avatar name. Without one the session is logged
				// out again, so a later press of the button starts a clean login.
				String userAvatarName = etAvatarName.getText().toString();
				if (userAvatarName.length()==0){
					Toast.makeText(RegisterActivity.this, "Please enter your Avatar Name", Toast.LENGTH_SHORT).show();
					LoginManager.getInstance().logOut(); //Logout the facebook.
				}else{
					handleFbLogInSuccess(loginResult.getAccessToken());
				}
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onError(FacebookException exception) {
				// Cancel is silent; only an error is shown to the user.
				Toast.makeText(RegisterActivity.this, "Login failed, error: " + exception.getMessage(), Toast.LENGTH_LONG).show();
			}
		});
    	
    	etEmail = (EditText)findViewById(R.id.etEmailAddr);
    	etPass = (EditText)findViewById(R.id.etPass);
    	etAvatarName = (EditText) findViewById(R.id.etAvatarName);
    	etReferralCode = (EditText) findViewById(R.id.etReferralCode);
    	
    	// Part of deeplinking: prefill the referral code from install or deeplink metadata
    	boolean foundReferrer = false;
    	HashMap<String,Object> hmMeta = Yozio.getInstallMetaDataAsHash(this);
    	if (hmMeta!=null){
    		String referrer = (String) hmMeta.get(
    				Constants.META_REFERRER);
    		if (referrer!=null && referrer.length()>0){
    			etReferralCode.setText(referrer);
    			foundReferrer = true;
    		}
    		Util.logToast(this, TAG, "hmMeta1 " + hmMeta.toString(), Toast.LENGTH_LONG);
    	}
    	hmMeta = Yozio.getLastDeeplinkMetaDataAsHash(this);
    	if (hmMeta!=null){
    		if (!foundReferrer){
	    		String referrer = (String) hmMeta.get(
	    				Constants.META_REFERRER);
	    		if (referrer!=null && referrer.length()>0){
	    			etReferralCode.setText(referrer);
	    		}
    		}
    		Util.logToast(this, TAG, "hmMeta2 " + hmMeta.toString(), Toast.LENGTH_LONG);
    	}
    	

    	
    	ButtonCustom bRegister =(ButtonCustom)findViewById(R.id.bRegister);
    	bRegister.setOnClickListener(this);

    	ImageButton bBackImage = (ImageButton) findViewById(R.id.bBack);
    	bBackImage.setOnClickListener(this);
    	ImageButton bForeImage = (ImageButton) findViewById(R.id.bFore);
    	bForeImage.setOnClickListener(this);

    	ivAvatar = (ImageView) findViewById(R.id.ivAvatar);
    	// Shows avatar 0, which assumes avatarCommons_m is non-empty.
    	ivAvatar.setImageResource(MyApplication.avatarCommons_m.get(avatarIndex).login_thumb);
    	
    	sSide = (Spinner) findViewById(R.id.sSide);
    	// Spinner Drop down elements
    	ArrayAdapter<CharSequence> dataAdapter = ArrayAdapter.createFromResource(this, R.array.login_side,
    			android.R.layout.simple_spinner_item);
    	sSide.setPrompt("Side");  
    	// Drop down layout style - list view with radio button
    	dataAdapter
    			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	// attaching data adapter to spinner
    	sSide.setAdapter(dataAdapter);    	
    	sSide.setSelection(0);
    	
    	sSide.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking a side resets the picture to the first avatar of that side, searching
				// forward from index 0.
				if (position == 0){
					currentTeam = AvatarClass.TECH;
				} else{
					currentTeam = AvatarClass.MAG;
				}
				// Index 0 itself is checked last: with teams [TECH, MAG, TECH], TECH gives index
				// 2, not 0.
				avatarIndex = getFirstAvatarByTeamAfterIndex(currentTeam, 0);
		    	ivAvatar.setImageResource(MyApplication.avatarCommons_m.get(avatarIndex).login_thumb);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
    		
    	});
    	

    	bNext = (ButtonCustom)findViewById(R.id.bNext);
    	bNext.setOnClickListener(this);
    	
    	rlRightSide = (RelativeLayout) findViewById (R.id.rlRightSide);
    }
    
    
    
    /**
     * Walks forward from i, wrapping from the end to 0, and returns the first index whose avatar
     * is on team. Index i itself is tested last, so when i is the only match the result is i. The
     * loop leaves only through the break, because j always stays inside 0..size-1. Example with
     * teams [TECH, MAG, TECH, MAG], TECH and i=2: j=3 is MAG, j=4 wraps to 0, which is TECH, so
     * the result is 0.
     */
    private int getFirstAvatarByTeamAfterIndex(AvatarClass team, int i){
    	int j = i;
    	int size = MyApplication.avatarCommons_m.size();
    	
    	while (j < size){
    		j = j+1;
    		if (j >= size){				//roll over
    			j = 0;
    		}
    		
    		AvatarCommons ac = MyApplication.avatarCommons_m.get(j);
			if (ac.team == team){
				break;
		    }    		
    	}
    	return j;
    }
    
    /**
     * Mirror of the forward search: steps back from i, wrapping from -1 to size-1. Example with
     * teams [TECH, MAG, TECH, MAG], TECH and i=0: j=-1 wraps to 3 (MAG), then j=2 is TECH, so the
     * result is 2.
     */
    private int getFirstAvatarByTeamBeforeIndex(AvatarClass team, int i){
    	int j = i;
    	int size = MyApplication.avatarCommons_m.size();
    	
    	while (j >= 0){
    		j = j-1;
    		if (j < 0){				//roll over
    			j = size-1;
    		}
    		
    		AvatarCommons ac = MyApplication.avatarCommons_m.get(j);
			if (ac.team == team){
				break;
		    }    		
    	}
    	return j;
    }
    
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the FacebookCallback in initVar would never see the login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.authButton:
			Util.logToast(this, TAG, "Authbutton clicked", Toast.LENGTH_SHORT);
			break;
		case R.id.bRegister:
			RegisterUserUsingInfo();
			break;
		case R.id.bBack:
			avatarIndex = getFirstAvatarByTeamBeforeIndex(currentTeam, avatarIndex);
	    	ivAvatar.setImageResource(MyApplication.avatarCommons_m.get(avatarIndex).login_thumb);
			break;
		case R.id.bFore:
			avatarIndex = getFirstAvatarByTeamAfterIndex(currentTeam, avatarIndex);
	    	ivAvatar.setImageResource(MyApplication.avatarCommons_m.get(avatarIndex).login_thumb);
			break;
		case R.id.bNext:
	    	String userAvatarName = etAvatarName.getText().toString();
	    	if (userAvatarName.length()==0){
	    		Toast.makeText(RegisterActivity.this, "Please enter your Avatar Name", Toast.LENGTH_SHORT).show();
	    	}else{
		    	// Once an avatar name exists, the Next button gives way to the email, password and
		    	// Facebook controls.
		    	bNext.setVisibility(RelativeLayout.INVISIBLE);
		    	rlRightSide.setVisibility(RelativeLayout.VISIBLE);
	    	}
			
	    	break;
		}
	}
	/**
	 * Checks email, then password, then avatar name, and toasts only the first empty one. Input is
	 * not trimmed, so whitespace passes.
	 */
	private boolean validateEnteredInfo(){
		boolean ret = false;
    	String email = etEmail.getText().toString();
    	String pass = etPass.getText().toString();
    	String userAvatarName = etAvatarName.getText().toString();
    	
    	if (email.length()==0)
    		Toast.makeText(RegisterActivity.this, "Please enter your Email", Toast.LENGTH_SHORT).show();
		else if (pass.length()==0)
			Toast.makeText(RegisterActivity.this, "Please enter your Password", Toast.LENGTH_SHORT).show();
		else if (userAvatarName.length()==0)
			Toast.makeText(RegisterActivity.this, "Please enter your Avatar Name", Toast.LENGTH_SHORT).show();
		else
			ret = true;
		return ret;
	}
    private void RegisterUserUsingInfo(){
    	if (validateEnteredInfo()){
	    	boolean bHuman = true;
	    	// Spinner position 0 is the human side, matching the TECH mapping in the spinner
	    	// listener.
	    	if (sSide.getSelectedItemPosition() == 0)
	    	{
	    		bHuman = true;
	    	}
	    	else{
	    		bHuman = false;
	    	}
	    	String email = etEmail.getText().toString();
	    	String pass = etPass.getText().toString();
	    	String userAvatarName = etAvatarName.getText().toString();
	    	// fbId is null on this path; onPostExecute uses that to keep the typed email as the
	    	// account address.
	    	new CreateUserTask(email, pass, userAvatarName, bHuman, MyApplication.avatarCommons_m.get(avatarIndex).lookId, null, etReferralCode.getText().toString()).execute();
    	}
    }    
    
    /**
     * Asks the Graph API for the user's id, first_name and last_name, but only the id is used. The
     * account is then created with empty email and password, and the Facebook id identifies it.
     */
    private void handleFbLogInSuccess(AccessToken accesstoken){
    	GraphRequest request = GraphRequest.newMeRequest(
 			  accesstoken, new GraphRequest.GraphJSONObjectCallback()
 			  {
 			    @Override
 			    public void onCompleted(JSONObject object, GraphResponse response)
 			    {
 			    	
 			    	String email = "";
 			    	String pass = "";
 			    	// The avatar name is read when the response arrives, not when login began.
 			    	String userAvatarName = etAvatarName.getText().toString();
 			    	
 			    	// A failed request, for example with no network, answers no object
 			    	if (object == null) {
 			    		Toast.makeText(RegisterActivity.this, "Login failed, please try again", Toast.LENGTH_LONG).show();
 			    		return;
 			    	}
 			    	try {
 			            // A response without an "id" key throws JSONException, which is only
 			            // logged, so no account is created and the user gets no message.
 			            String fbUserId = (String) object.get("id");
 			          Util.logToast(RegisterActivity.this, TAG, "User Id " + fbUserId, Toast.LENGTH_LONG);
 			    	boolean bHuman = true;
 			    	if (sSide.getSelectedItemPosition() == 0)
 			    		bHuman = true;
 			    	else
 			    		bHuman = false;
 			           new CreateUserTask(email, pass, userAvatarName, bHuman,MyApplication.avatarCommons_m.get(avatarIndex).lookId, fbUserId, etReferralCode.getText().toString()).execute();
 			       }
 			       catch(JSONException e) {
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
     * Runs createUser in the background and finishes registration on the UI thread. Any exception
     * becomes errMsg, and a non-null errMsg is the only failure signal onPostExecute checks.
     */
    private class CreateUserTask extends AsyncTask<Void, Void, Void>
    {
    	String email, pass, avatarName, fbId;
    	int avatarLook;
    	boolean human = true;
    	String errMsg = null;
    	ProgressDialog pDialog = null;

    	String referralCode;
    	
    	public CreateUserTask(String email, String pass, String avatarName, boolean human, int avatarLook, String fbId, String referralCode)
    	{
    		this.email = email;
    		this.pass = pass;
    		this.avatarName = avatarName;
    		this.fbId = fbId;
    		this.human = human;
    		this.avatarLook = avatarLook;
    		this.referralCode = referralCode;
    	}
    	
    	@Override
    	protected void onPreExecute() {
    		// Indeterminate progress dialog; it is dismissed first thing in onPostExecute, on
    		// success and on failure alike.
    		pDialog = ProgressDialog.show(RegisterActivity.this, "Please wait..", "working..", true);
    	}
    	
		@Override
		protected Void doInBackground(Void... params) {
			try
			{
				serviceHelper.createUser(email, pass, avatarName, fbId, false);
			}
			catch(Exception e)
			{
				// Falls back to toString when the exception has no message, so a failure always
				// leaves errMsg non-null.
				errMsg = e.getMessage() != null ? e.getMessage() : e.toString();
				e.printStackTrace();
			}
			return null;
		}
		
    	@Override
    	protected void onPostExecute(Void result) {
    		pDialog.dismiss();
    		if (errMsg == null)
    		{
    			// Services.userName and Services.pass are read after createUser has run; the
    			// referral push below also takes Services.userName.
    			sharedPrefs.setUserId(Services.userName);
    			sharedPrefs.setPass(Services.pass);
    			String emailId = "";
    			// Email sign-up keeps the typed address; Facebook sign-up builds an address from
    			// the Facebook id with a fixed domain.
    			if (fbId == null || fbId.length()==0){
    				emailId = email;
    			}else{
    				emailId = fbId + "@studio-mail.example";
    			}
    			profProcessor_m.setAccountInfo(emailId, avatarName);
    			// The side and the chosen look are saved, with 0 for the middle argument.
    			profProcessor_m.setAvatarInfo(human, 0, avatarLook);
    			// Blood Line push for the referral
    			if (referralCode!=null && !referralCode.isEmpty()){
    				BloodLineController.confirmReferralByPush(RegisterActivity.this, referralCode, Services.userName, avatarName);
    			}
    			startMapsActivity();
    		}
    		else
    			Toast.makeText(RegisterActivity.this, errMsg, Toast.LENGTH_LONG).show();
    	}
    }

}
