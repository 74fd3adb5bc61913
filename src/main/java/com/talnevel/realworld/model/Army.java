/*
 * Abstract base for army characters: they report building states, and each subclass supplies
 * directional walk and fight frame names plus hit points, damage rate, range and segments.
 */
package com.talnevel.realworld.model;

import android.content.res.Resources;

import com.talnevel.realworld.util.CharactersConstants;

public abstract class Army extends DamagableCharacter 
{
	@Override
	public boolean hasBuildingStates() 
	{
		return true;
	}
		
		//Character Movement - Walk, Attack : Full directional
		public abstract String[] getCharAnimWalkFramesOnMap(CharactersConstants.ANIM_DIR dir, Resources res);
		
		public abstract String[] getCharAnimFightFramesOnMap(CharactersConstants.ANIM_DIR dir, Resources res);
		
		public abstract int getHitPoints();
		
		public abstract int getDamageRate();
		
		public abstract int getRange();
		
		public abstract int getSegments();
}
