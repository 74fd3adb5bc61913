/*
 * Renders the app's resources under Robolectric's native graphics mode. One test inflates every
 * layout. The other opens the story, register and base screens and the build gallery dialog,
 * saving each as an image through AppStart.shoot for a visual check.
 */
package com.talnevel.realworld;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The resources: every layout inflates; screens and a dialog drawn as PNGs under target/screens for a look. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
	<T extends Activity> T shown(Class<T> cls, int n) throws Exception {
		// setup() takes the activity through create, start and resume. Giving it window focus lets
		// views that wait for focus lay out before the shot.
		T act = Robolectric.buildActivity(cls).setup().windowFocusChanged(true).get();
		// Lets a second of looper time pass so posted and delayed work has drawn before the
		// capture.
		Tests.pass(1000);
		// The image name joins the order number and class, for example 3 and SatchelActivity give
		// "3-SatchelActivity".
		AppStart.shoot(act.getWindow().getDecorView(), n + "-" + cls.getSimpleName());
		return act;
	}

	@Test
	public void everyLayoutInflates() throws Exception {
		Activity act = Robolectric.buildActivity(StoryLineActivity.class).setup().get();
		LayoutInflater inflater = act.getLayoutInflater();
		// Each public static int field of R.layout is one layout id. Inflating into a throwaway
		// FrameLayout, attached, gives each layout real parent layout params.
		for (Field f : R.layout.class.getFields())
			try {
				inflater.inflate(f.getInt(null), new FrameLayout(act), true);
			} catch (RuntimeException e) {
				// The failing layout's field name becomes the assertion message, with the cause
				// kept.
				throw new AssertionError(f.getName(), e);
			}
	}

	/** Story, register screen, base screen and its build gallery; dialogs open without a title bar. */
	@Test
	public void screensAndDialogShown() throws Exception {
		shown(StoryLineActivity.class, 1);
		shown(RegisterActivity.class, 2);
		SatchelActivity base = shown(SatchelActivity.class, 3);
		// Build opens the build menu, and the gnomes button in it opens the gallery dialog
		// captured below.
		base.findViewById(R.id.ibBuild).performClick();
		base.findViewById(R.id.bGnomes).performClick();
		Tests.pass(1000);
		Dialog gallery = ShadowDialog.getLatestDialog();
		assertTrue(gallery.isShowing());
		assertTrue(gallery.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		AppStart.shoot(gallery.getWindow().getDecorView(), "4-BuildGallery");
	}
}
