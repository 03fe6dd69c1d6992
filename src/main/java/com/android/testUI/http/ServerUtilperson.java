/*
 * Sends one form POST and returns the whole reply body as a UTF-8 string, throwing on any
 * connection or I/O failure so that callers decide what to do.
 */
package com.android.testUI.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Talks to the app's server: posts the parameters form-encoded to the server's address plus the
 * action and returns the reply's text. The address is the system property "youni.server".
 */
public class ServerUtilperson {

	public static String getuserlist(List<NameValuePair> params, String action)
			throws Exception {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : params) {
			// Joins pairs with '&' and URL-encodes each name and value, so a value "a b" goes out
			// as "a+b" and a null value is sent as an empty string.
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
		}
		String base = System.getProperty("youni.server", "http://127.0.0.1:8080/");
		// The action is appended to the base as is, so the base needs its trailing slash.
		HttpURLConnection connection = (HttpURLConnection) new URL(base + action).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = connection.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			reply.write(buffer, 0, n);
		}
		in.close();
		connection.disconnect();
		return reply.toString("UTF-8");
	}
}
