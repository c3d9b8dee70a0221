package com.norleza.jlws.share;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.ralleren.jlws2.qihu360.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareJNITest {

	/** Job 17: the game's share opens the list with its text; a picked platform's success reaches the game's native side. */
	@Test
	public void shareSuccessReachesTheGame() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertTrue(find(game.getWindow().getDecorView(), "share").performClick());
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("剑灵无双Ⅱ", shadowOf(list).getTitle().toString());
		assertNotNull(find(list.getWindow().getDecorView(), "一起来加入剑宗世家吧，么么哒..."));
		assertTrue(find(list.getWindow().getDecorView(), "新浪微博").performClick());
		Platform weibo = ShareSDK.getPlatformList()[0];
		assertEquals("一起来加入剑宗世家吧，么么哒...", weibo.shared.get(weibo.shared.size() - 1).get("text"));
		assertNotNull(find(game.getWindow().getDecorView(), "share: success reached the game's native side"));
	}

	/** The first view whose text starts with the given text. */
	private static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
