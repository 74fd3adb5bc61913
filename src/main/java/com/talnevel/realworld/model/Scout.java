/*
 * A gnome scout character with a saved availability flag, which refillTank and emptyTank toggle.
 * The elixir cost and the walking animation frames are looked up from SCOUT_DETAILS tables indexed
 * by the scout's level.
 */
package com.talnevel.realworld.model;

import android.content.res.Resources;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.ScoutController;
import com.talnevel.realworld.util.CharactersConstants;

public class Scout extends CharacterDetail
{
	/**
	 * Defaults to true, so a new scout is available until emptyTank runs or fromString overwrites
	 * it.
	 */
	boolean available = true;
	
	@Override
	public void fromString(String[] strArr)
	{
		super.fromString(strArr);
		// Reads the flag at the parent's skip count, the slot just past the parent's fields that
		// toString appends to.
		int i = numElementsToSkip();
		available = Boolean.parseBoolean(strArr[i++]);
	}
	
	@Override
	public String toString()
	{
		String str = super.toString();
		str += ";" + available;
		return str;
	}
	
	public void refillTank()
	{
		this.available = true;
	}
	
	public void emptyTank()
	{
		this.available = false;
	}
	
	public boolean isAvailable()
	{
		return this.available;
	}
	
	@Override 
	public CharacterController getChrctrController()
	{
		if(this.controller == null)
		{
			this.controller = new ScoutController(this);
		}
		return this.controller;
	}
	
	public int getScoutingCostElixer()
	{
		// Indexed by the scout's own level. ScoutBuilding's method of the same name uses the
		// building's level instead.
		return CharactersConstants.GNOME.SCOUT_DETAILS.REFILL_ELIXER_COST[this.level];
	}
	
	public String[] getCharAnimFramesOnMap(CharactersConstants.ANIM_DIR dir, Resources res)
	{
		String[] filesFrames;
		// Each direction picks a per-level table entry holding a resource id, which getStringArray
		// turns into frame names. Any direction other than NE, NW, SE or SW falls back to the SE
		// frames.
		switch(dir)
		{
			case NE:
			{
				filesFrames = res.getStringArray(CharactersConstants.GNOME.SCOUT_DETAILS.CHAR_ANIM_WALK_NE[this.level]);			
				break;
			}
			case NW:
			{
				filesFrames = res.getStringArray(CharactersConstants.GNOME.SCOUT_DETAILS.CHAR_ANIM_WALK_NW[this.level]);			
				break;
			}
			case SE:
			{
				filesFrames = res.getStringArray(CharactersConstants.GNOME.SCOUT_DETAILS.CHAR_ANIM_WALK_SE[this.level]);			
				break;
			}
			case SW:
			{
				filesFrames = res.getStringArray(CharactersConstants.GNOME.SCOUT_DETAILS.CHAR_ANIM_WALK_SW[this.level]);			
				break;
			}
			default:
			{
				filesFrames = res.getStringArray(CharactersConstants.GNOME.SCOUT_DETAILS.CHAR_ANIM_WALK_SE[this.level]);			
				break;
			}
		}
		return filesFrames;
	}
}
