/*
 * A building base class that adds a training state: whether training is running, when it started
 * and which id is being trained. The three values are serialized after the parent's fields, using
 * the same ';'-joined layout that toString writes and fromString reads back. Subclasses supply the
 * animation and the total time that getRemainingTrainingTime counts down from.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.util.Constants;

public abstract class MultiLevelTrainingBuilding extends BuildingDetails
{
	protected boolean inTraining = false;	
	protected long trainingStartedTs = 0;
	protected int	idBeingTrained = 0;
	
	public abstract int getTrainingAnimResId();
	public abstract int getTotalTrainingTime();
	
	@Override
	protected int numElementsToSkip()
	{
		// Adds the three training fields, so a subclass that reads its own fields starts after
		// them.
		return super.numElementsToSkip() + 3;
	}
	
	@Override
	public void fromString(String[] strArr)
	{
		super.fromString(strArr);
		// Starts reading at the parent's count, not this class's, because the three training
		// fields sit directly after the parent's fields. If the parent skips 5 entries, indices 5,
		// 6 and 7 are read here.
		int i = super.numElementsToSkip();
		inTraining = Boolean.parseBoolean(strArr[i++]);
		trainingStartedTs = Long.parseLong(strArr[i++]);
		idBeingTrained = Integer.parseInt(strArr[i++]);
	}
	
	@Override
	public String toString()
	{
		String str = super.toString();
		str += ";" + inTraining;
		str += ";" + trainingStartedTs;
		str += ";" + idBeingTrained;
		
		return str;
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
	
	public long getRemainingTrainingTime()
	{
		long current_ts = System.currentTimeMillis();
		// Subtracts the elapsed milliseconds from the total scaled by SEC_MILLI. With a scaled
		// total of 60000 and 45000 ms elapsed, it returns 15000.
		long time_left =  getTotalTrainingTime() * Constants.CONVERSIONS.SEC_MILLI - (current_ts - this.trainingStartedTs);
		// Clamps to zero once time is up. With the default start of 0, the elapsed time is huge,
		// so the result is 0.
		if(time_left < 0)
		{
			time_left = 0;
		}
		return time_left;
	}

	public int getIdBeingTrained() {
		return idBeingTrained;
	}

	public void setIdBeingTrained(int idBeingTrained) {
		this.idBeingTrained = idBeingTrained;
	}
}
