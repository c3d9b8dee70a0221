/*
 * Exercises SupportConfig's prefetch and quit-window setup against the local VendorServer. A
 * prefetch, made through PluginDispatcher or called directly, stores the server's switches and raw
 * result in preferences and then runs init. Init picks the quit window type from the saved weight
 * order and, for the picture type, downloads the picture to a path under the app's cache
 * directory. The helpers pump the main looper between sleeps because the requests run on
 * background threads.
 */
package com.qihoo.gamecenter.sdk.support.config;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.common.PluginDispatcher;
import com.qihoo.gamecenter.sdk.common.account.AccountInfo;
import com.qihoo.gamecenter.sdk.common.util.PreferenceUtils;
import com.ralleren.jlws2.qihu360.server.VendorServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupportConfigTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		VendorServer.start();
		AccountInfo.setAccount("2063371208", "qt-2063371208");
	}

	@After
	public void tearDown() {
		VendorServer.stop();
	}

	/**
	 * The game's prefetch stores the switches and the result, then the quit config
	 * follows: init picks the weight-1 type first and downloads its picture to the cache path.
	 */
	@Test
	public void prefetchThroughDispatcher() throws InterruptedException {
		Intent intent = new Intent().putExtra(PluginDispatcher.FUNCTION_CODE, PluginDispatcher.FUNCTION_PREFETCH);
		// No callback is given here, so the outcome is checked through preferences and
		// SupportConfig's getters.
		PluginDispatcher.dispatch(context, intent, null);
		// The picture is the last step of the chain, so once it decodes, the switches and the
		// result are already stored.
		waitFor(() -> picture() != null);

		assertEquals(2, PreferenceUtils.getInt(context, "pay_pwd_switch"));
		assertFalse(SupportConfig.hasShowMemoryClear(context));
		assertEquals(300000, SupportConfig.getMessageMinInterval(context));
		assertTrue(PreferenceUtils.getString(context, "prefetch_result").contains("\"pay_pwd_limit\":200"));
		assertEquals("pic", SupportConfig.getQuitType());
		// A decoded width of 320 shows the whole image file was written, not just that a path was
		// set.
		assertEquals(320, picture().getWidth());
	}

	/** An unchanged order moves on after each increment and wraps; a changed order starts over at 1. */
	@Test
	public void rotationFollowsSavedWeights() throws InterruptedException {
		// With no saved order, the first init starts at weight 1, which is the pic type.
		assertEquals("pic", initAndGetType());
		SupportConfig.incrementQuitShowWeight(context);
		assertEquals("news", initAndGetType());
		SupportConfig.incrementQuitShowWeight(context);
		assertEquals("default", initAndGetType());
		SupportConfig.incrementQuitShowWeight(context);
		assertEquals("pic", initAndGetType());
		// Three increments walk through pic, news and default and then wrap to pic, leaving the
		// current weight back at 1.
		assertEquals(1, PreferenceUtils.getInt(context, "quit_show_current_weight"));

		// The saved list no longer matches the server's order, so init starts over at weight 1 and
		// shows pic, not the default named first in the saved list.
		PreferenceUtils.put(context, "quit_show_list_weight", "default|news|pic|default");
		PreferenceUtils.put(context, "quit_show_current_weight", 1);
		assertEquals("pic", initAndGetType());
		assertEquals(1, PreferenceUtils.getInt(context, "quit_show_current_weight"));
	}

	/** A failed prefetch reports null and still runs init; an empty qid does nothing at all. */
	@Test
	public void prefetchFailureAndEmptyQid() throws InterruptedException {
		List<String> results = new ArrayList<String>();
		IDispatcherCallback callback = results::add;
		// An empty qid is refused before any request: no callback after half a second, and the
		// picture path never moves into the cache directory.
		SupportConfig.prefetch(context, "", false, callback);
		idleFor(500);
		assertTrue(results.isEmpty());
		assertFalse(SupportConfig.getPicCachePath().startsWith(context.getCacheDir().getPath()));

		VendorServer.stop();
		SupportConfig.prefetch(context, "2063371208", false, callback);
		waitFor(() -> !results.isEmpty());
		// With the server stopped, the failure reaches the callback as null and no switch is
		// stored, yet init still runs and moves the picture path into the cache directory.
		assertNull(results.get(0));
		assertEquals(0, PreferenceUtils.getInt(context, "pay_pwd_switch"));
		assertTrue(SupportConfig.getPicCachePath().startsWith(context.getCacheDir().getPath()));
	}

	private String initAndGetType() throws InterruptedException {
		SupportConfig.init(context);
		// getQuitType is read only once isPrefetched holds, so the type comes from this init and
		// not from an earlier one.
		waitFor(SupportConfig::isPrefetched);
		return SupportConfig.getQuitType();
	}

	/** The quit window picture downloaded to this app's cache, null until it is there. */
	private Bitmap picture() {
		// Until init sets a path inside this app's cache directory there is no picture to read.
		if (!SupportConfig.getPicCachePath().startsWith(context.getCacheDir().getPath())) {
			return null;
		}
		try {
			byte[] bytes = Files.readAllBytes(Paths.get(SupportConfig.getPicCachePath()));
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IOException e) {
			return null;
		}
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 250 rounds of about 20 ms each, roughly five seconds, before the final assert
		// fails.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			idleFor(20);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	private static void idleFor(long millis) throws InterruptedException {
		// Idling before and after the sleep runs main-thread work posted before the wait and any
		// work that background threads post during it.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
