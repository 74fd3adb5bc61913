/*
 * Holds an avatar's animation resources per facing direction. Each array is indexed by level and
 * holds string-array resource ids, which the getters resolve through Resources into frame file
 * names. Walk arrays are read without null checks, so they must be set. The NA, SA and target
 * getters return null when their array is unset.
 */
package com.talnevel.realworld.model;

import android.content.res.Resources;

import com.talnevel.realworld.util.CharactersConstants;

public class AvatarCommons {

	public CharactersConstants.AvatarClass team;
	public int lookId;
	public int login_thumb;
	/**
	 * Each entry is a string-array resource id for one level; lvl passed to the getters must be a
	 * valid index.
	 */
	public int[] char_anim_walk_NW = null;
	public int[] char_anim_walk_NE = null;
	public int[] char_anim_walk_SW = null;
	public int[] char_anim_walk_SE = null;

	public int[] char_anim_na_NW = null;
	public int[] char_anim_na_NE = null;
	public int[] char_anim_na_SW = null;
	public int[] char_anim_na_SE = null;

	public int[] char_anim_sa_NW = null;
	public int[] char_anim_sa_NE = null;
	public int[] char_anim_sa_SW = null;
	public int[] char_anim_sa_SE = null;
	/**
	 * The target animation has one array that does not depend on direction, read by
	 * getSATargetFramesFiles.
	 */
	public int[] char_anim_sa_target = null;

	
	public String steady_frame_file = null;

	/**
	 * Walk frames have no null check, so calling this for an avatar without walk arrays throws.
	 */
	public String[] getWalkFramesFilesByDir(CharactersConstants.ANIM_DIR dir,Resources res,int lvl) 
	{
		String[] filesFrames;
		switch (dir) 
		{
		case NE:
			filesFrames = res.getStringArray(char_anim_walk_NE[lvl]);
			break;
		case NW:
			filesFrames = res.getStringArray(char_anim_walk_NW[lvl]);
			break;
		case SE:
			filesFrames = res.getStringArray(char_anim_walk_SE[lvl]);
			break;
		case SW:
			filesFrames = res.getStringArray(char_anim_walk_SW[lvl]);
			break;
		// Any direction other than the four diagonals uses the NW frames.
		default:
			filesFrames = res.getStringArray(char_anim_walk_NW[lvl]);
			break;
		}
		return filesFrames;
	}

	public String[] getNAFramesFilesByDir(CharactersConstants.ANIM_DIR dir,Resources res,int lvl) 
	{
		// Stays null if the array for that direction was never set, so callers must handle a null
		// result.
		String[] filesFrames = null;
		switch (dir) 
		{
		case NE:
			if (char_anim_na_NE != null)
				filesFrames = res.getStringArray(char_anim_na_NE[lvl]);
			break;
		case NW:
			if (char_anim_na_NW != null)
				filesFrames = res.getStringArray(char_anim_na_NW[lvl]);
			break;
		case SE:
			if (char_anim_na_SE != null)
				filesFrames = res.getStringArray(char_anim_na_SE[lvl]);
			break;
		case SW:
			if (char_anim_na_SW != null)
				filesFrames = res.getStringArray(char_anim_na_SW[lvl]);
			break;
		default:
			if (char_anim_na_NW != null)
				filesFrames = res.getStringArray(char_anim_na_NW[lvl]);
			break;
		}
		return filesFrames;
	}

	
	/**
	 * Same lookup as getNAFramesFilesByDir but over the sa arrays, with the same NW fallback and
	 * null when unset.
	 */
	public String[] getSAFramesFilesByDir(CharactersConstants.ANIM_DIR dir,Resources res,int lvl) 
	{
		String[] filesFrames = null;
		switch (dir) 
		{
		case NE:
			if (char_anim_sa_NE != null)
				filesFrames = res.getStringArray(char_anim_sa_NE[lvl]);
			break;
		case NW:
			if (char_anim_sa_NW != null)
				filesFrames = res.getStringArray(char_anim_sa_NW[lvl]);
			break;
		case SE:
			if (char_anim_sa_SE != null)
				filesFrames = res.getStringArray(char_anim_sa_SE[lvl]);
			break;
		case SW:
			if (char_anim_sa_SW != null)
				filesFrames = res.getStringArray(char_anim_sa_SW[lvl]);
			break;
		default:
			if (char_anim_sa_NW != null)
				filesFrames = res.getStringArray(char_anim_sa_NW[lvl]);
			break;
		}
		return filesFrames;
	}
	
	/**
	 * Returns null when no target animation is set, otherwise the names for lvl.
	 */
	public String[] getSATargetFramesFiles(Resources res,int lvl)
	{
		String[] filesFrames = null;
		if (char_anim_sa_target != null)
			filesFrames = res.getStringArray(char_anim_sa_target[lvl]);
		return filesFrames;
	}


}
