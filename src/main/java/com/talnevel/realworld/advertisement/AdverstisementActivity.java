package com.talnevel.realworld.advertisement;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.talnevel.realworld.R;
import com.talnevel.realworld.SingletonData;

public class AdverstisementActivity extends Activity {
	AdInfoNode adInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertisement);

		//Close Ad
		ImageButton closeBtn = (ImageButton) findViewById(R.id.ibCloseDialog);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//Config Ad Image
		ImageView ivAd = (ImageView) findViewById(R.id.ivAdImage);
		ivAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openWebsite();
			}
		});

		// adManager must already exist on SingletonData before this activity starts.
		adInfo = SingletonData.adManager.getAdInfo();
		// Looks up the drawable by name; getIdentifier returns 0 when no such resource exists.
		int resID = getResources().getIdentifier(adInfo.ImageFileName, "drawable", getPackageName());
		ivAd.setImageResource(resID);
		
		// A recreation (for example on rotation) shows the same ad: it is logged once
		if (savedInstanceState == null)
			SingletonData.adManager.logEventAdShown(adInfo);
	}

	private void openWebsite() {
		String url=adInfo.URL;
		// Uri.parse keeps a scheme-less URL without a scheme, so ACTION_VIEW could not route it to
		// a browser.
		if (!url.startsWith("http://") && !url.startsWith("https://"))
			url = "http://" + url;
		SingletonData.adManager.logEventAdClicked(adInfo);

		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browserIntent);
	}
	
	/**
	 * Fires whether the ad was closed by the button, the back key or the system, so the listener
	 * always hears of it; not when the screen is only recreated, for example on rotation.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!isChangingConfigurations())
			SingletonData.adManager.handleAdClosed();
	}
}
