package com.talnevel.realworld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.yozio.android.Yozio;

/**
 * Simple splash activity that shows some image and is displayed for 3 seconds
 *
 */
public class SplashActivity extends Activity
{

	// Splash screen timer
	private final int SPLASH_DISPLAY_LENGTH = 3000;
	private final Handler handler = new Handler();

	/**
	 * After SPLASH_DISPLAY_LENGTH ms, opens StoryLineActivity. Finishing keeps the splash out of
	 * the back stack, so Back does not return here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        
		// Yozio
		Yozio.initialize(this);
		
		// Very simple splash screen
		setContentView(R.layout.splash_screen);
        

		/* New Handler to start the next screen
		* and close this Splash-Screen after some seconds.*/
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				goToNextScreen();

				// Close this splash screen
				finish();
				
			}
		}, SPLASH_DISPLAY_LENGTH);
	}

	/**
	 * Leaving the splash (Back) before the delay ends opens no next screen.
	 */
	@Override
	protected void onDestroy()
	{
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void goToNextScreen()
	{
		Intent mainIntent = new Intent(SplashActivity.this, StoryLineActivity.class);
		startActivity(mainIntent);
		
	}
	
}
