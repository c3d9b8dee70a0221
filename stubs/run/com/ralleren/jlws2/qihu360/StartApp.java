package com.ralleren.jlws2.qihu360;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.ralleren.jlws2.qihu360.server.VendorServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start runner, not part of the app: starts the vendor-servers stand-in, launches the game
 * stand-in (or the activity named by -Dstart.activity) under Robolectric, clicks the views whose
 * texts -Dstart.click names (comma-separated), follows the activities they start, runs the main
 * looper and writes a PNG of the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		System.out.println("vendor server: " + VendorServer.start());
		String name = System.getProperty("start.activity", "");
		Class<? extends Activity> type = name.isEmpty() ? GameActivity.class : (Class<? extends Activity>) Class.forName(name);
		started.add(Robolectric.buildActivity(type).setup());
		run();
		for (String text : System.getProperty("start.click", "").split(",")) {
			if (!text.isEmpty()) {
				View view = find(text);
				System.out.println("click " + text + ": " + (view != null && view.performClick()));
				run();
			}
		}
		File png = new File("target/screen.png");
		write(png);
		System.out.println("screen: " + png.getAbsolutePath());
		VendorServer.stop();
	}

	private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

	/**
	 * Runs the main looper for a few seconds, its clock moving on with each step so that delayed
	 * work runs, launching each activity the app starts and destroying each that finished.
	 */
	private void run() throws Exception {
		for (int i = 0; i < 30; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				started.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
			}
			for (ActivityController<? extends Activity> controller : new ArrayList<>(started)) {
				if (controller.get().isFinishing()) {
					started.remove(controller);
					controller.pause().stop().destroy();
				}
			}
			Thread.sleep(100);
		}
	}

	private static View find(String text) {
		View found = null;
		for (String root : WindowManagerGlobal.getInstance().getViewRootNames()) {
			View view = find(WindowManagerGlobal.getInstance().getRootView(root), text);
			found = view != null ? view : found;
		}
		return found;
	}

	private static View find(View view, String text) {
		if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Draws every window at its place on the screen. */
	private static void write(File png) throws Exception {
		android.util.DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
		Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.DKGRAY);
		List<View> windows = new ArrayList<>();
		for (String root : WindowManagerGlobal.getInstance().getViewRootNames()) {
			windows.add(WindowManagerGlobal.getInstance().getRootView(root));
		}
		// as the window manager stacks them: by window type (activity, dialog, overlay), then in order
		windows.sort(Comparator.comparingInt(view -> ((WindowManager.LayoutParams) view.getLayoutParams()).type));
		for (View view : windows) {
			int[] at = new int[2];
			view.getLocationOnScreen(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			view.draw(canvas);
			canvas.restore();
		}
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
