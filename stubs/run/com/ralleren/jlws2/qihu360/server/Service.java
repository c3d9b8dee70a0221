package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the vendor-servers stand-in's handlers: reads the query and form parameters, hands them
 * to the service and writes its JSON answer.
 */
abstract class Service implements HttpHandler {

	/** The path prefixes this service answers. */
	abstract String[] paths();

	/** The answer for one request; the request's headers are in the exchange. */
	abstract Object answer(String path, Map<String, String> params, HttpExchange exchange) throws Exception;

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		int status = 200;
		try {
			Map<String, String> params = new HashMap<>();
			parse(exchange.getRequestURI().getRawQuery(), params);
			parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			Object answer;
			synchronized (this) {
				answer = answer(exchange.getRequestURI().getPath(), params, exchange);
			}
			body = answer instanceof byte[] ? (byte[]) answer : String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static JSONObject ok(Object data) throws Exception {
		return new JSONObject().put("errno", 0).put("errmsg", "").put("data", data);
	}

	static JSONObject error(int errno, String errmsg) throws Exception {
		return new JSONObject().put("errno", errno).put("errmsg", errmsg);
	}

	private static void parse(String text, Map<String, String> params) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}
}
