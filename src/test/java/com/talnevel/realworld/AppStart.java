/*
 * Drives the app screen by screen. It launches the launcher activity, then starts whatever
 * activity each screen asks for next, idling the main looper one second at a time. It saves a PNG
 * of every screen through shoot. The run ends once no activity has been started and the idle
 * seconds are spent.
 */
package com.talnevel.realworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: runs the app from the manifest's launcher activity in Robolectric, lets time pass as a
 * device would, prints each screen that opens and saves a PNG of it under target/screens.
 * Not part of the default test run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		int seconds = Integer.getInteger("start.seconds", 40);
		// Because || short-circuits, seconds is decremented only when no activity is waiting, so
		// it counts idle seconds. start.seconds sets it, with 40 by default.
		for (int n = 1; next != null || seconds-- > 0; n++) {
			if (next != null) {
				Activity act = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
				System.out.println("screen " + n + ": " + act.getClass().getSimpleName());
				shoot(act.getWindow().getDecorView(), n + "-" + act.getClass().getSimpleName());
			} else {
				ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
				// Undoes the loop's n++ so that screen numbers stay consecutive across idle
				// seconds.
				n--;
			}
			next = shadowOf(app).getNextStartedActivity();
		}
	}

	/** Saves a PNG of a window's views under target/screens. */
	static void shoot(View root, String name) throws Exception {
		// createBitmap rejects a zero size, so a view that isn't laid out yet still gets a 1x1
		// image.
		Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File dir = new File(System.getProperty("shots.dir", "target/screens"));
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
