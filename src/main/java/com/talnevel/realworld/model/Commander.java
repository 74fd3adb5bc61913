/*
 * Character with no fields beyond the base line format; it only supplies a CommanderController,
 * created on first request and then reused.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.CommanderController;

public class Commander extends CharacterDetail {

	@Override
	public void fromString(String[] fields) {
		super.fromString(fields);
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
	@Override
	public CharacterController getChrctrController() {
		
		if (controller==null) {
			controller = new CommanderController (this);
		}
		
		return controller;
	}
}
