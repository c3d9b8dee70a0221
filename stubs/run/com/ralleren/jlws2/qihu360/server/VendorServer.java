package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

/**
 * Stand-in for the vendors' servers (360 game and pay API, certificate, quit config, float status,
 * Q-coin wallet, user-centre login, images): one small HTTP server on a free loopback port, one
 * handler file per service, its per-user state read afresh from stubs/server-data.json at each
 * start. Starting it sets the server setting that the code's lowest HTTP helpers read.
 */
public final class VendorServer {

	/** The JVM system property that points every request of the code at this server. */
	public static final String SETTING = "vendor.server";

	private static HttpServer server;

	private VendorServer() {
	}

	/** Starts the server with fresh state (stopping a running one) and returns its base URL. */
	public static synchronized String start() throws Exception {
		stop();
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		for (Service service : services(data)) {
			for (String path : service.paths()) {
				server.createContext(path, service);
			}
		}
		server.start();
		String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
		System.setProperty(SETTING, base);
		return base;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
			System.clearProperty(SETTING);
		}
	}

	/** One handler per service, each with its part of the data file. */
	private static Service[] services(JSONObject data) {
		return new Service[] {
			new PayService(data.optJSONObject("pay")),
			new LoginService(data.optJSONObject("login")),
			new UserCenterWebService(),
			new WalletService(data.optJSONObject("wallet")),
			new PrefetchService(data.optJSONObject("prefetch")),
			new QuitConfigService(data.optJSONObject("quit_config")),
			new CertificateService(data.optJSONObject("certificate")),
			new ImageService(data.optJSONObject("images")),
			new FloatStatusService(data.optJSONObject("float_status")),
		};
	}
}
