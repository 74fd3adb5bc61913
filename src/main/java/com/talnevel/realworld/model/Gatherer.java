/*
 * Character that carries elixir amounts and two timestamps, appended after the base fields in the
 * order elixirCurrency, tmpElixirCurrency, timeStamp, startTime. fromString reads them back in
 * that same order. The class reports building states and uses a GathererController created on
 * first request and reused.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.GathererController;

public class Gatherer extends CharacterDetail {

	int elixirCurrency = 0;
	
	int tmpElixirCurrency = 0;

	long timeStamp = 0;
	long startTime = 0 ;
	
	/**
	 * A new gatherer records its creation time in milliseconds; fromString replaces it with the
	 * stored value.
	 */
	public Gatherer () {		
		startTime = System.currentTimeMillis();
	}
	
	@Override
	public void fromString(String[] fields) {
		
		super.fromString(fields);
		// Starts at the base count of 6, so the four fields occupy indices 6 to 9.
		int i = numElementsToSkip();
		
		elixirCurrency = Integer.parseInt(fields[i++]);
		tmpElixirCurrency = Integer.parseInt(fields[i++]);
		timeStamp = Long.parseLong(fields[i++]);
		startTime = Long.parseLong(fields[i++]);		
	}

	@Override
	public String toString() {
		
		String result = super.toString();
		
		result += ";"+elixirCurrency;
		result += ";"+tmpElixirCurrency;
		result += ";"+timeStamp;
		result += ";"+startTime;
		
		return result;
	}
	
	@Override
	public CharacterController getChrctrController() {
		
		if (controller==null) {
			controller = new GathererController (this);
		}
		
		return controller;
	}
	
	public int getElixirCurrency() {
		return elixirCurrency;
	}

	public void setElixirCurrency(int elixirCurrency) {
		this.elixirCurrency = elixirCurrency;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long ts) {
		this.timeStamp = ts;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getTmpElixirCurrency() {
		return tmpElixirCurrency;
	}

	public void setTmpElixirCurrency(int tmpElixirCurrency) {
		this.tmpElixirCurrency = tmpElixirCurrency;
	}

	/**
	 * Overrides the base default of false.
	 */
	@Override
	public boolean hasBuildingStates() {
		return true;
	}
}
