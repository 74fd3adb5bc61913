/*
 * Shows an intro slideshow until it has been finished or skipped once. Each slide pairs a
 * string-array text with an image loaded from the expansion file, and a Handler moves to the next
 * slide after Constants.STORY_TIME. onCreate builds the slide list, onResume restarts from the
 * first slide unless a preference marks the story done, and onPause cancels the pending step.
 * Tapping the image advances at once, while skipping or passing the last slide marks the story
 * done and opens LoginRegisterActivity.
 */
package com.talnevel.realworld;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;

public class StoryLineActivity extends AbstractBaseActivity implements
		OnClickListener {

	TextView tvStoryText;
	ImageView ivStoryImage;
	Handler mHandler;
	MyApplication myApplication;
	SharedPrefs shared;

	class StoryInfo {
		String imageFileName;
		String text;
	}

	ArrayList<StoryInfo> storyInfo_arr = new ArrayList<StoryInfo>();
	int currentStoryIndex;

	@Override
	public void onResume() {
		super.onResume();
		// close activity if story line complete
		if (shared.getStoryLineStatus()) {
			closeThisActivity();
		} else {
			startStory();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// With the pending step removed, a hidden activity stops advancing; onResume then starts
		// again from slide 0.
		mHandler.removeCallbacks(storyMover);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storyline);
		shared = new SharedPrefs(this);
		myApplication = (MyApplication) getApplication();
		mHandler = new Handler();
		initVar();
		loadStoryInfo();
	}

	private void initVar() {
		tvStoryText = (TextView) findViewById(R.id.tvStoryText);
		ivStoryImage = (ImageView) findViewById(R.id.ivStoryImage);
		ivStoryImage.setOnClickListener(this);

		Button bSkip = (Button) findViewById(R.id.bSkip);
		bSkip.setOnClickListener(this);
	}

	private void loadStoryInfo() {
		// initialize story
		String[] texts = getResources().getStringArray(R.array.story_text);
		String[] images = getResources().getStringArray(R.array.story_images);
		// Images are read at the same index as texts, so story_images needs at least as many
		// entries as story_text.
		for (int i = 0; i < texts.length; i++) {
			StoryInfo info = new StoryInfo();
			info.imageFileName = images[i].trim();
			info.text = texts[i];
			storyInfo_arr.add(info);
		}
	}

	private void startStory() {
		currentStoryIndex = 0;
		setStoryCurrentIndex();
	}

	private void setStoryCurrentIndex() {
		// get current story entry by index
		StoryInfo storyInfo = storyInfo_arr.get(currentStoryIndex);
		Bitmap bmp = myApplication.getBitmapStreamOfExpansionFile(storyInfo.imageFileName);
		ivStoryImage.setImageBitmap(bmp);
		tvStoryText.setText(storyInfo.text);


		// Each slide schedules the next, forming one chain that onPause and onClick can cancel.
		mHandler.postDelayed(storyMover, Constants.STORY_TIME);
	}

	Runnable storyMover = new Runnable() {

		@Override
		public void run() {
			currentStoryIndex++;
			// Past the last slide the story ends here, before get would throw for an out-of-range
			// index.
			if (currentStoryIndex >= storyInfo_arr.size()) {
				handleStoryDone();
				return;
			} else {
				setStoryCurrentIndex();
			}

		}
	};

	private void handleStoryDone() {
		shared.setStoryLineStatus(true);
		closeThisActivity();
	}

	private void closeThisActivity() {
		Intent intent = new Intent(StoryLineActivity.this,
				LoginRegisterActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivStoryImage:
			// Removing the pending step before posting keeps two steps from being queued, which
			// would skip a slide.
			mHandler.removeCallbacks(storyMover);
			mHandler.post(storyMover);
			break;

		case R.id.bSkip:
			// Skipping sets the same done flag as finishing, so onResume will close the activity
			// on later launches.
			handleStoryDone();
			break;
		}

	}

}
