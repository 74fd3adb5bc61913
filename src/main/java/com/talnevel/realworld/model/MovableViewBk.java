/*
 * An ImageView that shows a frame animation, tinted with a translucent light-blue color filter
 * while it is held still. The resource-id constructor loads the frames and calls init to tint and
 * stop them. finalize removes the tint, clears inMotion and starts playback.
 * setAnimationDrawableResId swaps the frames and decides from inMotion whether to start them.
 */
package com.talnevel.realworld.model;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talnevel.realworld.R;

public class MovableViewBk extends ImageView
{
	/**
	 * Starts true, and only finalize sets it to false. setAnimationDrawableResId reads it through
	 * isInMotion.
	 */
	boolean inMotion = true;
	
	public MovableViewBk(Context context) 
	{
		super(context);
		setColorFilter(getContext().getResources().getColor(R.color.light_blue_transparent)); 
	}
	
	public MovableViewBk(Context context, int animDrawableResId) 
	{
		super(context);	
		setImageResource(animDrawableResId);
		init();
	}
	
	public void setAnimationDrawableResId(int animDrawableResId)
	{
		// Assumes the current image is an AnimationDrawable. The old animation is stopped before
		// replacement, and the new frames start only while inMotion is false.
		AnimationDrawable anim = (AnimationDrawable) this.getDrawable();
		if (anim != null)
		{
			anim.stop();
		}
		
		setImageResource(animDrawableResId);
		if (!isInMotion())
		{
			AnimationDrawable animation = (AnimationDrawable) this.getDrawable();
			animation.start();
		}
	}
	
	public MovableViewBk(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setColorFilter(getContext().getResources().getColor(R.color.light_blue_transparent)); 
	}

	public MovableViewBk(Context context, AttributeSet attrs) {
		super(context, attrs);
		setColorFilter(getContext().getResources().getColor(R.color.light_blue_transparent)); 
	}
	
	public boolean isInMotion()
	{
		return this.inMotion;
	}
	
	@Override
	public void finalize()
	{
		inMotion = false;
		clearColorFilter();
		// The cast requires an AnimationDrawable to be set, as the resource-id constructor does.
		AnimationDrawable anim = (AnimationDrawable) this.getDrawable();
		anim.start();
	}
	
	public void init()
	{
		setColorFilter(this.getResources().getColor(R.color.light_blue_transparent)); 
		AnimationDrawable anim = (AnimationDrawable) this.getDrawable();
		anim.stop();
	}
	
	/**
	 * Fills both hit rectangles in parent coordinates and returns true when they share any area.
	 */
	public boolean isOverLap(MovableView view)
	{
		Rect rect1 = new Rect();
		Rect rect2 = new Rect();
		
		view.getHitRect(rect2);
		this.getHitRect(rect1);
		
		return Rect.intersects(rect1, rect2);
	}

}
