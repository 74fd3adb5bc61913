/*
 * Base for characters with health and a training state. It appends health, inTraining and
 * trainingStartedTs to the base line. It works out training cost, time and remaining time from the
 * CharacterCommonElements table that a subclass returns.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.util.Constants;

public abstract class DamagableCharacter extends CharacterDetail {

	protected int health = 0;
	protected boolean inTraining = false;
	protected long trainingStartedTs = 0l;
	
	/**
	 * Health starts at getMaxHealth, which runs here before any subclass field initialisers and
	 * while level is still 0, so it reads the level-0 value.
	 */
	public DamagableCharacter () {
		health = getMaxHealth();
	}
	
	public void setHealth (int health) {
		this.health = health;
	}
	
	public int getHealth () {
		return this.health;
	}
	
	public abstract int getMaxHealth();
	
	/**
	 * Three more fields than the base six, so a further subclass starts reading its own fields at
	 * index 9.
	 */
	@Override
	protected int numElementsToSkip () {
		return super.numElementsToSkip()+3;
	}
	
	@Override
	public void fromString(String[] fields) {
		super.fromString(fields);
		// Starts at the base count of 6, not this class's 9, because its three fields sit directly
		// after the base ones.
		int i=super.numElementsToSkip();
		
		health = Integer.parseInt(fields[i++]);
		inTraining = Boolean.parseBoolean(fields[i++]);
		trainingStartedTs = Long.parseLong(fields[i++]);
	}
	
	@Override
	public String toString() {
		return super.toString() +";"+health+";"+inTraining+";"+
				trainingStartedTs;
	}
	
	public boolean isInTraining() {
		return this.inTraining;
	}
	
	public void setInTraining(boolean inTraining) {
		this.inTraining = inTraining;
	}
	
	public long getTrainingStartedTs() {
		return this.trainingStartedTs;
	}
	
    public int getTotalTrainingTime() {
		return getCharacterCommon().TRAIN_TIME[level];
	}

	protected abstract CharacterCommonElements getCharacterCommon();

	/**
	 * One less than the table's LVL_AVAILABLE, e.g. 3 gives 2.
	 */
	public int getLevelAvailable() {
		return getCharacterCommon().LVL_AVAILABLE-1;
	}

	public int getCostGoldTrain() {
		return getCharacterCommon().TRAIN_COST_GOLD[level];
	}
	
	public int getCostElixerTrain() {
		return getCharacterCommon().TRAIN_COST_ELIXER[level];
	}
	
	
	public void setTrainingStartedTs(long trainingStartedTs) {
		this.trainingStartedTs =  trainingStartedTs; 
	}
	
	/**
	 * Returns milliseconds left: the total time times SEC_MILLI, minus the time elapsed since
	 * trainingStartedTs, clamped at zero. If the total comes to 60000 and 45000 have elapsed, it
	 * returns 15000; after 70000 it returns 0.
	 */
	public long getRemainingTrainingTime() {
		
		long ts = System.currentTimeMillis();
		long tDiffmil = getTotalTrainingTime() * Constants.CONVERSIONS.SEC_MILLI - 
				 (ts - this.trainingStartedTs);
		if (tDiffmil < 0) {
			tDiffmil = 0;
		}
		return tDiffmil;
		
	}
}
