/*
 * Claimable award with a document id, location and numeric treasure type.
 */
package com.talnevel.realworld.model;

import android.location.Location;

public class TreasureChest extends ClaimableAward{
	
	public String docId;
	public Location loc = new Location("");
	public int treasureType;
}
