/*
 * Tracks one builder character's construction job against the profile's buildings. A build or
 * upgrade call marks the builder busy, stores the target's unique identifier and a start
 * timestamp, and flags the building as being built. On each tick, performUpdate recomputes the
 * remaining time from the wall clock and calls freeBuilder once it reaches zero, which clears the
 * builder and reports the finished building to the activity. A builder that is already busy when
 * constructed is relinked to its building by identifier.
 */
package com.talnevel.realworld.controller;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.Builder;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;

public class BuilderController extends CharacterController {

	Builder mBuilder;
	/**
	 * Null when idle, or when no profile building matched the stored identifier; performUpdate
	 * then does nothing.
	 */
	BuildingDetails buildingBeingBuilt = null;
	public BuilderController(Builder builder) {
		mBuilder = builder;
		if (mBuilder.isBusy()) {
			findBuildingBeingBuilt();
		}
	}
	
	private void findBuildingBeingBuilt() {
		for (BuildingDetails buildDet: MyApplication.profProc.getProfile().getBuildings()) {
			if (buildDet.getUniqueIdentifier() == mBuilder.getBuildingUniqueIdentifier()) {
				buildingBeingBuilt = buildDet;
				break;
			}
		}
	}

	@Override
	public CharacterDetail getCharacter() {
		return mBuilder;
	}
	
	public void buildCharacterBuilding(BuildingDetails buildDet) {
		buildingBeingBuilt = buildDet;
		mBuilder.setBusy(true);
		mBuilder.setBuildingUniqueIdentifier(buildDet.getUniqueIdentifier());
		mBuilder.setStartBuildTime(System.currentTimeMillis());
		buildingBeingBuilt.setRemainingBuildTime(buildDet.getMyTotalBuildingTime());
		buildingBeingBuilt.setBeingBuilt(true);
	}
	
	public void upgradeBuilding(BuildingDetails buildDet) {
		buildingBeingBuilt = buildDet;
		// If incrementLevel returns false, the builder stays idle and nothing is linked.
		if (!buildingBeingBuilt.incrementLevel()) {
			buildingBeingBuilt = null;
		}
		else {
			mBuilder.setBusy(true);
			mBuilder.setBuildingUniqueIdentifier(buildDet.getUniqueIdentifier());
			mBuilder.setStartBuildTime(System.currentTimeMillis());
			buildDet.setRemainingBuildTime(buildDet.getMyTotalBuildingTime());
			buildDet.setBeingBuilt(true);
		}
	}
	
	public void freeBuilder(SatchelActivity act) {
		mBuilder.setBusy(false);
		mBuilder.setBuildingUniqueIdentifier(Constants.INVALID);
		mBuilder.setStartBuildTime(Constants.INVALID);
		buildingBeingBuilt.setRemainingBuildTime(0);
		buildingBeingBuilt.setBeingBuilt(false);
		act.updateBuildingTimes();
		act.handleBuildingCompleted(buildingBeingBuilt);
		buildingBeingBuilt = null;
	}
	
	public boolean isBusy() {
		return mBuilder.isBusy();
	}
	
	@Override
	public boolean handleSingleClick(SatchelActivity act,
			ArrayList<ButtonInfo> buttons) {
		return false;
	}

	public void performUpdate(SatchelActivity act) {
		if (mBuilder.isBusy()) {
			if (buildingBeingBuilt != null) {
				long ts = System.currentTimeMillis();
				// Elapsed time is always measured from the stored start time rather than added up
				// per tick, so missed ticks cause no drift. Integer division truncates: with a
				// total of 60 and an elapsed quotient of 45, 15 remains; a quotient of 60 or more
				// frees the builder.
				long tDiff = (ts - mBuilder.getStartBuildTime())/Constants.CONVERSIONS.SEC_MILLI;
				long remainingTime = buildingBeingBuilt.getMyTotalBuildingTime() - tDiff;
				if (remainingTime <= 0) {
					//free this builder
					buildingBeingBuilt.setRemainingBuildTime(0);
					freeBuilder(act);
				}
				else {
					buildingBeingBuilt.setRemainingBuildTime((int)remainingTime);
				}
				act.updateBuildingTimes();
			}
		}
	}

}
