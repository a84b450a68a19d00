/*
 * Reads a URL with HttpURLConnection into memory and decodes the bytes as UTF-8; TwoSingleFragment
 * calls it from an AsyncTask.
 */
package com.example.projectyoutube.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL's body. Call it off the main thread.
 */
public class ReadJson {
	/** The body as UTF-8 text, or null when the server cannot be read. */
	public static String getJson(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				// read returns -1 at end of stream, and the loop stops on any count not above 0.
				for (int n; (n = in.read(buffer)) > 0;)
					body.write(buffer, 0, n);
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			// getInputStream throws for an HTTP error status, so error answers also come back as
			// null.
			return null;
		}
	}
}
