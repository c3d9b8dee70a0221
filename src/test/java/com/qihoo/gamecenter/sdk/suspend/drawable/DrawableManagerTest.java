/*
 * Checks DrawableManager's two kinds of state background, both built from placeholder ids. One is
 * a plain state list whose current bitmap changes with the pressed state. The other is a
 * nine-patch state list whose padding is applied to the view. Colours are sampled at the bitmap's
 * centre pixel.
 */
package com.qihoo.gamecenter.sdk.suspend.drawable;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableManagerTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void viewsGetStateBackgroundsAndNinePatchStateBackgroundsFromThePlaceholders() throws Exception {
		// Clearing the static instance makes getInstance build a new manager for this test's
		// application instead of reusing one from an earlier test.
		java.lang.reflect.Field field = DrawableManager.class.getDeclaredField("instance");
		field.setAccessible(true);
		field.set(null, null);
		DrawableManager manager = DrawableManager.getInstance(app);

		View view = new View(app);
		manager.setStateBackground(view, 67108944, 67108945, 0);
		assertTrue(view.getBackground() instanceof StateListDrawable);
		assertEquals(0xFFEF6C00, centre((BitmapDrawable) view.getBackground().getCurrent()));
		// Pressing the view makes the state list select the drawable for the pressed id, so the
		// centre colour changes.
		view.setPressed(true);
		assertEquals(0xFF8D3A00, centre((BitmapDrawable) view.getBackground().getCurrent()));

		View entry = new View(app);
		manager.setNinePatchStateBackground(entry, 67108946, 67108947, 0);
		assertTrue(entry.getBackground().getCurrent() instanceof NinePatchDrawable);
		// The nine-patch's padding is copied onto the view: 6 on the left and 6 at the bottom.
		assertEquals(6, entry.getPaddingLeft());
		assertEquals(6, entry.getPaddingBottom());
	}

	private static int centre(BitmapDrawable drawable) {
		return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2);
	}
}
