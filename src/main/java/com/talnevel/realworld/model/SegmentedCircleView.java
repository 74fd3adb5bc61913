/*
 * Draws a ring split into equal segments and works out which segments a dragged character would
 * cover. The caller supplies the centre, inner and outer radii, the segment count and a map from
 * segment index to the occupying character. During a drag, getViewCenterToCircleDist tells whether
 * the dragged view's centre lies inside the outer radius. highlightCircle then records the
 * character and its angle and triggers a redraw, and onDraw colours the covered segments green or
 * red while the others show grey when occupied or white when free. isInValidCombination reuses the
 * angle stored by highlightCircle, and resetDraw clears it.
 */
package com.talnevel.realworld.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;

import com.talnevel.realworld.R;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.util.HashMap;

public class SegmentedCircleView extends View
{
	private static String TAG = "SegmentedCircleView"; 
	Rect myRect;
	Paint paintEmpty, paintOccupied, paintNotAllowed;
	Paint paintAllowed;
	Paint paintRadarOutline, paintSegOutline;
	RectF outerRect, innerRect;
	int centerX, centerY;
	float outR, inR;
	/**
	 * Character currently dragged over the ring; null when no drag is shown.
	 */
	Guardian chrctrToMove;
	int numSegments;
	/**
	 * Drop angle in degrees, counted counter-clockwise on screen from the ring's rightmost point,
	 * or Constants.INVALID when nothing is being placed.
	 */
	double placementAngle;
	/**
	 * Maps segment index to its occupying character; the constructor and setter keep the caller's
	 * map object itself, so the view reads any later changes the caller makes to it.
	 */
	HashMap<Integer, Guardian> segChrct_hm = null;
	
	public SegmentedCircleView(Context context, Point ctr, float inRad, float outRad, int noOfSeg, HashMap<Integer, Guardian> segChrct)
	{
		super(context);
		outR = outRad;
		inR = inRad;
		centerX = ctr.x;
		centerY = ctr.y;
		numSegments = noOfSeg;
		placementAngle = Constants.INVALID;
		chrctrToMove = null;
		segChrct_hm = segChrct;
		init();
	}
	
	/**
	 * Builds the bounds and paints once. The four fill paints copy paintEmpty's anti-aliasing and
	 * fill style and differ only in their radial shader, which runs from colour 0, fully
	 * transparent, at the centre to the state colour at the outer radius, so each segment fades in
	 * towards its rim.
	 */
	private void init()
	{
		outerRect = new RectF(centerX-outR,centerY-outR,centerX+outR,centerY+outR);
        innerRect = new RectF(centerX-inR,centerY-inR,centerX+inR,centerY+inR);
        myRect = new Rect();
        outerRect.round(myRect);
        int radarOutlineColor = this.getResources().getColor(R.color.black);
        int segOutlineColor = this.getResources().getColor(R.color.dark_grey);
        int areaEmptyColor = this.getResources().getColor(R.color.white);
        int areaOccupiedColor = this.getResources().getColor(R.color.grey);
        int areaNotAllowedColor = this.getResources().getColor(R.color.red);
        int areaAllowedColor = this.getResources().getColor(R.color.green);
        
        paintEmpty = new Paint();
        paintEmpty.setAntiAlias(true);
        paintEmpty.setStrokeWidth(5f);
        paintEmpty.setStyle(Paint.Style.FILL);
        Shader gradient = new RadialGradient(centerX, centerY, outR, 0, areaEmptyColor, Shader.TileMode.CLAMP);
        paintEmpty.setShader(gradient);
        
        paintOccupied = new Paint(paintEmpty);
       	Shader occupiedGradient = new RadialGradient(centerX, centerY, outR, 0, areaOccupiedColor, Shader.TileMode.CLAMP);
        paintOccupied.setShader(occupiedGradient);
        
        paintNotAllowed = new Paint(paintEmpty);
       	Shader notAllowedGradient = new RadialGradient(centerX, centerY, outR, 0, areaNotAllowedColor, Shader.TileMode.CLAMP);
        paintNotAllowed.setShader(notAllowedGradient);

        paintAllowed = new Paint(paintEmpty);
       	Shader allowedGradient = new RadialGradient(centerX, centerY, outR, 0, areaAllowedColor, Shader.TileMode.CLAMP);
        paintAllowed.setShader(allowedGradient);
       	
        paintSegOutline = new Paint();
        paintSegOutline.setAntiAlias(true);
        paintSegOutline.setStrokeWidth(5f);
        paintSegOutline.setStyle(Paint.Style.STROKE);
        paintSegOutline.setColor(segOutlineColor);
        
        // Starts from the segment outline paint, then takes the radar outline colour and double
        // the stroke width so the outer rim stands out.
        paintRadarOutline = new Paint(paintSegOutline);
        paintRadarOutline.setColor(radarOutlineColor);
        paintRadarOutline.setStrokeWidth(10f);
	}
	

