/*
 * Activity base that tracks lifecycle flags for subclasses: isPaused is true between onPause and
 * the next onResume, and firstStart is true from onCreate until the first onPause.
 */
package com.talnevel.realworld;

import android.app.Activity;
import android.os.Bundle;

public class AbstractBaseActivity extends Activity
{

	protected boolean isPaused = false;

	protected boolean firstStart;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		isPaused = false;
		firstStart = true;
	}

	public void onResume()
	{
		isPaused = false;
		super.onResume();
	}

	public void onPause()
	{
		isPaused = true;
		firstStart = false;
		super.onPause();
	}

	public void onDestroy()
	{
		super.onDestroy();
	}
}
