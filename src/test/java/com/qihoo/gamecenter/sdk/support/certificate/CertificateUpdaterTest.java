/*
 * Checks CertificateUpdater against the local VendorServer. A check at start fetches the server's
 * version and stores one certificate per IP in preferences, under keys that begin with https_cer_.
 * A check is skipped while the stored update time is less than a day old. The tests poll
 * preferences because the update runs off the test thread.
 */
package com.qihoo.gamecenter.sdk.support.certificate;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.https.HttpsCertManager;
import com.qihoo.gamecenter.sdk.common.util.PreferenceUtils;
import com.ralleren.jlws2.qihu360.server.VendorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CertificateUpdaterTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private final HttpsCertManager certs = HttpsCertManager.getInstance();

	@Before
	public void setUp() throws Exception {
		VendorServer.start();
	}

	@After
	public void tearDown() {
		VendorServer.stop();
	}

	/** The check at game start stores the server's version and each IP's certificate. */
	@Test
	public void checkStoresVersionAndCertificates() throws Exception {
		// On fresh preferences needUpdate is true; after a full update it turns false.
		assertTrue(certs.needUpdate(context));
		CertificateUpdater.checkAndUpdate(context);
		// The first IP's certificate is read only after the later IP's has arrived, since that
		// later write ends the update.
		waitForCertificate("192.0.2.11");

		assertEquals("20260301", certs.getVersion(context));
		assertTrue(PreferenceUtils.getString(context, "https_cer_192.0.2.10").contains("192.0.2.10"));
		assertFalse(certs.needUpdate(context));
	}

	/** Within a day a check sends nothing; a day later it is due again. */
	@Test
	public void updateIsDueOncePerDay() throws Exception {
		// After these hand-made writes, a check must leave both values exactly as set.
		certs.setVersion(context, "older");
		certs.putCertificate(context, "192.0.2.10", "kept");

		CertificateUpdater.checkAndUpdate(context);
		// A skipped check gives no signal, so a fixed sleep leaves time for a background update to
		// show up if one had started.
		Thread.sleep(500);
		assertEquals("older", certs.getVersion(context));
		assertEquals("kept", PreferenceUtils.getString(context, "https_cer_192.0.2.10"));

		// Backdating the stored update time by 25 hours, one hour past a day, makes the next check
		// due again.
		PreferenceUtils.put(context, "https_cer_update_time", System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
		CertificateUpdater.checkAndUpdate(context);
		waitForCertificate("192.0.2.10");
		assertEquals("20260301", certs.getVersion(context));
	}

	/** Waits for the server's certificate of ip, the update's last write when it is the last IP. */
	private void waitForCertificate(String ip) throws InterruptedException {
		// Polls every 20 ms, up to 250 times, for PEM text; the final assert then checks that the
		// stored text names this IP.
		for (int i = 0; i < 250 && !PreferenceUtils.getString(context, "https_cer_" + ip).contains("BEGIN CERTIFICATE"); i++) {
			Thread.sleep(20);
		}
		assertTrue(PreferenceUtils.getString(context, "https_cer_" + ip).contains(ip));
	}
}
