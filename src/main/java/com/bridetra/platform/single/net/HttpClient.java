package com.bridetra.platform.single.net;

import android.os.Handler;
import android.os.Looper;

import com.bridetra.platform.single.parser.JsonParser;
import com.bridetra.platform.single.protocol.result.BaseResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

/**
 * 向 SDK 服务端 POST 请求，按 tag 解析返回，在主线程回调
 */
public class HttpClient {
	private static HttpClient instance;

	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private JsonParser parser = new JsonParser();

	public static synchronized HttpClient getInstance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	public void post(final String url, final int tag, final String body, final HttpCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				execute(url, tag, body, callback);
			}
		}).start();
	}

	private void execute(String url, final int tag, String body, final HttpCallback callback) {
		int status = -1;
		BaseResult result = null;
		String error = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write((body == null ? "" : body).getBytes("UTF-8"));
			out.close();
			status = conn.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				result = parse(tag, read(conn.getInputStream()));
				if (result == null) {
					error = "empty result";
				}
			} else {
				error = "http status " + status;
			}
		} catch (Exception e) {
			error = e.toString();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		if (callback == null) {
			return;
		}
		final int httpStatus = status;
		final BaseResult response = result;
		final String errorMsg = error;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (errorMsg != null) {
					callback.onFailed(tag, -1, httpStatus, errorMsg);
				} else {
					callback.onResponse(tag, response, response.getErrorCode());
				}
			}
		});
	}

	private BaseResult parse(int tag, String data) throws JSONException {
		switch (tag) {
		case 3:
			return parser.parseOrderStatus(data);
		case 5:
			return parser.parseOrder(data);
		case 170:
			return parser.parseWeixinPrePay(data);
		case 135:
			return parser.parseBindList(data);
		case 144:
			return parser.parsePayLimit(data);
		case 145:
			return parser.parseConfig(data);
		case 147:
			return parser.parsePayTools(data);
		case 142:
			return parser.parseProps(data);
		default:
			return parser.parseTag(data);
		}
	}

	private String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
