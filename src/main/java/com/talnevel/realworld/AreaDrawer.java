/*
 * Lets the user drag a MovableView around a root layout by changing its margins. A subclass sets
 * ivInMotion, and onTouch then forwards touches on that view to handleTouchEvent. DOWN starts
 * dragging and MOVE makes the view follow the finger. UP drops the view only where it overlaps no
 * other view in allImages_arr. The subclass hooks handleDragInProgress and handleDragIsOver are
 * called along the way.
 */
package com.talnevel.realworld;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talnevel.realworld.model.MovableView;

import java.util.ArrayList;

public abstract class AreaDrawer implements View.OnTouchListener
{
	protected BaseActivity mAct;
	protected ViewGroup mRootLayout;
	protected boolean startedDragging;
	protected MovableView ivInMotion = null;
	protected ArrayList<MovableView> allImages_arr;
	/**
	 * Scratch buffer reused by getLocationOnScreen on every move, so no array is allocated per
	 * touch event.
	 */
	protected int[] tempLocOfView = new int[2];

	public AreaDrawer(BaseActivity act, ViewGroup rootLayout)
	{
		mAct = act;
		startedDragging = false;
		mRootLayout = rootLayout;
		allImages_arr = new ArrayList<MovableView>();
	}

	public boolean handleTouchEvent(MotionEvent event)
	{
		boolean retVal = false;
		// With no view in motion, every event is declined and the result is false.
		if (ivInMotion != null)
		{
			retVal = true;
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
				{
					startedDragging = true;
					break;
				}
				case MotionEvent.ACTION_UP:
				{

					// If the drop point overlaps another view, ivInMotion and startedDragging are
					// kept. The view then stays in motion until it is released on free space.
					if (startedDragging)
					{
						moveImageToTouch(ivInMotion, event);
						if (!checkIfOverlapWithOtherView(ivInMotion))
						{
							updateViewTag();
							ivInMotion.finalize();
							handleDragIsOver(ivInMotion, event);
							ivInMotion = null;
							startedDragging = false;
						}
					}
				}
					break;

				case MotionEvent.ACTION_MOVE:
					if (startedDragging)
					{
						moveImageToTouch(ivInMotion, event);
						handleDragInProgress(ivInMotion, event);
					}
					break;
			}
		}

		return retVal;
	}

	protected void updateViewTag()
	{
	}

	private void moveImageToTouch(View view, MotionEvent event)
	{

		moveImageToTouch(view, event.getRawX(), event.getRawY(), false);
	}

	protected void moveImageToTouch(View view, float rawX, float rawY, boolean isDxPassed)
	{
		// Assumes the view's layout params are MarginLayoutParams; the cast throws otherwise.
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

		if (isDxPassed == false)
		{
			view.getLocationOnScreen(tempLocOfView);
			// dx and dy run from the view's current screen top-left corner to the finger, and
			// subtracting half the size centres the view under the finger. Example: a view at
			// screen x 100 with width 80 and a finger at 150 gives dx 50. leftMargin then grows by
			// 50 - 40 = 10, which puts the centre at 150.
			float dx = rawX - tempLocOfView[0];
			float dy = rawY - tempLocOfView[1];

			param.leftMargin += ((int) dx) - view.getWidth() / 2;
			param.topMargin += ((int) dy) - view.getHeight() / 2;

			// Update margin, do not allow building to drawn outside the screen
			if (param.leftMargin >= mRootLayout.getWidth() - view.getWidth())
			{
				param.leftMargin = mRootLayout.getWidth() - view.getWidth();
			}

			if (param.leftMargin <= 0)
			{
				param.leftMargin = 0;
			}

			if (param.topMargin >= mRootLayout.getHeight() - view.getHeight())
			{
				param.topMargin = mRootLayout.getHeight() - view.getHeight();
			}

			if (param.topMargin <= 0)
			{
				param.topMargin = 0;
			}
		}
		else
		{
			// In this mode the raw values are taken as the target centre in the root's
			// coordinates, and no clamping is applied.
			float dx = rawX;
			float dy = rawY;

			param.leftMargin = (int) dx - view.getWidth() / 2;
			param.topMargin = (int) dy - view.getHeight() / 2;
		}

		view.setLayoutParams(param);
	}

	protected boolean checkIfOverlapWithOtherView(MovableView buildV)
	{
		for (MovableView currBuildings : allImages_arr)
		{
			// The identity comparison skips the moving view itself, and the first overlap found
			// ends the search.
			if (buildV != currBuildings && buildV.isOverLap(currBuildings))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		boolean retVal = false;
		// Only touches on the view currently in motion are consumed. All others return false, so
		// the view's normal handling runs.
		if ((ivInMotion != null) && (ivInMotion.getId() == view.getId()))
		{
			handleTouchEvent(event);
			retVal = true;
		}
		return retVal;
	}

	abstract void handleDragInProgress(MovableView view, MotionEvent event);

	abstract void handleDragIsOver(MovableView view, MotionEvent event);
}
