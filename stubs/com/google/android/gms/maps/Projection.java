// Stand-in for Google Maps' Projection: Web Mercator at the camera's zoom, 256 px tiles scaled by density, target at the view's centre.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
	private final double scale, x0, y0;

	Projection(CameraPosition camera, int width, int height, float density) {
		scale = 256 * density * Math.pow(2, camera.zoom);
		x0 = x(camera.target) * scale - width / 2.0;
		y0 = y(camera.target) * scale - height / 2.0;
	}

	private static double x(LatLng ll) {
		return (ll.longitude + 180) / 360;
	}

	private static double y(LatLng ll) {
		double s = Math.sin(Math.toRadians(ll.latitude));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	public Point toScreenLocation(LatLng ll) {
		return new Point((int) Math.round(x(ll) * scale - x0), (int) Math.round(y(ll) * scale - y0));
	}
}
