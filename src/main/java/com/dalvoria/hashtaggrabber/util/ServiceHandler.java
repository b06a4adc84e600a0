/*
 * Sends one HTTP request with HttpURLConnection and reads the whole body as UTF-8 text. Only POST
 * sends a form body; any other method value leaves the connection's default GET. A status other
 * than 200, or any exception, gives null. The finally block disconnects every connection that was
 * opened.
 */
package com.dalvoria.hashtaggrabber.util;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Makes an HTTP call and returns the response body, or null when the call fails.
 */
public class ServiceHandler {

	/**
	 * This is the only value makeServiceCall checks for.
	 */
	public final static int POST = 2;

	/**
	 * With method POST the params are sent form-encoded (UTF-8) in the body.
	 */
	public String makeServiceCall(String url, int method, List<NameValuePair> params) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (method == POST) {
				StringBuilder body = new StringBuilder();
				// For POST, params must not be null: a null list throws inside the try, and the
				// call returns null. Example: name "a b" and tag "x&y" become name=a+b&tag=x%26y.
				for (NameValuePair param : params) {
					if (body.length() > 0)
						body.append('&');
					body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(param.getValue(), "UTF-8"));
				}
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			// Reading the status sends the request. Any non-200 status, such as a 400, returns
			// null without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads up to 4096 bytes per pass until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;)
				response.write(buffer, 0, n);
			in.close();
			// The bytes are decoded only after all have arrived, so a multi-byte character split
			// across two reads stays whole.
			return response.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
