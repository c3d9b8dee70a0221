package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONObject;

/**
 * Stand-in for the vendors' image host (/img/NAME): each picture of the data file's "images" key
 * ("NAME": [width, height, "#RRGGBB"]) as a solid-colour PNG; an unknown name is an error.
 */
class ImageService extends Service {

	private final JSONObject images;

	ImageService(JSONObject images) {
		this.images = images;
	}

	@Override
	String[] paths() {
		return new String[] {"/img/"};
	}

	@Override
	Object answer(String path, Map<String, String> params, HttpExchange exchange) throws Exception {
		String name = path.substring("/img/".length());
		if (!images.has(name)) {
			throw new FileNotFoundException(path);
		}
		int width = images.getJSONArray(name).getInt(0);
		int height = images.getJSONArray(name).getInt(1);
		int rgb = Integer.parseInt(images.getJSONArray(name).getString(2).substring(1), 16);
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try (DeflaterOutputStream out = new DeflaterOutputStream(pixels)) {
			for (int y = 0; y < height; y++) {
				out.write(0);
				for (int x = 0; x < width; x++) {
					out.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
				}
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(width);
		h.writeInt(height);
		h.write(new byte[] {8, 2, 0, 0, 0});
		chunk(png, "IHDR", header.toByteArray());
		chunk(png, "IDAT", pixels.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws Exception {
		DataOutputStream out = new DataOutputStream(png);
		out.writeInt(body.length);
		out.writeBytes(type);
		out.write(body);
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(body);
		out.writeInt((int) crc.getValue());
	}
}
