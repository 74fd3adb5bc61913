package com.talnevel.realworld.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.R;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

/**
 * TextView that draws a frame animation below its text. Animations start only while inMotion is
 * false.
 */
public class MovableView extends TextView {

	protected AnimationDrawable drawable;
	protected boolean inMotion;
	protected int currentAnimId = 0;
	protected MyApplication myApplication;

	public MovableView(Context context, AttributeSet attrs) {
		super(context, attrs);

		myApplication = (MyApplication) context.getApplicationContext();
		this.inMotion = true;
	}

	public MovableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		myApplication = (MyApplication) context.getApplicationContext();
		this.inMotion = true;
	}

	public MovableView(Context context, int animDrawableResId) {
		super(context);
		
		// getDrawableFromStringArrId needs myApplication, so every constructor sets it.
		myApplication = (MyApplication) context.getApplicationContext();
		this.inMotion = false;
		
		// txtTimer View design (building):
		setTextColor(0xFFFFFF00); // Yellow color
		setTextSize(18); // Size in scaled pixels
		setTypeface(getTypeface(), Typeface.BOLD_ITALIC); // Bold italic
		
		this.clearBuildingTimeText();
		setDrawable(animDrawableResId);
		// Stops the animation and leaves inMotion false.
		this.init(false);
	}
	
	public MovableView(Context context, AnimationDrawable animDrawable) {
		super(context);
		
		myApplication = (MyApplication) context.getApplicationContext();
		this.inMotion = true;
		
		// txtTimer View design (building):
		setTextColor(0xFF000000); // Black color
		
		this.clearBuildingTimeText();
		setDrawable(animDrawable);
		// init(false) overrides the true set above, so this view also ends not in motion.
		this.init(false);
	}
	
	public MovableView(Context context) {
		super(context);
		
		myApplication = (MyApplication) context.getApplicationContext();
		this.inMotion = true;
	}

	private void setDrawable(AnimationDrawable animDrawable) {
		this.drawable = animDrawable;
		// 0 means the animation did not come from a resource array.
		this.currentAnimId = 0;
		setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				drawable);
	}
	
	protected void setDrawable(int animDrawableResId) {
		this.drawable = getDrawableFromStringArrId(animDrawableResId);
		this.currentAnimId = animDrawableResId;
		setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				drawable);
	}

	/**
	 * Each array entry names a frame file read through MyApplication. All frames but the last use
	 * FRAMES_ANIM_DURATION.
	 */
	protected AnimationDrawable getDrawableFromStringArrId(int animDrawableResId) {
		// Get animation drawable, read all the frames of the animation 
		String[] filesFrames = getResources().getStringArray(animDrawableResId); 

		AnimationDrawable drawableTmp = new AnimationDrawable();
	
		Drawable frame;
		Bitmap bmp;
		int gapTime = Constants.FRAMES_ANIM_DURATION;
		
		drawableTmp.setOneShot(false); // Loop on the animation till this MovableView is killed.

		for(int i=0; i<filesFrames.length; i++)
		{
			String file = filesFrames[i];
			
			bmp = myApplication.getBitmapStreamOfExpansionFile(file);
			frame = new BitmapDrawable(getResources(), bmp);

			/* Wait between "last frame" and first frame to create impression of pause */
			if (i == filesFrames.length-1) {
				// nextInt(4) gives 0 to 3, so the last frame lasts 6 to 9 times SEC_MILLI before
				// the loop restarts.
				gapTime = (Util.random.nextInt(4) + 6) * Constants.CONVERSIONS.SEC_MILLI;
			}

			drawableTmp.addFrame(frame, gapTime);
		}
		
		return drawableTmp;
	}

	public void setAnimationId(int animDrawableResId) {
		// The old animation is stopped before it is replaced, so it does not keep running.
		if (this.drawable != null)
			this.drawable.stop();

		this.drawable = getDrawableFromStringArrId(animDrawableResId);
		this.currentAnimId = animDrawableResId;
		setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				this.drawable);

		if (!this.isInMotion())
			this.drawable.start(); // Start only once
	}
	
	public boolean isInMotion() {
		return this.inMotion;
	}

	@Override
	@SuppressLint("NewApi") 
	public void finalize() {
		// Needs drawable to be set, as clearFilter and init do.
		this.inMotion = false;
		this.clearFilter();
		this.drawable.start(); // Force first frame to be shown
	}

	public void clearFilter() {
		this.drawable.clearColorFilter();
	}
	
	/**
	 * Stops the current animation
	 * @param isFiltered Whether to tint the drawable; also becomes the "inMotion" state
	 */
	public void init(boolean isFiltered) {
		if (isFiltered == true)
			this.drawable.setColorFilter(
				getResources().getColor(
						R.color.light_blue_transparent),
					PorterDuff.Mode.SRC_ATOP);
		this.drawable.stop(); // Stops the animation of the graphics
		// A filtered view counts as in motion, so later animation changes will not start it.
		this.inMotion = isFiltered;
	}
	
	/**
	 * timeRemaining is in seconds.
	 */
	public void setBuildingTimeText(int timeRemaining) {
		setText(Util.getTimerTimeFromSec(timeRemaining));
	}

	public void clearBuildingTimeText() {
		setText("");
	}

	/**
	 * @param movable
	 *            The function will return true if the given param is overlapped with this MovableView
	 */
	public boolean isOverLap(MovableView movable) {
		Rect rect1 = new Rect();
		Rect rect2 = new Rect();

		movable.getHitRect(rect2);
		this.getHitRect(rect1);

		return Rect.intersects(rect1, rect2);
	}

	/**
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @return True if the given rect intersects the rect of the char
	 */
	public boolean isOverLap(int x, int y, int width, int height) {
		Rect rect1 = new Rect();
		this.getHitRect(rect1);

		// The rect spans (x, y) to (x+width, y+height) in parent coordinates. With 10, 20, 5, 5
		// that is (10,20)-(15,25). Rects that only share an edge do not count as overlapping.
		return rect1.intersects(x, y, x + width, y + height);
	}
	
	public int getCurrentAnimId() {
		return this.currentAnimId;
	}
}
