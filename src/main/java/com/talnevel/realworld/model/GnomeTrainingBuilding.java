/*
 * Adds a training flag and a training start timestamp to a building and stores both as two extra
 * semicolon-separated fields after the parent's fields. fromString reads them starting at the
 * parent's skip count, so toString, fromString and numElementsToSkip must stay in step. Subclasses
 * supply the total training time, from which the remaining time in milliseconds is derived.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.util.Constants;

public abstract class GnomeTrainingBuilding extends BuildingDetails {
	
	protected boolean inTraining = false;
	protected long trainingStartedTs = 0;

	@Override
	protected int numElementsToSkip(){
		return super.numElementsToSkip() + 2; //Update every time the object stores more elements in toString method
	}

	public abstract int getTrainingAnimResId();
	
	@Override
	public void fromString(final String[] arrBuilding){
		super.fromString(arrBuilding);
		// Starts from the parent's count rather than this class's override, so the two new fields
		// are read right after the parent's own fields.
		int idx = super.numElementsToSkip();
		inTraining = Boolean.parseBoolean(arrBuilding[idx++]);
		trainingStartedTs = Long.parseLong(arrBuilding[idx++]);
		
	}
	
	@Override
	public String toString(){
		String theString = super.toString();
		theString += ";" + inTraining + ";" + trainingStartedTs;
		return theString;
	}
	
	public boolean isInTraining() {
		return inTraining;
	}

	public void setInTraining(boolean inTraining) {
		this.inTraining = inTraining;
	}

	public long getTrainingStartedTs() {
		return trainingStartedTs;
	}

	public void setTrainingStartedTs(long trainingStartedTs) {
		this.trainingStartedTs = trainingStartedTs;
	}
	
	public long getRemainingTrainingTime(){
		long ts = System.currentTimeMillis();
		// The total is scaled by SEC_MILLI, and the milliseconds elapsed since trainingStartedTs
		// are subtracted from it; once the elapsed time passes the total the difference turns
		// negative and is clamped to 0.
		long tDiffmil = getTotalTrainingTime() * Constants.CONVERSIONS.SEC_MILLI - (ts - trainingStartedTs);
		if (tDiffmil < 0)
			tDiffmil = 0;
		return tDiffmil;
	}
	
	public abstract int getTotalTrainingTime();
}
