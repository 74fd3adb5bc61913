// Stand-in for Google Maps' Marker: kept by the stand-in GoogleMap, drawn by MapView.
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.Projection;

import java.util.List;

public final class Marker {
	private final String id;
	private final String title;
	private final float anchorU, anchorV;
	private final List<Marker> markers;
	private final View view;
	private volatile LatLng position;
	private volatile BitmapDescriptor icon;
	private volatile boolean visible = true;

	public Marker(String id, MarkerOptions o, List<Marker> markers, View view) {
		this.id = id;
		title = o.title;
		position = o.position;
		icon = o.icon;
		anchorU = o.anchorU;
		anchorV = o.anchorV;
		this.markers = markers;
		this.view = view;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		view.postInvalidate();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		view.postInvalidate();
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		view.postInvalidate();
	}

	public void remove() {
		markers.remove(this);
		view.postInvalidate();
	}

	public void draw(Canvas canvas, Projection proj, Resources res, Paint paint) {
		Bitmap b = icon == null ? null : icon.getBitmap(res);
		// A marker without an icon is not drawn here, while Google Maps shows its default pin.
		if (!visible || b == null || position == null)
			return;
		Point p = proj.toScreenLocation(position);
		canvas.drawBitmap(b, p.x - anchorU * b.getWidth(), p.y - anchorV * b.getHeight(), paint);
	}
}
