/*
 * Lets guardian characters work out which segments of a circular track they cover. Both segment
 * methods build an array of getNumSegmentsPossible() entries centred on a target segment and fill
 * it outward in pairs, one step further on each side per pass. Indices wrap across the track's
 * ends by adding or subtracting totalCircleCurvesNum. getOccupiedSegments takes its target from
 * getSegmentNum() and returns null when that is INVALID. Subclasses supply range, damage rate,
 * segment counts and map animation frames.
 */
package com.talnevel.realworld.model;

import android.content.res.Resources;

import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;

public abstract class Guardian extends DamagableCharacter {
	
	@Override
	public boolean hasBuildingStates()
	{
		return true;
	}
	
	public int[] getOccupiedSegments(int totalCircleCurvesNum)
	{
		int targetSegment = getSegmentNum();
		if (targetSegment == Constants.INVALID)
			return null;

		int numCurvesToPlace = getNumSegmentsPossible();
		int[] curvesToPlace = null;
		
		curvesToPlace = new int[numCurvesToPlace];
		int arrayMidPoint = curvesToPlace.length/2;
		
		curvesToPlace[arrayMidPoint] = targetSegment;
		
		// Example with 3 segments, target 0 and 12 curves: the midpoint is index 1 and holds 0.
		// Index 2 gets 1, and index 0 gets -1, which wraps to 11, giving {11, 0, 1}.
		for (int i = 0 ; i < arrayMidPoint; i++)
		{
			curvesToPlace[arrayMidPoint + 1 + i] = targetSegment + i + 1;
			curvesToPlace[arrayMidPoint - 1 - i] = targetSegment - i - 1;
			if (curvesToPlace[arrayMidPoint + 1 + i] >= totalCircleCurvesNum)
				curvesToPlace[arrayMidPoint + 1 + i] = targetSegment + i + 1 - totalCircleCurvesNum;
			if (curvesToPlace[arrayMidPoint - 1 - i] < 0)
				curvesToPlace[arrayMidPoint - 1 - i] = targetSegment - i - 1 + totalCircleCurvesNum;
		}
		return curvesToPlace;
	}	
	
	/**
	 * Same layout as getOccupiedSegments but for a target the caller passes in, so a placement can
	 * be tested before the guardian holds a segment; there is no INVALID check here.
	 */
	public int[] getPossibleOccupiedSegments(int totalCircleCurvesNum, int targetSegment)
	{
		int numCurvesToPlace = getNumSegmentsPossible();
		int[] curvesToPlace = null;
		
		curvesToPlace = new int[numCurvesToPlace];
		int arrayMidPoint = curvesToPlace.length/2;
		
		curvesToPlace[arrayMidPoint] = targetSegment;
		
		for (int i = 0 ; i < arrayMidPoint; i++)
		{
			curvesToPlace[arrayMidPoint + 1 + i] = targetSegment + i + 1;
			curvesToPlace[arrayMidPoint - 1 - i] = targetSegment - i - 1;
			if (curvesToPlace[arrayMidPoint + 1 + i] >= totalCircleCurvesNum)
				curvesToPlace[arrayMidPoint + 1 + i] = targetSegment + i + 1 - totalCircleCurvesNum;
			if (curvesToPlace[arrayMidPoint - 1 - i] < 0)
				curvesToPlace[arrayMidPoint - 1 - i] = targetSegment - i - 1 + totalCircleCurvesNum;
		}
		return curvesToPlace;
	}	
	
	public abstract int getRange();
	public abstract int getDamageRate();
	
	protected abstract int getNumSegmentsPossible();
	public abstract int getSegments();
	
	public abstract String getGuardianFrontNoGrass();
	
	public abstract String[] getCharAnimWalkFramesOnMap(CharactersConstants.ANIM_DIR dir, Resources res);
	public abstract String[] getCharAnimFightFramesOnMap(CharactersConstants.ANIM_DIR dir, Resources res);
	
}
