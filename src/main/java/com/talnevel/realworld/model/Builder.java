/*
 * Builder is a character that also records whether it is busy, a map point, a start time and the
 * unique identifier of a building. fromString and toString extend the parent's semicolon-separated
 * text with these five fields in one fixed order. The controller is created on first request and
 * then reused.
 */
package com.talnevel.realworld.model;

import android.graphics.Point;

import com.talnevel.realworld.controller.BuilderController;
import com.talnevel.realworld.controller.CharacterController;
import com.talnevel.realworld.util.Constants;

public class Builder extends CharacterDetail {

	boolean isBusy = false;
	Point buildTimeLoc = new Point(0,0);
	/**
	 * Starts as Constants.INVALID, as does the building identifier, until a value is set or
	 * loaded.
	 */
	long startBuildTime = Constants.INVALID;
	int buildingUniqueIdentifier = Constants.INVALID;
	
	@Override
	public void fromString(String[] strParts) {
		super.fromString(strParts);
		// The parent's fixed fields come first, so reading starts just past them.
		int index = numElementsToSkip();
		// Reads the five fields in the same order toString writes them; a missing field throws
		// ArrayIndexOutOfBoundsException, and a malformed number throws NumberFormatException.
		isBusy = Boolean.parseBoolean(strParts[index++]);
		buildTimeLoc.x = Integer.parseInt(strParts[index++]); 
		buildTimeLoc.y = Integer.parseInt(strParts[index++]);
		startBuildTime = Long.parseLong(strParts[index++]);
		buildingUniqueIdentifier = Integer.parseInt(strParts[index++]);
	}

	public String toString() {
		String upperStr = super.toString();
		// Appends a ";" before the first field and another after the last one.
		upperStr += ";" + isBusy + ";" +
				buildTimeLoc.x + ";" + buildTimeLoc.y + ";" +
				startBuildTime + ";" + buildingUniqueIdentifier +";";
		return upperStr;	
	} 
	

	@Override
	public CharacterController getChrctrController() {
		if(controller == null) {
			controller = new BuilderController(this);   
		}
		return controller; 
	}
	public boolean isBusy() {
		return isBusy;
	}
	public void setBusy(boolean isBusy) {
		this.isBusy = isBusy;
	}
	public Point getBuildTimeLoc() {
		// Returns the stored Point itself, so changing it changes this builder.
		return buildTimeLoc;
	}
	public void setBuildTimeLoc(Point buildTimeLoc) {
		this.buildTimeLoc = buildTimeLoc;
	}
	public long getStartBuildTime() {
		return startBuildTime;
	}
	public void setStartBuildTime(long startBuildTime) {
		this.startBuildTime = startBuildTime;
	}
	public int getBuildingUniqueIdentifier() {
		return buildingUniqueIdentifier;
	}
	public void setBuildingUniqueIdentifier(int buildingUniqueIdentifier) {
		this.buildingUniqueIdentifier = buildingUniqueIdentifier;
	}
}
