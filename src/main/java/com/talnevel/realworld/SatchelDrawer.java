package com.talnevel.realworld;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.MovableStatefullView;
import com.talnevel.realworld.model.MovableView;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

/**
 * Shows the satchel buildings on a pannable, zoomable root layout. Long-pressing a building starts
 * dragging it, and dropping it saves its position. Panning and zooming are ignored while a
 * building is in motion.
 */
public class SatchelDrawer extends AreaDrawer implements View.OnLongClickListener
{
	private static final String TAG = "SatchelDrawer";
	
	ScaleGestureDetector scaleGesture;
	GestureDetector simpleGesture;
	/**
	 * Field initializers run after the AreaDrawer constructor returns, so mRootLayout is already
	 * set here. These are the starting translations that a double tap restores.
	 */
	private float originalScrollX = mRootLayout.getTranslationX();
	private float originalScrollY = mRootLayout.getTranslationY();
	
	
	int width;
	int height;
	
	
	public SatchelDrawer(BaseActivity act, FrameLayout framelayout)
	{
		super(act, framelayout);
        setupGestures(); // Set up the gesture detector
        
        // Read the measured layout size once the layout had time to be measured
        Handler handler = new Handler();
        // Before this runs, width and height stay 0.
        handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				width = mRootLayout.getMeasuredWidth();
		        height = mRootLayout.getMeasuredHeight();
			}
		}, 1000);
        
	}


	private void setupGestures()
	{
		simpleGesture = new GestureDetector(mAct, new GestureDetector.SimpleOnGestureListener()
		{
			/**
			 * Moves the main root Layout around
			 */
			@Override
			@SuppressLint("NewApi")
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				super.onScroll(e1, e2, distanceX, distanceY);
				if (ivInMotion == null) // DO NOT scroll the screen if moving
										// some image
				{
					float currentScrollX = mRootLayout.getTranslationX();
					float currentScrollY = mRootLayout.getTranslationY();;
					
					float newScrollX = currentScrollX - distanceX;
					float newScrollY = currentScrollY - distanceY;
					
					mRootLayout.setTranslationX(newScrollX);
					mRootLayout.setTranslationY(newScrollY);
				}
				return false;
			}
			
			/***
			 * When double tap screen, will try to restore map to original scroll position
			 */
			@Override
			public boolean onDoubleTap(MotionEvent e)
			{
				// Restore only if we aren't moving anything
				if (ivInMotion == null)
				{
					mRootLayout.setTranslationX(originalScrollX);
					mRootLayout.setTranslationY(originalScrollY);
					mRootLayout.setScaleX(1.0f);
					mRootLayout.setScaleY(1.0f);
				}
				return false;
			}
		});
		scaleGesture = new ScaleGestureDetector(mAct, new ScaleGestureDetector.OnScaleGestureListener()
		{
			@Override
			public void onScaleEnd(ScaleGestureDetector detector)
			{
			}
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector)
			{
				boolean status;

				if (ivInMotion != null)
					status = false; // Disable zooming while moving something
				else
				{
					// Pinning the pivot to the finger focus makes the zoom grow around the pinch
					// point rather than the layout origin.
					mRootLayout.setPivotX(detector.getFocusX()); // needs API 11
																// and above
					mRootLayout.setPivotY(detector.getFocusY());

					status = true;
				}
				return status;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector)
			{
				boolean status;

				if (ivInMotion != null)
					status = false; // Disable zooming while moving something
				else
				{
					float currentScaleX = mRootLayout.getScaleX();
					float currentScaleY = mRootLayout.getScaleY();
					float scaleDivider = detector.getScaleFactor();
					float newScaleX = currentScaleX * scaleDivider;
					float newScaleY = currentScaleY * scaleDivider;
					// If either axis would drop to 1.0 or below, both axes snap to 1.0, so zoom
					// never goes below 1.0. For example, 1.2 * 0.8 = 0.96 becomes 1.0.
					if(currentScaleX*scaleDivider <= 1.0f || currentScaleY*scaleDivider <= 1.0f)
					{
						// Zooming out is allowed, but only up to ratio of 1.0
						newScaleX = 1.0f;
						newScaleY = 1.0f;
						
					}
					mRootLayout.setScaleX(newScaleX);
					mRootLayout.setScaleY(newScaleY);

					status = true;
				}

				return status;
			}

		});

	}	
	
	

	/**
	 * Position is carried only by the margins of WRAP_CONTENT frame params. Buildings with states
	 * get a MovableStatefullView and all others a plain MovableView.
	 */
	protected MovableView createUninitializedBuildView(BuildingDetails buildDet, int posX, int posY)
	{
		MovableView ivNew;


		if(buildDet.hasBuildingStates())
		{
			ivNew = new MovableStatefullView(mAct, buildDet.getBuildResId());
		}
		else if(buildDet.getBuildId() == CharactersConstants.GNOME.COMMANDER_DETAILS.BUILD_COMMON.BUILD_ID)
		{
			ivNew = new MovableView(mAct, buildDet.getBuildResId());
		}
		else
		{
			ivNew = new MovableView(mAct, buildDet.getBuildResId());
		}

		// if is being built, start its animation
		if(buildDet.isBeingBuilt())
		{
			ivNew.setAnimationId(buildDet.getConstructionAnim());			
		}

		FrameLayout.LayoutParams imageparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		imageparams.leftMargin = posX;
		imageparams.topMargin = posY;
		ivNew.setLayoutParams(imageparams);

		
		return ivNew;
	}
	
	protected MovableView addNewBuilding(BuildingDetails buildDet)
	{	

		MovableView BuildMovableView;
		
		// Create a new building view, initialized at 0,0
		BuildMovableView = createUninitializedBuildView(buildDet, 0, 0);
		
		// Change position to fit into some empty spot
		ViewGroup.MarginLayoutParams imageparams = (ViewGroup.MarginLayoutParams) BuildMovableView.getLayoutParams();
		Point point = buildDet.getSatchelPoint();
		// The chosen spot is written into this same Point object, and the margins are then copied
		// from it.
		findAvailableSpot(point, buildDet);
		imageparams.leftMargin = point.x;
		imageparams.topMargin = point.y;
		
		// isX_YAvailable scans allImages_arr, so registering the view here makes later placements
		// avoid it.
		allImages_arr.add(BuildMovableView);

		// Add to the layout
		mRootLayout.addView(BuildMovableView);
		BuildMovableView.setTag(buildDet);
		BuildMovableView.setClickable(true);

		// Set touch/long click listeners
		BuildMovableView.setOnTouchListener(this);
		BuildMovableView.setOnLongClickListener(this);
		
		return BuildMovableView;
	}

	/**
	 * Scans top to bottom, then left to right, in 20 px steps and takes the first free square. The
	 * square side is scaled by densityDpi / 480. For example, at 320 dpi the factor is 0.667, so a
	 * 200 side becomes 133. If the layout has no size yet, the loops never run and the point
	 * becomes the layout centre, 0,0.
	 */
	private void findAvailableSpot(Point destPoint, BuildingDetails buildDet)
	{
		double fractionDensity;
		DisplayMetrics metrics = mAct.getResources().getDisplayMetrics();
				
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
		{
			// jelly bean and above version
			fractionDensity = (metrics.densityDpi / 480.0);
		}
		else
		{
			fractionDensity = metrics.densityDpi / 480.0;
		}
		
		
		boolean spaceFound = false;
		
		int layoutW = mRootLayout.getWidth();
		int layoutH = mRootLayout.getHeight();
		int viewDim = 200;
		
		int tempY = 0;
		int x = 0, y = 0; // Our candidate x and y
		
		
		// If it's the BIG IMAGE, change dimension accordingly
		if(buildDet.isBigImage())
		{
			viewDim = 400;
		}
				
		viewDim = (int) (viewDim * fractionDensity);
		// The bounds keep the whole square inside the layout, and x keeps its value after the
		// inner break.
		for(y = 0; y <= layoutH - viewDim; y += 20)
		{
			for(x = 0; x <= layoutW - viewDim; x += 20)
			{
				spaceFound = isX_YAvailable(x, y, viewDim);
				if(spaceFound)
				{
					// If it's the BARRACKS, 
					// will attempt to leave free space below it (add 205 in height) 
					if(CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON.BUILD_ID == buildDet.getBuildId())
					{
						// Save the current y coordinate
						tempY = y; 
						
						// Increase by 205
						y += (205 * fractionDensity); 
						
						// The shift is kept only if the lower square is also free. Otherwise the
						// first free spot is used.
						if(!isX_YAvailable(x, y, viewDim))
						{
							// Not found, revert y back to previous value
							y = tempY;
						}
					}
					break;
				}
			}
			if(spaceFound)
			{
				break;
			}
		}
		if(spaceFound)
		{
			destPoint.x = x;
			destPoint.y = y;
		}
		else
		{
			// Default values if no space found
			destPoint.x = layoutW/2;
			destPoint.y = layoutH/2;
		}
		
		
	}

	/**
	 * Checks if in given newX,newY => newX+size,newY+size space is available or clashes with other images
	 * 
	 * @param newX
	 * @param newY
	 * @param size
	 * @return true if no existing image overlaps the given square
	 */
	private boolean isX_YAvailable(int newX, int newY, int size)
	{
		// With no images yet, every square is available.
		boolean available = true;
		
		for (MovableView excludeMovView : allImages_arr)
		{
			
			if(excludeMovView.isOverLap(newX, newY, size, size))
			{
				available = false;
				break;
			}
		}
		
		return available;
	}	
	
	
	/**
	 * Add an existing Building
	 */
	protected MovableView addExistingBuilding(BuildingDetails buildDet)
	{
		MovableView BuildMovableView;
		Point point = buildDet.getSatchelPoint();
		// A saved position is used unless both coordinates are INVALID. Only then is a free spot
		// searched for.
		if(point.x == Constants.INVALID && point.y == Constants.INVALID)
		{
			BuildMovableView = createUninitializedBuildView(buildDet, 0, 0);
			
			// Change position to fit into some empty spot
			ViewGroup.MarginLayoutParams imageparams = (ViewGroup.MarginLayoutParams) BuildMovableView.getLayoutParams();
			findAvailableSpot(point, buildDet);
			imageparams.leftMargin = point.x;
			imageparams.topMargin = point.y;
			
		}
		else
		{
			// Create a new building view, initialized by previous point
			BuildMovableView = createUninitializedBuildView(buildDet, point.x, point.y);
		}
		
		allImages_arr.add(BuildMovableView);

		// Add to the layout
		mRootLayout.addView(BuildMovableView);
		BuildMovableView.setTag(buildDet);
		BuildMovableView.setClickable(true);

		// Set touch/long click listeners
		BuildMovableView.setOnTouchListener(this);
		BuildMovableView.finalize();
		BuildMovableView.setOnLongClickListener(this);
		
		return BuildMovableView;
	}

	@Override
	protected void handleDragInProgress(MovableView movView, MotionEvent event)
	{	
	}
	
	@Override
	protected void handleDragIsOver(MovableView movView, MotionEvent event)
	{
		// Update the building's point from the view's final position
		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) movView.getLayoutParams();
		Point point = new Point();
		point.x = param.leftMargin; 
		point.y = param.topMargin;
		BuildingDetails det = (BuildingDetails) movView.getTag();
		det.setSatchelPoint(point);
		
		// Re-add the long click listener
		movView.setOnLongClickListener(this);
		
		// Save the Satchel
		((SatchelActivity)mAct).saveSatchel();
		
	}	
	
	/**
	 * Updates the text image of the visible Buildings (on build times that is)
	 * 
	 */
	public void drawBuildingTimes()
	{	
		// When construction ends, the view returns to its normal animation. Remaining time is set
		// to INVALID so this restore runs only once.
		for(MovableView mv : allImages_arr)
		{
			BuildingDetails buildDet = (BuildingDetails) mv.getTag();
			if(buildDet.isBeingBuilt())
			{
				
				// If the buildings isn't in "construction" mode - set to construction mode
				if(mv.getCurrentAnimId() != buildDet.getConstructionAnim())
				{
					mv.setAnimationId(buildDet.getConstructionAnim());
				}
				
				mv.setBuildingTimeText(buildDet.getRemainingBuildTime());
			}
			else
			{
				// Stop build animation and restore the original animation
				if(buildDet.getRemainingBuildTime() == 0 && mv.getCurrentAnimId() == buildDet.getConstructionAnim())
				{
					mv.setAnimationId(buildDet.getBuildResId());
					mv.clearBuildingTimeText();
					buildDet.setRemainingBuildTime(Constants.INVALID);
				}
			}
		}
	}
	
	public MovableView getImageMovableViewByBuildDet(BuildingDetails buildDet)
	{
		for(MovableView mv : allImages_arr)
		{
			BuildingDetails tempBuildDet = (BuildingDetails) mv.getTag();
			if(tempBuildDet.getUniqueIdentifier() == buildDet.getUniqueIdentifier())
			{
				return mv;
			}
		}
		// No view has a matching identifier.
		return null;
	}

	/**
	 * Clears the color filter of the given building's view, but only if that view
	 * is not in motion. If it is in motion, the color filter is kept.
	 */
	public void clearBuildingColorFilter(BuildingDetails buildDet)
	{
		for(MovableView mv : allImages_arr)
		{
			BuildingDetails tempBuildDet = (BuildingDetails) mv.getTag();
			if(tempBuildDet.getUniqueIdentifier() == buildDet.getUniqueIdentifier())
			{
				
				// Clear the color filter IF NOT in motion. If it is in motion don't clear it
				if(mv.isInMotion() == false)
				{
					mv.clearFilter();
				}				
				// Only the first view with a matching identifier is handled.
				break;
			}
		}
	}
	
	
	/**
	 * Initialize the source of the drag
	 */
	@Override
	public boolean onLongClick(View v)
	{
		// Reset scaling
		if(mRootLayout.getScaleX() != 1.0f || mRootLayout.getScaleY() != 1.0f)
		{
			mRootLayout.setScaleX(1.0f);
			mRootLayout.setScaleY(1.0f);
		}
    	
        // The listener is removed so a second long press cannot restart the drag mid-move.
        // handleDragIsOver re-adds it.
        ivInMotion = (MovableView) v;
        ivInMotion.init(true);
		ivInMotion.setOnLongClickListener(null); // remove the initial touch events

		startedDragging = true;
		
		Util.logToast(mAct, TAG, "StartDragging", Toast.LENGTH_SHORT);
        return true;
	}	

	@Override
	public boolean handleTouchEvent(MotionEvent event)
	{		
    	// The parent handler always runs, whatever the scale detector reports.
    	boolean scaleStatus = scaleGesture.onTouchEvent(event);
    	boolean gestureStatus = simpleGesture.onTouchEvent(event);
    	  
    	// Always call parent
    	boolean parentStatus = super.handleTouchEvent(event);
    	
    	return scaleStatus || gestureStatus || parentStatus;
	}	
	

}
