/*
 * Lookout character with no state of its own. Serialization defers entirely to CharacterDetail,
 * and its controller is created lazily and cached.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.LookoutController;

public class Lookout extends CharacterDetail {

	public Lookout() {}
	
	/**
	 * Create Lookout from string
	 * @param lookoutStringArr
	 */
	public void fromString(String[] lookoutStringArr) {
		
		super.fromString(lookoutStringArr);
	}
	
	/**
	 * Transform object to string
	 */
	public String toString() {
		return super.toString();
	}

	@Override
	public CharacterController getChrctrController() {
		// Created on first request and then reused from the inherited controller field.
		if(controller == null)
			controller = new LookoutController(this);
		
		return controller;
	}
}
