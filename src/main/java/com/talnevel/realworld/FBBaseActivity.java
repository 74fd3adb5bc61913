package com.talnevel.realworld;

import android.os.Bundle;

import com.talnevel.realworld.shephertz.UserServiceHelper;

/**
 * An abstract activity wrapper that provides commanly required components for
 * other activities.
 * So if need to access serviceHelper from the activities, they should extend
 * this activity.
 */
public abstract class FBBaseActivity extends BaseActivity {
	
	/**
	 * Created in onCreate from the application context; it is null until then.
	 */
	protected UserServiceHelper serviceHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		serviceHelper = new UserServiceHelper(getApplicationContext());
	}
	
	

}
