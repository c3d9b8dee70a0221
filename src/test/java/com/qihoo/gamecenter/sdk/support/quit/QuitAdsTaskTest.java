/*
 * Feeds QuitAdsTask.parseResult hand-built JSON bodies and checks the Result fields. An error
 * keeps only errno and errmsg, with the default window type. A pic window reads its picture and
 * link, other types read no content, and a news window fills its item array in order.
 */
package com.qihoo.gamecenter.sdk.support.quit;

import android.graphics.Color;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class QuitAdsTaskTest {

	/**
	 * parseResult is called directly, so no request is ever sent.
	 */
	private final QuitAdsTask task = new QuitAdsTask();

	/** No body: no result; an error: errno and errmsg only; pic reads its content, other types none. */
	@Test
	public void errorsPicAndOtherTypes() throws Exception {
		assertNull(task.parseResult(null));

		Result error = task.parseResult(new JSONObject("{\"errno\":5,\"errmsg\":\"busy\",\"data\":{\"window_type\":\"pic\"}}"));
		assertEquals(5, error.errno);
		assertEquals("busy", error.errmsg);
		// Although data names pic, a non-zero errno leaves the window type at default and skips
		// the data.
		assertEquals("default", error.windowType);

		Result other = task.parseResult(new JSONObject("{\"errno\":0,\"data\":{\"window_type\":\"video\",\"window_content\":{\"window_pic\":\"p\"}}}"));
		assertEquals("video", other.windowType);
		// window_pic is present in the body, but only the pic type reads it.
		assertNull(other.windowPic);

		Result pic = task.parseResult(new JSONObject("{\"errno\":0,\"data\":{\"window_type\":\"pic\",\"window_content\":{\"window_pic\":\"p.png\",\"bbs_url\":\"b\"}}}"));
		assertEquals("p.png", pic.windowPic);
		assertEquals("b", pic.bbsUrl);
		// picDirect is filled for the pic type even though the body has no such field.
		assertEquals("http://www.vendor.example", pic.picDirect);
	}

	/** A news window reads its items until one fails to parse; that slot and the rest stay empty. */
	@Test
	public void newsWindowStopsAtBadItem() throws Exception {
		Result news = task.parseResult(new JSONObject("{\"errno\":0,\"data\":{\"window_type\":\"news\",\"window_content\":{\"bbs_url\":\"b\",\"news\":["
				+ "{\"title\":\"t1\",\"color\":\"#ff0000\",\"url\":\"u1\"},{\"title\":\"t2\",\"color\":\"red-ish\"},{\"title\":\"t3\",\"color\":\"#00ff00\"}]}}}"));
		// The array is sized from all three items even though not all of them parse.
		assertEquals(3, news.newsItems.length);
		assertEquals("t1", news.newsItems[0].title);
		assertEquals(Color.RED, news.newsItems[0].color);
		assertEquals("u1", news.newsItems[0].url);
		assertEquals("t2", news.newsItems[1].title);
		// Parsing stops at t2's unparsable colour; its title, read before the colour, is kept, and
		// t3 stays null even though its colour is valid.
		assertNull(news.newsItems[2]);
		// A news window leaves picDirect null.
		assertNull(news.picDirect);
	}
}
