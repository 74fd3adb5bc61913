/*
 * A character item with one extra saved flag, whether it is available. Its controller is created
 * lazily.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.PotionController;

public class Potion extends CharacterDetail
{
	boolean available;
	
	public boolean isPotionAvailable()
	{
		return this.available;
	}
	
	public void setPotionAvailability(boolean avail) {
		this.available = avail;
	}

	@Override
	public void fromString(String[] strArr)
	{
		super.fromString(strArr);
		// Potion adds no skip count, so the flag is read at the parent's count, the slot just past
		// the parent's fields that toString appends to.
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
	
	@Override 
	public CharacterController getChrctrController()
	{
		// Created on first request and cached in the inherited field, so later calls return the
		// same controller.
		if(this.controller == null)
		{
			this.controller = new PotionController(this);
		}
		return this.controller;
	}
}
