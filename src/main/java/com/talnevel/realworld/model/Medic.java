/*
 * Medic character carrying an availability flag. toString appends it after the base fields with a
 * ';', and fromString reads it back from the same position.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.MedicController;

public class Medic extends CharacterDetail {

	boolean available;
	
	public Medic() {}

	public boolean isMedicAvailable() {
		return available;
	}
	
	public void setMedicAvailability(boolean avail) {
		this.available = avail;
	}
	
	/**
	 * Create Medic from string
	 * @param medicStringArr
	 */
	public void fromString(String[] medicStringArr) {
		
		super.fromString(medicStringArr);
		
		// numElementsToSkip gives the index just past the base fields, which is where toString
		// placed the flag.
		int i = numElementsToSkip();
		
		// parseBoolean yields true only for "true" (any case), so a malformed value reads as
		// false.
		this.available = Boolean.parseBoolean(medicStringArr[i++]);
	}

	/**
	 * Transform object to string
	 */
	public String toString() {
		String str = super.toString();
				
		str += ";" + available;
		
		return str;
	}

	@Override
	public CharacterController getChrctrController() {
		if(controller == null)
			controller = new MedicController(this);
		
		return controller;
	}
}
