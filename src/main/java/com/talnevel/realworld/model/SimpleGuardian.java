/*
 * Minimal record of a character id, level and map position.
 */
package com.talnevel.realworld.model;

import com.google.android.gms.maps.model.LatLng;

public class SimpleGuardian{
	public int charID = 0;
	public int level = 0;
	public LatLng loc = null;
}
