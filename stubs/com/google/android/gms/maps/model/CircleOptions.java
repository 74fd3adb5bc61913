// Stand-in for Google Maps' CircleOptions.
package com.google.android.gms.maps.model;

/**
 * Lacks the library's strokeWidth, zIndex and visible options.
 */
public class CircleOptions {
	LatLng center;
	double radius;
	int fillColor;
	int strokeColor = 0xFF000000;

	public CircleOptions center(LatLng center) {
		this.center = center;
		return this;
	}

	public CircleOptions radius(double metres) {
		radius = metres;
		return this;
	}

	public CircleOptions fillColor(int color) {
		fillColor = color;
		return this;
	}

	public CircleOptions strokeColor(int color) {
		strokeColor = color;
		return this;
	}
}
