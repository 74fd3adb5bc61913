/*
 * Static helpers used across the app: toasts posted to the main thread, text for build and
 * countdown times, and parsing of App42 time stamps. It also converts between Location and LatLng
 * and does the geometry for map bearings and on-screen arcs. Apart from the shared Random there is
 * no state, and nothing needs setting up first.
 */
package com.talnevel.realworld.util;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.talnevel.realworld.model.UserGeo;
import com.talnevel.realworld.util.CharactersConstants.ANIM_DIR;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class Util {

	public static Random random = new Random();

	private static final double EARTH_RADIUS_M = 6371000.0;

	/**
	 * Logs, and shows a toast only when Constants.DEBUG. Safe from worker threads.
	 */
	public static void logToast(Context ctx, String tag, String msg, int duration) {
		Log.d(tag, msg);
		if (Constants.DEBUG)
			showToast(ctx, msg, duration);
	}

	public static void logToastIgnoreDebug(Context ctx, String tag, String msg, int duration) {
		Log.d(tag, msg);
		showToast(ctx, msg, duration);
	}

	private static void showToast(final Context ctx, final String msg, final int duration) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ctx, msg, duration).show();
			}
		});
	}

	public static float convertDpToPixel(float dp, Context ctx) {
		// 160 dpi is Android's baseline density, so 10 dp on a 320 dpi screen gives 20 px.
		return dp * ctx.getResources().getDisplayMetrics().densityDpi / 160f;
	}

	/**
	 * Same rule as CharacterController.getBuildTime.
	 */
	public static String getBuildTime(int buildTime) {
		if (buildTime <= Constants.CONVERSIONS.MIN_SEC)
			return buildTime + " Sec";
		else if (buildTime <= Constants.CONVERSIONS.HR_SEC)
			return (buildTime / Constants.CONVERSIONS.HR_MIN) + " Min";
		return (buildTime / Constants.CONVERSIONS.HR_SEC) + " Hr";
	}

	/**
	 * Countdown text, e.g. 300 gives "00:05:00".
	 */
	public static String getTimerTimeFromSec(int sec) {
		// The hours field isn't wrapped and %02d is only a minimum width, so a hundred hours or
		// more print three hour digits.
		return String.format(Locale.US, "%02d:%02d:%02d", sec / Constants.CONVERSIONS.HR_SEC,
				(sec / Constants.CONVERSIONS.MIN_SEC) % Constants.CONVERSIONS.HR_MIN, sec % Constants.CONVERSIONS.MIN_SEC);
	}

	/**
	 * The rate is already per hour; a store smaller than it caps what one hour yields.
	 */
	public static int getRatePerHr(int rate, int max) {
		// For example, a rate of 50 with a max of 30 gives 30.
		return Math.min(rate, max);
	}

	/**
	 * Parses App42's UTC time stamp; null if it does not parse.
	 */
	public static Date getDateFromUTC(String utc) {
		// A new formatter is made on every call because SimpleDateFormat is not thread-safe. The
		// pattern requires milliseconds and a literal Z, so a stamp without them gives null.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return format.parse(utc);
		} catch (ParseException e) {
			return null;
		}
	}

	public static LatLng getLatLngFromLocation(Location loc) {
		if (loc == null)
			return null;
		return new LatLng(loc.getLatitude(), loc.getLongitude());
	}

	public static Location getLocationFromLatLng(LatLng ll) {
		return new UserGeo("", ll).getLoc();
	}

	public static boolean isEqual(LatLng a, LatLng b) {
		// Compares both coordinates exactly, and a null a throws.
		return a.equals(b);
	}

	/**
	 * By quadrant: north when the latitude grows, east when the longitude grows.
	 */
	public static ANIM_DIR getDirectionBetweenLocations(LatLng from, LatLng to) {
		// Equal coordinates count as both north and east, so the same point gives NE.
		boolean north = to.latitude >= from.latitude;
		boolean east = to.longitude >= from.longitude;
		if (north)
			return east ? ANIM_DIR.NE : ANIM_DIR.NW;
		return east ? ANIM_DIR.SE : ANIM_DIR.SW;
	}

	/**
	 * The point reached from ll after the given metres along the great circle at bearingDeg
	 * (degrees clockwise from north).
	 */
	public static LatLng locationFromLocation(LatLng ll, int metres, double bearingDeg) {
		// Angular distance in radians: 1000 m gives about 1.57e-4, so at bearing 0 the latitude
		// grows by about 0.009 degrees.
		double d = metres / EARTH_RADIUS_M;
		double brng = Math.toRadians(bearingDeg);
		double lat1 = Math.toRadians(ll.latitude);
		double lng1 = Math.toRadians(ll.longitude);
		double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) + Math.cos(lat1) * Math.sin(d) * Math.cos(brng));
		double lng2 = lng1 + Math.atan2(Math.sin(brng) * Math.sin(d) * Math.cos(lat1),
				Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));
		// Wraps the longitude into -180..180; for example, a raw 190 becomes (190 + 540) % 360 -
		// 180 = -170.
		return new LatLng(Math.toDegrees(lat2), (Math.toDegrees(lng2) + 540) % 360 - 180);
	}

	/**
	 * Screen angles run counter-clockwise from 3 o'clock, bearings clockwise from north.
	 */
	public static double convertAngleToBearing(double angle) {
		// The +360 and the second % undo Java's negative remainders: an angle of 0 gives 90
		// (east), 90 gives 0, and 180 gives 270.
		return ((90 - angle) % 360 + 360) % 360;
	}

	public static double calculateDistanceBetweenPoints(int x1, int y1, int x2, int y2) {
		return Math.hypot(x2 - x1, y2 - y1);
	}

	/**
	 * The angle in degrees at the centre between P1 and the arc's start (law of cosines).
	 */
	public static double calculateAngleOfP1(float r, double p1p2, double arcP1) {
		// acos returns NaN when the inputs push its argument outside -1..1, so the three lengths
		// must be able to form a triangle.
		return Math.toDegrees(Math.acos((r * r + p1p2 * p1p2 - arcP1 * arcP1) / (2 * r * p1p2)));
	}

	public static Point findPointOnArc(float r, double angleDeg, int cx, int cy) {
		double a = Math.toRadians(angleDeg);
		// y is subtracted because screen y grows downward while the angle runs counter-clockwise.
		return new Point((int) Math.round(cx + r * Math.cos(a)), (int) Math.round(cy - r * Math.sin(a)));
	}

	/**
	 * Hides front and turns back into view.
	 */
	public static void flip(View front, View back, int ms) {
		front.setVisibility(View.INVISIBLE);
		back.setVisibility(View.VISIBLE);
		// back starts edge-on at -90 degrees so that it turns into view, while front is hidden at
		// once rather than turned away.
		back.setRotationY(-90f);
		back.animate().rotationY(0f).setDuration(ms);
	}
}
