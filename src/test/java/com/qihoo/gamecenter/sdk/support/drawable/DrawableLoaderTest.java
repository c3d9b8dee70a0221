/*
 * Checks that DrawableLoader gives an ImageView its drawable from a placeholder id and builds a
 * state-list background from three ids. Each state's choice is read back by sampling the first
 * pixel of the bitmap selected for a given state set; id 0 clears the image.
 */
package com.qihoo.gamecenter.sdk.support.drawable;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableLoaderTest {

	/** A view gets the placeholder by id and a state list of three ids; id 0 gives none. */
	@Test
	public void viewsGetPlaceholdersById() {
		DrawableLoader loader = DrawableLoader.getInstance(RuntimeEnvironment.getApplication());
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		loader.setImageRes(view, 101);
		assertEquals(48, view.getDrawable().getIntrinsicWidth());
		// Id 0 does not keep the previous drawable; it leaves the view with none.
		loader.setImageRes(view, 0);
		assertNull(view.getDrawable());

		loader.setBackgroundStates(view, 102, 103, 104);
		Drawable states = view.getBackground();
		// Enabled alone, pressed together with enabled, and an empty state set each pick a
		// different one of the three colours.
		assertEquals(Color.rgb(25, 118, 210), colour(states, android.R.attr.state_enabled));
		assertEquals(Color.rgb(13, 71, 161), colour(states, android.R.attr.state_pressed, android.R.attr.state_enabled));
		assertEquals(Color.rgb(158, 158, 158), colour(states));
	}

	private static int colour(Drawable states, int... state) {
		// setState makes the list select the matching entry and getCurrent returns it; the cast
		// needs that entry to be a bitmap.
		states.setState(state);
		return ((BitmapDrawable) states.getCurrent()).getBitmap().getPixel(0, 0);
	}
}
