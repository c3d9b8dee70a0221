package com.qihoo.gamecenter.sdk.activity;

import android.app.Application;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.CallbackRegistry;
import com.qihoo.gamecenter.sdk.common.PluginDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void aCodeInTheFloatMenusParamsRunsItsPlugInOrFinishesWithoutOne() throws Exception {
		assertFalse(launchFromFloatMenu(PluginDispatcher.FUNCTION_INVITE_SETTING).isFinishing());
		assertTrue(launchFromFloatMenu(9999).isFinishing());
	}

	@Test
	public void aCallbackGetsOneResult() {
		List<String> results = new ArrayList<>();
		PluginDispatcher.dispatch(app, new Intent().putExtra(PluginDispatcher.FUNCTION_CODE, PluginDispatcher.FUNCTION_INVITE_SETTING), results::add);
		Intent started = shadowOf(app).getNextStartedActivity();
		long id = started.getLongExtra("callback_id", 0L);
		assertTrue(CallbackRegistry.isRegistered(id));
		ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, started).setup().get();
		activity.execCallback("first");
		activity.execCallback("second");
		assertEquals(Arrays.asList("first"), results);
		assertFalse(CallbackRegistry.isRegistered(id));
	}

	/** The intent the float menu builds for an item. */
	private ContainerActivity launchFromFloatMenu(int functionCode) throws Exception {
		JSONObject params = new JSONObject().put("screen_orientation", false)
				.put("params", new JSONObject().put("sms", "").put("function_code", functionCode));
		Intent intent = new Intent(app, ContainerActivity.class).putExtra("params", params.toString());
		return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
	}
}
