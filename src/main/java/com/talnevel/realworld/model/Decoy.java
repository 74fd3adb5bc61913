/*
 * Character with an availability flag appended after the base fields. Its alive time comes from
 * the decoy table indexed by level. Its controller is a DecoyController created once and reused.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.DecoyController;
import com.talnevel.realworld.util.CharactersConstants;

public class Decoy extends CharacterDetail {

   boolean available = true;
	
	public int getDecoyTime() {
		return CharactersConstants.GNOME.DECOY_DETAILS.ALIVE_TIME[this.level];
	}
	
	public boolean isDecoyAvailable() {		
		return available;
	}
	
	public void setDecoyAvailability(boolean avail) {
		available = avail;
	}
	
	@Override
	public void fromString(String[] fields) {
		
		super.fromString(fields);
		// numElementsToSkip is 6 for this class, so the flag is read from index 6, right after the
		// base fields that toString writes first.
		int i = numElementsToSkip();
		
		// Boolean.parseBoolean gives false for anything but "true" in any letter case, so a
		// malformed flag reads as unavailable.
		available = Boolean.parseBoolean(fields[i++]);
	}

	@Override
	public String toString() {
		
		String result = super.toString();
		
		result += ";"+available;
		
		return result;
	}
	
	@Override
	public CharacterController getChrctrController() {
		
		if (controller==null) {
			controller = new DecoyController (this);
		}
		
		return controller;
	}

}