	/**
	 * Any non-null entry for the index counts as occupied; the map must have been set, or this
	 * throws NullPointerException.
	 */
	public boolean segIsOccupied(int segmentNum)
	{
		boolean isOccupied = false;
		CharacterDetail occupiedChr = segChrct_hm.get(segmentNum);
		if (occupiedChr != null)
		{
			isOccupied = true;
		}
		return isOccupied;
	}
	
	/**
	 * Compares occupants by reference, so a segment held by ch itself does not count; with ch
	 * null, any occupant counts.
	 */
	public boolean segIsOccupiedAnotherChrcter(int segmentNum, CharacterDetail ch)
	{
		boolean isOccupiedByAnother = false;
		CharacterDetail occupiedChr = segChrct_hm.get(segmentNum);
		if (occupiedChr != null && occupiedChr != ch)
		{
			isOccupiedByAnother = true;
		}
		return isOccupiedByAnother;
	}
	
	public HashMap<Integer, Guardian> getChrctrSegmentMap()
	{
		return segChrct_hm;
	}
	
	public void setChrctrSegmentMap(HashMap<Integer, Guardian> segChrct)
	{
		segChrct_hm = segChrct;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		float startAngle = 0;
        // 8 segments give 45 and 7 give about 51.43, so the slices close the ring.
        // numSegments 0 gives an infinite sweep.
        float sweepAngle = 360f/numSegments;
        // Null unless both a character and a drop angle are set, in which case every segment gets
        // its normal colouring.
        int [] curvesToPlace = getCurvesToPlace(sweepAngle);		
        boolean arcDrawn = false;
        // Segment i covers the slice from startAngle to startAngle minus sweepAngle; canvas angles
        // grow clockwise, so the negative sweep lays segments out counter-clockwise from the
        // rightmost point, the same direction highlightCircle measures in.
        for (int i = 0; i < numSegments ; i ++)
        {
        	if (curvesToPlace != null)
	        {
	        	for (int oi = 0; oi < curvesToPlace.length; oi ++)
	        	{
		        	// A segment in the placement list is coloured by whether another character
		        	// holds it, and the flag skips the default colouring below.
		        	if (curvesToPlace[oi] == i)
		        	{
		        		if (segIsOccupiedAnotherChrcter(i, chrctrToMove) == true)
		        		{
		        			drawArcSegment(canvas, startAngle, -sweepAngle, paintNotAllowed);
		        		}
		        		else
		        		{	
		        			drawArcSegment(canvas, startAngle, -sweepAngle, paintAllowed);
		        		}
		        		arcDrawn = true;
		        		break;
		        	}
	        	}
	        }
        	if (arcDrawn == false)
        	{
        		if (segIsOccupied(i) == true)
        		{
        			drawArcSegment(canvas, startAngle, -sweepAngle, paintOccupied);
        		}
        		else
        		{	
        			drawArcSegment(canvas, startAngle, -sweepAngle, paintEmpty);
        		}
        	}
        	startAngle -= sweepAngle;
        	// Cleared so the next segment is judged afresh.
        	arcDrawn = false;
        }
	}
	
	/**
	 * Outlines an annular sector: a radial line from the inner to the outer radius at startAngle,
	 * the outer arc, a radial line back in at the end angle, then the inner arc traversed
	 * backwards to close the shape. The radar path holds only the outer arc. The fill is painted
	 * first so the segment outline and the thicker rim stroke sit on top. Example: startAngle -45
	 * with sweep -45 traces the slice between the up-right diagonal and straight up.
	 */
	private void drawArcSegment(Canvas canvas, float startAngle, float sweepAngle, Paint paintToFill)
	{
		Path pathForFill = new Path();
		Path pathForRadar = new Path();
		double angleRad = Math.toRadians(startAngle);
		
		pathForFill.moveTo((float) (centerX + inR * Math.cos(angleRad)), 
				(float) (centerY + inR * Math.sin(angleRad)));
		pathForFill.lineTo((float) (centerX + outR * Math.cos(angleRad)), 
				(float) (centerY + outR * Math.sin(angleRad)));
		
		pathForFill.arcTo(outerRect, startAngle, sweepAngle);

		pathForRadar.moveTo((float) (centerX + outR * Math.cos(angleRad)), 
				(float) (centerY + outR * Math.sin(angleRad)));
		pathForRadar.arcTo(outerRect, startAngle, sweepAngle);
		
		angleRad = Math.toRadians(startAngle + sweepAngle);
		pathForFill.lineTo((float) (centerX + inR * Math.cos(angleRad)), 
				(float) (centerY + inR * Math.sin(angleRad)));
		
		// Connect again to the start of arc to complete the shape 
		pathForFill.arcTo(innerRect, startAngle+sweepAngle, -sweepAngle);
		
		canvas.drawPath(pathForFill, paintToFill);
		canvas.drawPath(pathForFill, paintSegOutline);
		canvas.drawPath(pathForRadar, paintRadarOutline);
	}	
	
