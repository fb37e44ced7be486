/*
 * Turns a Base64 string of GZIP-compressed UTF-8 text back into that text, returning an empty
 * string and logging the reason when the input is null, empty or cannot be decoded.
 */
package com.norretia.juhesdk;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * 聚合支付下发的 token 处理。
 */
public class DataUtils {

	private DataUtils() {
	}

	/**
	 * token 是 GZIP 压缩后再 Base64 编码的 UTF-8 文本，这里还原成文本；不能还原时返回空串。
	 */
	public static String gunzip(String compressedStr) {
		if (compressedStr == null || compressedStr.length() == 0) {
			return "";
		}
		GZIPInputStream gzip = null;
		try {
			// Base64.decode throws IllegalArgumentException on malformed input, and the
			// GZIPInputStream constructor throws an IOException when the bytes lack a GZIP header;
			// both end in the catch below.
			byte[] compressed = Base64.decode(compressedStr, Base64.DEFAULT);
			gzip = new GZIPInputStream(new ByteArrayInputStream(compressed));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = gzip.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException | IllegalArgumentException e) {
			Log.e("DataUtils", "gunzip failed: " + e.getMessage());
			return "";
		} finally {
			// gzip is still null when decoding or the header check failed, so only a stream that
			// was actually opened gets closed.
			if (gzip != null) {
				try {
					gzip.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
