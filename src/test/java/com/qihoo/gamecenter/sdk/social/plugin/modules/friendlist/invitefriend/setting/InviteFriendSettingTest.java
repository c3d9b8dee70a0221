/*
 * Drives the invite-friend settings page the way the game reaches it. Each launch dispatches the
 * setting function through PluginDispatcher, then builds ContainerActivity from the intent that
 * dispatch started. Rows are found by their label text and toggled by clicking. A row counts as on
 * when the first pixel of its toggle image matches one fixed colour. The tests check the JSON the
 * game receives on back, that a change carries into the next launch, and how the two switches pull
 * on each other.
 */
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.invitefriend.setting;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.PluginDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteFriendSettingTest {

	/**
	 * Row labels exactly as the page shows them; row() and isOn() locate rows only by this text.
	 */
	private static final String CONTACTS = "授权访问通信录";

	private static final String NICK = "邀请信息中传入对方昵称";

	/**
	 * Collects every string the dispatcher hands to the game's callback; one entry is expected for
	 * each page closed with back.
	 */
	private final List<String> results = new ArrayList<>();

	@Test
	public void theGameOpensInviteSettingsAndGetsTheChangesWhichAreKept() throws Exception {
		ContainerActivity activity = launch();
		assertFalse(isOn(activity, CONTACTS));
		assertFalse(isOn(activity, NICK));
		row(activity, CONTACTS).performClick();
		assertTrue(isOn(activity, CONTACTS));
		assertFalse(isOn(activity, NICK));

		// Back closes the page and reports a single JSON result whose data flags say which switch
		// changed during this visit, here only contacts.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(1, results.size());
		JSONObject result = new JSONObject(results.get(0));
		assertEquals(0, result.getInt("errno"));
		assertEquals("finish", result.getString("errmsg"));
		assertTrue(result.getJSONObject("data").getBoolean("contactsSettingChanged"));
		assertFalse(result.getJSONObject("data").getBoolean("addNickSettingChanged"));

		// A fresh launch reads the stored state, so contacts comes up on and nick stays off.
		ContainerActivity again = launch();
		assertTrue(isOn(again, CONTACTS));
		assertFalse(isOn(again, NICK));
	}

	@Test
	public void nickOnTurnsContactsOnAndContactsOffTurnsNickOff() {
		ContainerActivity activity = launch();
		// Turning nick on also turns contacts on; turning nick off again leaves contacts on.
		row(activity, NICK).performClick();
		assertTrue(isOn(activity, CONTACTS));
		assertTrue(isOn(activity, NICK));
		row(activity, NICK).performClick();
		assertTrue(isOn(activity, CONTACTS));
		assertFalse(isOn(activity, NICK));
		// Nick on again, then contacts off: switching contacts off takes nick down with it.
		row(activity, NICK).performClick();
		row(activity, CONTACTS).performClick();
		assertFalse(isOn(activity, CONTACTS));
		assertFalse(isOn(activity, NICK));
		activity.onBackPressed();
	}

	/** The game's call through PluginDispatcher, then ContainerActivity with the intent it starts. */
	private ContainerActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent().putExtra(PluginDispatcher.FUNCTION_CODE, PluginDispatcher.FUNCTION_INVITE_SETTING);
		PluginDispatcher.dispatch(app, intent, results::add);
		// getNextStartedActivity consumes the intent that dispatch queued, so each launch builds
		// the activity it just started.
		return Robolectric.buildActivity(ContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	/** The clickable row holding the text. */
	private static View row(ContainerActivity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, so the first match
		// is used.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		View view = found.get(0);
		// The label itself has no listener, so the climb goes up through the parents until it
		// reaches the first ancestor that has one, which is the row.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** Whether the row's toggle shows the "on" placeholder (green). */
	private static boolean isOn(ContainerActivity activity, String text) {
		ViewGroup row = (ViewGroup) row(activity, text);
		for (int i = 0; i < row.getChildCount(); i++) {
			if (row.getChildAt(i) instanceof ImageView) {
				// Only the first ImageView child is read, and its drawable must be a
				// BitmapDrawable for the cast to hold.
				BitmapDrawable image = (BitmapDrawable) ((ImageView) row.getChildAt(i)).getDrawable();
				return image.getBitmap().getPixel(0, 0) == 0xff3cb371;
			}
		}
		// Reached only when the row has no ImageView child at all.
		throw new AssertionError("no toggle in the row of " + text);
	}
}
