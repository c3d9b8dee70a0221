/*
 * Checks when AccountInfo.setAccount notifies ResetNotifier's listeners: setting the same user id
 * again does not, while a new user id or a clear does, and each added listener is called once.
 */
package com.qihoo.gamecenter.sdk.common.account;

import com.qihoo.gamecenter.sdk.common.ResetListener;
import com.qihoo.gamecenter.sdk.common.ResetNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

	private int resets;

	@Test
	public void listenersHearOnceThatTheAccountChangedOrWasCleared() {
		// Clears any earlier account so the first set below starts from none.
		AccountInfo.setAccount(null, null);
		ResetListener listener = () -> resets++;
		ResetNotifier.getInstance().addListener(listener);
		AccountInfo.setAccount("1001", "qt-a");
		AccountInfo.setAccount("1001", "qt-b");
		assertEquals(0, resets);
		// The first change of id calls the listener, and the change to 1003 does not, so an added
		// listener is called only once.
		AccountInfo.setAccount("1002", "qt-c");
		assertEquals(1, resets);
		AccountInfo.setAccount("1003", "qt-d");
		assertEquals(1, resets);

		// Added again so that the clear is heard.
		ResetNotifier.getInstance().addListener(listener);
		AccountInfo.setAccount(null, null);
		assertEquals(2, resets);
		assertFalse(AccountInfo.isLoggedIn());
	}
}
