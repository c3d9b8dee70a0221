/*
 * Checks that ContainerActivity, started with params built the way the float menu builds them,
 * finishes itself when the function code matches no plug-in.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void aCodeWithNoPlugInFinishes() throws Exception {
		assertTrue(launchFromFloatMenu(9999).isFinishing());
	}

	/** The intent the float menu builds for an item. */
	private ContainerActivity launchFromFloatMenu(int functionCode) throws Exception {
		// The "params" extra is one JSON string: screen_orientation and an inner params object
		// holding sms and function_code.
		JSONObject params = new JSONObject().put("screen_orientation", false)
				.put("params", new JSONObject().put("sms", "").put("function_code", functionCode));
		Intent intent = new Intent(app, ContainerActivity.class).putExtra("params", params.toString());
		// setup runs the activity through create, start and resume, so a finish called during
		// launch shows as isFinishing.
		return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
	}
}
