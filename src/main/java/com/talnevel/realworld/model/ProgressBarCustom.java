/*
 * An ImageView that draws a layered progress image by clipping two of its layers. The layer
 * drawable is captured once, in each constructor. setProgress and setSecondaryProgress then set
 * the clip level of the progress and secondaryProgress layers.
 */
package com.talnevel.realworld.model;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProgressBarCustom extends ImageView
{
	LayerDrawable myDrawable = null;

	public ProgressBarCustom(Context context) {
		super(context);
		// The image must already be a LayerDrawable at construction. An image set later is not
		// captured, and with no image the field stays null.
		myDrawable = (LayerDrawable) this.getDrawable();
	}

	public ProgressBarCustom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		myDrawable = (LayerDrawable) this.getDrawable();
	}

	public ProgressBarCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		myDrawable = (LayerDrawable) this.getDrawable();
	}
	
	public void setProgress(int progressPerc)
	{
		ClipDrawable d = (ClipDrawable)myDrawable.findDrawableByLayerId(android.R.id.progress);
		// Converts a percentage to the drawable level range 0 to 10000. For example, 50 becomes
		// level 5000, which shows half of the layer.
		d.setLevel(progressPerc*100);
	}
	
	public void setSecondaryProgress(int progressPerc)
	{
		ClipDrawable d = (ClipDrawable)myDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
		d.setLevel(progressPerc*100);
	}
	
}
