/*
 * Drives the account settings screen with VendorServer running and an account signed in before
 * each test, using PayTest's launch, find and waitFor helpers. With the pay-password preference
 * stored as 2, the test waits for that switch to show on and sees the Q-coin switch off. It then
 * toggles the Q-coin switch, checks the stored value and leaves with back. A second launch shows
 * that both switches kept their state.
 */
package com.qihoo.gamecenter.sdk.pay.modules;

import static com.qihoo.gamecenter.sdk.pay.modules.PayTest.find;
import static com.qihoo.gamecenter.sdk.pay.modules.PayTest.launch;
import static com.qihoo.gamecenter.sdk.pay.modules.PayTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.account.AccountInfo;
import com.qihoo.gamecenter.sdk.common.util.PreferenceUtils;
import com.ralleren.jlws2.qihu360.server.VendorServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Account settings, from the game's call through PluginDispatcher and ContainerActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {

	@Before
	public void setUp() throws Exception {
		VendorServer.start();
		AccountInfo.setAccount(PayTest.USER, "qt-1");
	}

	@After
	public void tearDown() {
		VendorServer.stop();
	}

	/** Unknown switches are asked of the server; a changed switch is kept for the next visit; back leaves. */
	@Test
	public void switchesShowAndAreKept() {
		PreferenceUtils.put(RuntimeEnvironment.getApplication(), "pay_pwd_switch", 2);
		Intent intent = PayTest.settingsIntent();
		ContainerActivity activity = launch(intent, new ArrayList<String>()).get();
		assertNotNull(find("当前账号：" + PayTest.USER));
		// The switch turns on only after a server reply, so waitFor polls until it is checked.
		waitFor(() -> ((Switch) find("支付密码")).isChecked());
		assertFalse(((Switch) find("Q币支付密码")).isChecked());
		find("Q币支付密码").performClick();
		// The click stores 1 under qcoin_pwd_switch at once.
		assertEquals(1, PreferenceUtils.getInt(activity, "qcoin_pwd_switch"));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		// A second launch with the same intent shows the kept values, so both switches are
		// checked.
		View again = launch(intent, new ArrayList<String>()).get().getWindow().getDecorView();
		assertTrue(((Switch) find(again, "Q币支付密码")).isChecked());
		assertTrue(((Switch) find(again, "支付密码")).isChecked());
	}
}
