package com.dorrafen.micropay.sdk.request;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * One gateway call: a form POST of the signed parameters (sign() drops nulls) to the gateway
 * url, answered by a JSON object. Subclasses fetch other things (see DownloadPicReq).
 */
public class Request {
	protected String url;
	protected String service;
	protected Map<String, String> params;
	protected IResponseHandler handler;

	public Request(String url, String service, Map<String, String> params) {
		this.url = url;
		this.service = service;
		this.params = params;
	}

	protected Request(IResponseHandler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	public String getRequestUrl() {
		return url;
	}

	public String getService() {
		return service;
	}

	/** Null for gateway requests: their reply goes to the sender's handResponse. */
	public IResponseHandler getHandler() {
		return handler;
	}

	/** Blocking; returns the reply as a JSONObject. */
	public Object execute() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = open();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(sb.toString().getBytes("UTF-8"));
		out.close();
		return new JSONObject(new String(read(conn), "UTF-8"));
	}

	protected HttpURLConnection open() throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		return conn;
	}

	/** The reply body; a status of 400 or more throws. */
	protected static byte[] read(HttpURLConnection conn) throws Exception {
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
				bos.write(buf, 0, n);
			in.close();
			return bos.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
