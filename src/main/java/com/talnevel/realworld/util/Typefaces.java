/*
 * Caches each asset font by its path, so each one is created only once for the life of the
 * process.
 */
package com.talnevel.realworld.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Fonts from the assets, loaded once per name.
 */
public class Typefaces {

	private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

	/**
	 * Synchronized so that two threads asking for the same new name don't both create it.
	 */
	public static synchronized Typeface get(Context ctx, String name) {
		Typeface tf = cache.get(name);
		if (tf == null) {
			tf = Typeface.createFromAsset(ctx.getAssets(), name);
			cache.put(name, tf);
		}
		return tf;
	}
}
