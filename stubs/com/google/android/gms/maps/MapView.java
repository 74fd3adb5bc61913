// Stand-in for Google Maps' MapView: a plain view drawing its GoogleMap's circles and marker icons on a light background.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;

public class MapView extends View {
	private final GoogleMap map = new GoogleMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void getMapAsync(OnMapReadyCallback callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A flat colour takes the place of the map tiles that Google Maps would draw.
		canvas.drawColor(0xFFEEEBE4);
		Projection proj = map.getProjection();
		for (Circle c : map.circles)
			c.draw(canvas, proj, paint);
		for (Marker m : map.markers)
			m.draw(canvas, proj, getResources(), paint);
	}
}
