package com.example.server;

// Stand-in for the Baidu DK SDK's servers payserver.example, sdk.example and gamesdk.example
// (http on port 80, https on port 443 of 127.0.0.1; the JVM's jdk.net.hosts.file points the
// three names here). Answers the endpoints the SDK calls with JSON built from the request.

import com.example.billing.ChannelBilling;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkServer {

	private static final String HOSTS = "dns:payserver.example,dns:sdk.example,dns:gamesdk.example";
	private static final char[] PASSWORD = "sdkserver".toCharArray();

	private static boolean started;
	// orderids made with orderstatus 0
	private static final Set<String> orders = new HashSet<String>();

	public static synchronized void start() {
		if (started) {
			return;
		}
		try {
			listen();
		} catch (Exception e) {
			throw new IllegalStateException("SDK servers not started", e);
		}
		started = true;
	}

	private static void listen() throws Exception {
		SSLContext ssl = sslContext();
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

		Dispatcher dispatcher = new Dispatcher();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", dispatcher);
		http.start();
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", dispatcher);
		https.start();
	}

	// a self-signed certificate for the three hosts, both served and trusted
	private static SSLContext sslContext() throws Exception {
		File dir = Files.createTempDirectory("sdkserver").toFile();
		File store = new File(dir, "server.p12");
		String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "sdkserver", "-keyalg", "RSA",
				"-keysize", "2048", "-validity", "3650", "-dname", "CN=sdk.example", "-ext", "SAN=" + HOSTS,
				"-storetype", "PKCS12", "-keystore", store.getPath(),
				"-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
				.redirectErrorStream(true).start();
		String out = new String(readAll(p.getInputStream()), "UTF-8");
		if (p.waitFor() != 0) {
			throw new IOException("keytool failed: " + out);
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(store);
		try {
			ks.load(in, PASSWORD);
		} finally {
			in.close();
		}
		store.delete();
		dir.delete();

		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, PASSWORD);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(ks);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		return ssl;
	}

	static class Dispatcher implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			try {
				Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8"));
				JSONObject answer = answer(exchange.getRequestURI().getPath(), form);
				if (answer == null) {
					send(exchange, 404, "not found");
				} else {
					send(exchange, 200, answer.toString());
				}
			} catch (Exception e) {
				send(exchange, 500, e.toString());
			}
		}
	}

	static JSONObject answer(String path, Map<String, String> form) throws Exception {
		JSONObject json;
		if (path.equals("/standalone/makeOrder")) {
			json = result(3);
			String orderId = form.get("orderid");
			if (orderId == null) {
				return error(json, 1001, "missing orderid");
			}
			int status = parseInt(form.get("orderstatus"));
			synchronized (orders) {
				if (status == 0 && !orders.add(orderId)) {
					status = 4;
				}
			}
			json.put("orderstatus", status);
		} else if (path.equals("/standalone/citicTenctentPay")) {
			json = result(170);
			String orderId = form.get("orderid");
			if (orderId == null) {
				return error(json, 1001, "missing orderid");
			}
			String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
			String prepayId = "wx" + md5(orderId).substring(0, 24);
			String nonce = md5(orderId + timestamp);
			json.put("appid", "wxsdkexample");
			json.put("partnerid", "1000000001");
			json.put("prepayid", prepayId);
			json.put("noncestr", nonce);
			json.put("package_ext", "Sign=WXPay");
			json.put("timestamp", timestamp);
			json.put("sign", md5("appid=wxsdkexample&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1000000001&prepayid="
					+ prepayId + "&timestamp=" + timestamp).toUpperCase());
		} else if (path.equals("/standalone/cardRecharge")) {
			json = result(5);
			String orderId = form.get("orderid");
			if (orderId == null) {
				return error(json, 1001, "missing orderid");
			}
			json.put("orderid", orderId);
			// 1 charged, 2 failed
			json.put("orderstatus", ChannelBilling.isAnswerPaid() ? 1 : 2);
		} else if (path.equals("/standalone/getQuickpayBindinglist")) {
			// no card is bound to any uid here
			json = result(135);
			json.put("bindlist", new JSONArray());
		} else if (path.equals("/standalone/queryRechargeCardList")) {
			json = result(146);
			if (form.get("merchantid") == null) {
				return error(json, 1001, "missing merchantid");
			}
		} else if (path.equals("/standalone/getPayTools")) {
			json = result(147);
			String[] channels = {"alipay", "tencentmm", "quickpay", "gamecard", "yeepay"};
			for (String channel : channels) {
				json.put(channel, "1");
			}
			json.put("alipay_discount", "1.00");
			json.put("tencentmm_discount", "0.90");
			json.put("tencentpay_type", 1);
			json.put("tencentpay_name", "tencentmm");
			json.put("paytools_version", 1);
			json.put("paytools_url", "http://sdk.example/paytools.apk");
			json.put("parenturl", "http://sdk.example/parent");
			json.put("yeepaylist", "cmobile,cunicom,ctelcom");
		} else if (path.equals("/standalone/getPayLimit")) {
			json = result(144);
			json.put("payorder", "alipay,tencentmm,phone_sms,quickpay,gamecard,yeepay");
			json.put("mm", 1);
			json.put("gb_sdk", 1);
		} else if (path.equals("/standalone/getConfig")) {
			json = result(145);
			json.put("merchantid", 1001);
			json.put("isreport", 1);
		} else if (path.equals("/standalone/getProps")) {
			json = result(142);
			json.put("mdo", 1);
			json.put("dmax", 500);
			json.put("province", "");
			JSONArray props = new JSONArray();
			props.put(prop("1001", "6", "mdo", "DK1001"));
			props.put(prop("1002", "30", "cm_zmzf", "DK1002"));
			props.put(prop("1003", "12", "cu_woshop", "DK1003"));
			props.put(prop("1004", "18", "cu_woread", "DK1004"));
			json.put("props", props);
		} else {
			return null;
		}
		return json;
	}

	private static JSONObject result(int tag) throws Exception {
		JSONObject json = new JSONObject();
		json.put("errorcode", 0);
		json.put("errormsg", "");
		json.put("accept_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		json.put("tag", tag);
		return json;
	}

	private static JSONObject error(JSONObject json, int code, String msg) throws Exception {
		json.put("errorcode", code);
		json.put("errormsg", msg);
		return json;
	}

	private static JSONObject prop(String propsId, String price, String channel, String code) throws Exception {
		JSONObject prop = new JSONObject();
		prop.put("propsid", propsId);
		prop.put("price", price);
		prop.put("channel", channel);
		prop.put("code", code);
		prop.put("dest", "1065889923");
		return prop;
	}

	private static Map<String, String> parseForm(String body) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static int parseInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