	/**
	 * Turns the stored angle into a starting segment by truncating division, e.g. 100 degrees with
	 * 8 segments gives 100/45 = 2.2, so segment 2, and asks the character which segment indices it
	 * would cover from there.
	 */
	private int[] getCurvesToPlace(float sweepAngle)
	{
		int []listSlices = null;
		if (placementAngle != Constants.INVALID && chrctrToMove != null)
		{
			int startMappingSeg = (int) (placementAngle/sweepAngle);
			listSlices = chrctrToMove.getPossibleOccupiedSegments(numSegments, startMappingSeg);
			for (int l = 0; l < listSlices.length; l ++ )
				Log.i(TAG, "ocuupied slices " + listSlices[l]);
		}
		return listSlices;
	}
	
	/**
	 * Measures from the centre of the view's hit rectangle to the ring centre and returns that
	 * distance only when it is within the outer radius, otherwise Constants.INVALID; the inner
	 * radius is not checked.
	 */
	public double getViewCenterToCircleDist(MovableView characterView)
	{
		Rect rect1 = new Rect();
		characterView.getHitRect(rect1);
		double p1p2 = Util.calculateDistanceBetweenPoints(rect1.centerX(), rect1.centerY(), centerX, centerY);
		if(p1p2 <= outR)
			return p1p2;
		else
			return Constants.INVALID;
	}
	
	/**
	 * Without resetForcefully it clears and redraws only when a drag highlight is actually set,
	 * avoiding needless invalidation.
	 */
	public void resetDraw(boolean resetForcefully)
	{
		if (resetForcefully || (chrctrToMove != null || placementAngle != Constants.INVALID))
		{
			chrctrToMove = null;
			placementAngle = Constants.INVALID;
			invalidate();
		}
		
	}
	
	/**
	 * The view's tag must be a Guardian, or the cast throws. The triangle formed by the ring
	 * centre, the view centre and the rightmost rim point is passed as its three side lengths,
	 * with p1p2 as the centre distance.
	 */
	public int highlightCircle(MovableView characterView, double p1p2)
	{
		chrctrToMove = (Guardian)characterView.getTag();		// reference to character being moved
		Rect rect1 = new Rect();
		characterView.getHitRect(rect1);
		
		double arcP1 = Util.calculateDistanceBetweenPoints(rect1.centerX(), rect1.centerY(), (int)(centerX+outR), centerY);
		double angle = Util.calculateAngleOfP1( outR, p1p2, arcP1);
		Log.i(TAG, "Angle " + angle);
		// The angle is treated as degrees; for a view below the centre it is mirrored to 360 minus
		// it so angles run all the way round, e.g. 60 becomes 300.
		if(rect1.centerY() > centerY)
			angle = (360-angle);
		placementAngle = angle;
		invalidate();
		float sweepAngle = 360f/numSegments;
		// Segment under the drop point, e.g. 300 degrees with 8 segments gives 300/45 = 6.67, so
		// segment 6.
		return (int) (placementAngle/sweepAngle);
	}
	
	/**
	 * Derives the starting segment from placementAngle as stored by the last highlightCircle call.
	 * If no character is being moved it adopts the view's tagged character, which must then be a
	 * Guardian. Returns true as soon as any covered segment belongs to a different character.
	 */
	public boolean isInValidCombination(MovableView characterView, int startMappingSeg)
	{
		CharacterDetail chrct = (CharacterDetail)characterView.getTag();	// reference to character being moved
		boolean invalidCombination = false;
		float sweepAngle = 360f/numSegments;
		int placementSegment = (int) (placementAngle/sweepAngle);
		
		if (chrctrToMove == null)
		{
			chrctrToMove = (Guardian) chrct;
		}
		
		int[] listSlices = chrctrToMove.getPossibleOccupiedSegments(numSegments, placementSegment);
		for (int i = 0; i < listSlices.length; i ++)
		{
			// If any one segment is occupied by another character the combination is invalid.
			if (segIsOccupiedAnotherChrcter(listSlices[i], chrct))
			{
				invalidCombination = true;
				break;
			}
		}
		return invalidCombination;
  	}
  	
	/**
	 * Same truncating division as highlightCircle, applied to the last stored angle.
	 */
	public int getSegmentFromLastPlacedChar()
	{
		float sweepAngle = 360f/numSegments;
		return (int) (placementAngle/sweepAngle);
	}
}
