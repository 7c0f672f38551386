package com.bridetra.platform.single.parser;

import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.item.DKOrderStatus;
import com.bridetra.platform.single.util.DeviceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成发往服务端的请求参数：k=v&...&sign=前面字符串的 md5
 */
public class OrderSigner {
	private static final String SDK_VERSION = "1.0";

	private static OrderSigner instance;

	public static synchronized OrderSigner getInstance() {
		if (instance == null) {
			instance = new OrderSigner();
		}
		return instance;
	}

	/**
	 * 下单，订单状态 0（已创建，未支付）
	 */
	public String sign(String payChannel, String orderId, String price, String productId,
			String propsName, String title, String userdata) {
		return orderParams(payChannel, orderId, price, productId, propsName, title, userdata, "0");
	}

	/**
	 * 提交已支付的订单，订单状态 1
	 */
	public String signTagged(String payChannel, String orderId, String price, String productId,
			String propsName, String title, String userdata) {
		return orderParams(payChannel, orderId, price, productId, propsName, title, userdata, "1");
	}

	public String signPayInfo(String orderId, String price, String payChannel) {
		return build(new String[] {"orderid", orderId, "price", price, "channel", payChannel});
	}

	public String getQuickpayBindingParams() {
		return build(new String[] {"uid", DeviceUtil.getDeviceId()});
	}

	public String getRechargeCardParams(int merchantId) {
		return build(new String[] {"merchantid", String.valueOf(merchantId)});
	}

	public String getConfigParams() {
		return build(new String[] {"appname", DeviceUtil.getAppName(DeviceUtil.appContext),
				"sdkversion", SDK_VERSION});
	}

	/**
	 * 回传给游戏的充值结果
	 */
	public String buildRechargeResult(int code, DKOrderInfoData orderInfo) {
		JSONObject json = new JSONObject();
		try {
			json.put("function_status_code", code);
			if (orderInfo != null) {
				json.put("bd_order_id", orderInfo.getDkOrderId());
				json.put("bd_order_status",
						orderInfo.getDkOrderStatus() == DKOrderStatus.DK_ORDER_STATUS_SUCCESS ? "1" : "0");
				json.put("bd_order_product_id", orderInfo.getDkOrderProductId());
				json.put("bd_order_pay_channel", orderInfo.getPayChannelString());
				json.put("bd_order_price", orderInfo.getDkOrderPrice());
				json.put("bd_order_price_original", orderInfo.getDkOrderPrice_Original());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	private String orderParams(String payChannel, String orderId, String price, String productId,
			String propsName, String title, String userdata, String orderStatus) {
		return build(new String[] {"channel", payChannel, "orderid", orderId, "price", price,
				"productid", productId, "propsname", propsName, "title", title, "userdata", userdata,
				"orderstatus", orderStatus});
	}

	// pairs: key, value, key, value ...
	private String build(String[] pairs) {
		StringBuilder sb = new StringBuilder();
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				if (i > 0) {
					sb.append('&');
				}
				sb.append(pairs[i]).append('=');
				if (pairs[i + 1] != null) {
					sb.append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		String sign = md5(sb.toString());
		return sb.append("&sign=").append(sign).toString();
	}

	private static String md5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
