// Stand-in for Google Maps' Circle: kept by the stand-in GoogleMap, drawn by MapView.
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.Projection;

import java.util.List;

/**
 * Setters work off the main thread here, whereas Google Maps throws there.
 */
public final class Circle {
	private final int strokeColor;
	private final List<Circle> circles;
	private final View view;
	private volatile LatLng center;
	private volatile double radius;
	private volatile int fillColor;
	private volatile boolean visible = true;

	public Circle(CircleOptions o, List<Circle> circles, View view) {
		center = o.center;
		radius = o.radius;
		fillColor = o.fillColor;
		strokeColor = o.strokeColor;
		this.circles = circles;
		this.view = view;
	}

	public void setCenter(LatLng center) {
		this.center = center;
		view.postInvalidate();
	}

	public void setRadius(double metres) {
		radius = metres;
		view.postInvalidate();
	}

	public int getFillColor() {
		return fillColor;
	}

	public void setFillColor(int color) {
		fillColor = color;
		view.postInvalidate();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		view.postInvalidate();
	}

	public boolean isVisible() {
		return visible;
	}

	public void remove() {
		circles.remove(this);
		view.postInvalidate();
	}

	public void draw(Canvas canvas, Projection proj, Paint paint) {
		if (!visible || center == null)
			return;
		Point c = proj.toScreenLocation(center);
		// Radius uses 111320 m per latitude degree, so 1113.2 m is 0.01 degree, whereas Google
		// Maps draws it geodesically.
		float r = c.y - proj.toScreenLocation(new LatLng(center.latitude + radius / 111320, center.longitude)).y;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		canvas.drawCircle(c.x, c.y, r, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(strokeColor);
		canvas.drawCircle(c.x, c.y, r, paint);
	}
}
