/*
 * Runs the game's share under Robolectric, starting VendorServer before each test and stopping it
 * after. The test opens the share list through ShareJNI's static showShare. It checks the dialog's
 * title and its first two rows, the share text and then a platform. It then clicks that platform
 * and checks the game screen for the success line.
 */
package com.norleza.jlws.share;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralleren.jlws2.qihu360.GameActivity;
import com.ralleren.jlws2.qihu360.server.VendorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareJNITest {

	@Before
	public void setUp() throws Exception {
		VendorServer.start();
	}

	@After
	public void tearDown() {
		VendorServer.stop();
	}

	/** The game's share opens the list with its text; a picked platform's success reaches the game's native side. */
	@Test
	public void shareSuccessReachesTheGame() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		ShareJNI.showShare();
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("剑灵无双Ⅱ", shadowOf(list).getTitle().toString());
		ViewGroup platforms = (ViewGroup) shadowOf(list).getView();
		assertEquals("一起来加入剑宗世家吧，么么哒...", text(platforms, 0));
		assertEquals("新浪微博", text(platforms, 1));
		assertTrue(platforms.getChildAt(1).performClick());
		// The first child of the activity's content frame; the success line is expected as the
		// first text of that view's first child group.
		ViewGroup screen = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text((ViewGroup) screen.getChildAt(0), 0).startsWith("share: success reached the game's native side"));
	}

	/**
	 * The child at the index must be a TextView, otherwise the cast fails.
	 */
	private static String text(ViewGroup group, int child) {
		return ((TextView) group.getChildAt(child)).getText().toString();
	}
}
