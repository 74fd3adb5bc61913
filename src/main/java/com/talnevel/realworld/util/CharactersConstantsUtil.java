/*
 * Maps a character id to its position in the per-class id tables of CharactersConstants, then uses
 * that position to read parallel arrays: a title array from resources or a no-level grid value.
 * Both lookups go through getIndexFromCharId first, so each title array and GUARDIANS_NOLVL_GRID
 * must list entries in the same order as the matching id table.
 */
package com.talnevel.realworld.util;

import static com.talnevel.realworld.util.CharactersConstants.ARMY_CHAR_ID;
import static com.talnevel.realworld.util.CharactersConstants.GNOMES_CHAR_ID;
import static com.talnevel.realworld.util.CharactersConstants.GUARDIANS_CHAR_ID;
import static com.talnevel.realworld.util.CharactersConstants.GUARDIANS_NOLVL_GRID;

import android.content.Context;

import com.talnevel.realworld.R;
import com.talnevel.realworld.util.CharactersConstants.characterClass;

public class CharactersConstantsUtil {
	/**
	 * Linear scan of the id table chosen by type; if ids repeat the first match wins, and an id
	 * that is not present leaves Constants.INVALID. The inner break only leaves the for loop, so
	 * the case's own break is still needed to leave the switch.
	 */
	public static int getIndexFromCharId(characterClass type, int charId){
		int index = Constants.INVALID;
		switch (type) {
			case GNOME:{
				for(int i = 0; i < GNOMES_CHAR_ID.length; i++){
					if(GNOMES_CHAR_ID[i] == charId){
						index = i;
						break;
					}
				}
				break;
			}
			case GUARDIAN:{
				for(int i = 0; i < GUARDIANS_CHAR_ID.length; i++){
					if(GUARDIANS_CHAR_ID[i] == charId){
						index = i;
						break;
					}
				}
				break;
			}
			case ARMY:{
				for(int i = 0; i < ARMY_CHAR_ID.length; i++){
					if(ARMY_CHAR_ID[i] == charId){
						index = i;
						break;
					}
				}
				break;
			}
		}
		return index;
	}
	
	/**
	 * charId is expected to be in the id table for type, because the index found there is used
	 * unchanged on the title array of the same class.
	 */
	public static String getCharacterTitle(Context context, characterClass type, int charId){
		int index = getIndexFromCharId(type, charId);
		String [] titles = null;
		
		switch (type) {
			case GNOME:{
				titles = context.getResources().getStringArray(R.array.gnomes_titles);
				break;
			}
			case GUARDIAN:{
				titles = context.getResources().getStringArray(R.array.guardians_titles);
				break;
			}
			case ARMY:{
				titles = context.getResources().getStringArray(R.array.army_titles);
				break;
			}
		}
		
		return titles[index];
	}
	/**************
	 * No Level Character Setups
	 *************/
	public static int getGridNoLvlChar(characterClass type, int charId){
		// Only GUARDIAN yields a value; every other class returns Constants.INVALID even when its
		// id is found.
		int resId = Constants.INVALID;
		int index = getIndexFromCharId(type, charId);
		switch (type) {
			case GUARDIAN:{
				resId = GUARDIANS_NOLVL_GRID[index];
				break;
			}
		}
		return resId;
	}
}
