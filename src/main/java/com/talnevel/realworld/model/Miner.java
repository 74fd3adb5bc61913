/*
 * Miner character that holds gold amounts plus a start time and a timestamp. toString appends
 * goldCurrency, tmpGoldCurrency, timeStamp and startTime after the base fields, and fromString
 * reads them back in that order. Getters and setters expose each value to the controller layer,
 * and hasBuildingStates reports true.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.controller.MinerController;

public class Miner extends CharacterDetail {

	int goldCurrency;
	long startTime;
	long timeStamp;
	int tmpGoldCurrency;
	
	/**
	 * A new miner starts with zero gold and zero timeStamp, and startTime set to the current time
	 * in milliseconds. fromString overwrites all four values.
	 */
	public Miner() {
		super();
		
		goldCurrency = 0;
		tmpGoldCurrency = 0;
		timeStamp = 0;
		startTime = System.currentTimeMillis();
	}
	
	/**
	 * Create Miner from string
	 * @param minerStringArr
	 */
	public void fromString(String[] minerStringArr) {
		super.fromString(minerStringArr);
		
		// Index of the first miner field, just past the base fields.
		int i = numElementsToSkip();
		
		// Must match toString's order; a missing or non-numeric field throws here.
		this.goldCurrency = Integer.parseInt(minerStringArr[i++]);
		this.tmpGoldCurrency = Integer.parseInt(minerStringArr[i++]);
		this.timeStamp = Long.parseLong(minerStringArr[i++]);
		this.startTime = Long.parseLong(minerStringArr[i++]);
	}
	
	/**
	 * Transform object to string
	 */
	public String toString() {
		String str = super.toString();
				
		str += ";" + goldCurrency;
		str += ";" + tmpGoldCurrency;
		str += ";" + timeStamp;
		str += ";" + startTime;
		
		return str;
	}

	@Override
	public CharacterController getChrctrController() {
		if(controller == null)
			controller = new MinerController(this);
		
		return controller;
	}

	public int getGoldCurrency() {
		return goldCurrency;
	}

	public void setGoldCurrency(int goldCurrency) {
		this.goldCurrency = goldCurrency;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getTmpGoldCurrency() {
		return tmpGoldCurrency;
	}

	public void setTmpGoldCurrency(int tmpGoldCurrency) {
		this.tmpGoldCurrency = tmpGoldCurrency;
	}

	/**
	 * Reports true, unlike the default this method overrides.
	 */
	@Override
	public boolean hasBuildingStates() {
		return true;
	}
}
