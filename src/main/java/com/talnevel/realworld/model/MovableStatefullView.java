package com.talnevel.realworld.model;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.LevelListDrawable;

/**
 * Shows one animation per state by using a LevelListDrawable. The level is the index in the
 * resource array.
 */
public class MovableStatefullView extends MovableView {

	LevelListDrawable levelDrawable;

	public MovableStatefullView(Context context) {
		super(context);

		this.inMotion = true;
	}

	public MovableStatefullView(Context context, int animDrawableResId) {
		super(context, animDrawableResId);
	}

	protected LevelListDrawable getLeveLDrawableFromStringArrId(int animDrawableResId) {
		Resources res = getResources();
		TypedArray typedArray = res.obtainTypedArray(animDrawableResId);
		AnimationDrawable oneLevel;

		final int count = typedArray.length();
		LevelListDrawable levelDrawableTmp = new LevelListDrawable();

		for (int i = 0; i < count; i++) {
			int id = typedArray.getResourceId(i, 0);
			// An entry with no resource id is skipped, so that level has no drawable.
			if (id > 0) {
				oneLevel = getDrawableFromStringArrId(id);
				levelDrawableTmp.addLevel(i, i, oneLevel); // The current level is the index in the arr that comes from the XML file, for example 0.
			}
		}

		typedArray.recycle();

		return levelDrawableTmp;
	}

	///////////////////////
	// The parent's behavior has level 0
	///////////////////////
	@Override
	protected void setDrawable(int animDrawableResId) {
		setDrawable(animDrawableResId, 0);
	}
	
	/**
	 * The level of the state drawable is the index of the animation in the resource array
	 * (between 0 to ...)
	 * @param animDrawableResId resource array id of the state animations
	 * @param level state level to show
	 */
	private void setDrawable(int animDrawableResId, int level) {
		// If no animation exists for the level, getCurrent() yields null and drawable becomes
		// null.
		levelDrawable = getLeveLDrawableFromStringArrId(animDrawableResId);
		levelDrawable.setLevel(level);
		setCompoundDrawablesWithIntrinsicBounds(null, null, null, levelDrawable);
		this.drawable = (AnimationDrawable) levelDrawable.getCurrent();
		this.currentAnimId = animDrawableResId;
	}

	public void setAnimationId(int stateAnimDrawableResId) {
		if (this.drawable != null)
			this.drawable.stop();

		// This resets the state back to level 0.
		setDrawable(stateAnimDrawableResId);
		if (!this.isInMotion())
			this.drawable.start();
	}

	/**
	 * The level of the state drawable is the index of the animation in the resource array
	 * (between 0 to ...)
	 * @param stateAnimDrawableResId resource array id of the state animations
	 * @param level state level to show
	 */
	public void setAnimationDrawableResId(int stateAnimDrawableResId, int level) {
		if (this.drawable != null)
			this.drawable.stop();
		
		setDrawable(stateAnimDrawableResId, level);
	
		if (!this.isInMotion())
			this.drawable.start(); // Start only once
	}
	
	/**
	 * Sum of the current animation's frame durations, including the random pause on its last
	 * frame.
	 */
	public int getTotalDuration() {
		int iDuration = 0;

		for (int i = 0; i < this.drawable.getNumberOfFrames(); i++) {
			iDuration += this.drawable.getDuration(i);
		}
		
		return iDuration;
	}
	
	public void setNextStateDrawable() {
		// Past the last index no level matches, so drawable becomes null and is not started.
		int state = this.levelDrawable.getLevel();
		setStateDrawable(state + 1);
	}
	
	public void setStateDrawable(int state) {
		if (this.drawable != null)
			this.drawable.stop();
		
		// Asking for the current state keeps the same animation and just restarts it.
		if (state != this.getCurrentState()) {
			this.levelDrawable.setLevel(state);
			this.drawable = (AnimationDrawable) this.levelDrawable.getCurrent();
		}
		
		if (!this.inMotion && this.drawable != null)
			this.drawable.start(); // Start only once
	}
	
	private int getCurrentState() {
		return this.levelDrawable.getLevel();
	}

	public void setCurrentDrawableOneShot(boolean isOneShot) {
		if (this.drawable != null)
			this.drawable.setOneShot(isOneShot);
	}
}
