// Stand-in for Google Maps' GoogleMap: keeps markers, circles and a camera for its MapView (no tiles).
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleMap {
	final List<Marker> markers = new CopyOnWriteArrayList<>();
	final List<Circle> circles = new CopyOnWriteArrayList<>();
	private final View view;
	private final UiSettings uiSettings = new UiSettings();
	private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
	private OnCameraChangeListener cameraListener;
	private OnMarkerClickListener markerListener;
	private int nextId;

	GoogleMap(View view) {
		this.view = view;
	}

	/**
	 * Any thread may call in here, while Google Maps throws unless it is called on the main
	 * thread.
	 */
	public synchronized Marker addMarker(MarkerOptions options) {
		Marker m = new Marker("m" + nextId++, options, markers, view);
		markers.add(m);
		view.postInvalidate();
		return m;
	}

	public Circle addCircle(CircleOptions options) {
		Circle c = new Circle(options, circles, view);
		circles.add(c);
		view.postInvalidate();
		return c;
	}

	/**
	 * The camera jumps to the target at once, while Google Maps animates the move; the listener is
	 * told afterwards, on the main thread.
	 */
	public void animateCamera(CameraUpdate update) {
		final CameraPosition p = camera = update.position;
		view.postInvalidate();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (cameraListener != null)
				cameraListener.onCameraChange(p);
		});
	}

	public Projection getProjection() {
		return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	public OnMarkerClickListener getOnMarkerClickListener() {
		return markerListener;
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
