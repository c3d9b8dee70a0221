/*
 * Reads this test app's own package through AppInfoReader and checks each field against the
 * manifest values and the installed APK file. An unknown package gives an AppInfo with no name
 * instead of null.
 */
package com.qihoo.gamecenter.sdk.suspend.appinfo;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppInfoReaderTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void theInstalledAppsInfoIsReadAndAnUnknownPackageGivesAnEmptyOne() {
		AppInfo info = AppInfoReader.getAppInfo(app, app.getPackageName());
		assertEquals("剑灵无双Ⅱ", info.getAppName());
		assertEquals("1.0", info.getVersionName());
		assertEquals(1, info.getVersionCode());
		assertEquals("a12231e98423790fa70c83313aaf2de8", info.getAppKey());
		assertEquals("202604", info.getAppId());
		// Size and source dir come from the installed APK, so they are checked only for being
		// present and pointing at a real file.
		assertTrue(info.getFileSize() > 0);
		assertTrue(new java.io.File(info.getSourceDir()).isFile());

		// The call does not fail or return null for a missing package; it returns an AppInfo whose
		// fields stay empty.
		assertNull(AppInfoReader.getAppInfo(app, "com.unknown.game").getAppName());
	}
}
