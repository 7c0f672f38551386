package com.bridetra.platform.single.parser;

import static org.junit.Assert.assertEquals;

import com.bridetra.platform.single.item.DKOrderInfoData;
import com.bridetra.platform.single.item.DKOrderStatus;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderSignerTest {

	@Test
	public void orderBodiesAreSignedForms() throws Exception {
		String created = OrderSigner.getInstance().sign("alipay", "A1", "6", "1001", "", "60 宝石", "x&y");
		String paid = OrderSigner.getInstance().signTagged("alipay", "A1", "6", "1001", "", "60 宝石", "x&y");

		String form = "channel=alipay&orderid=A1&price=6&productid=1001&propsname=&title=60+%E5%AE%9D%E7%9F%B3"
				+ "&userdata=x%26y&orderstatus=";
		assertEquals(form + "0&sign=" + md5(form + "0"), created);
		assertEquals(form + "1&sign=" + md5(form + "1"), paid);
	}

	@Test
	public void rechargeResultCarriesTheOrder() throws Exception {
		DKOrderInfoData order = new DKOrderInfoData();
		order.setDkOrderId("A1");
		order.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_SUCCESS);
		order.setDkOrderProductId("1001");
		order.setPayChannelString("alipay");
		order.setDkOrderPrice("5");
		order.setDkOrderPrice_Original("6");

		JSONObject json = new JSONObject(OrderSigner.getInstance().buildRechargeResult(3010, order));

		assertEquals(3010, json.getInt("function_status_code"));
		assertEquals("A1", json.getString("bd_order_id"));
		assertEquals("1", json.getString("bd_order_status"));
		assertEquals("1001", json.getString("bd_order_product_id"));
		assertEquals("alipay", json.getString("bd_order_pay_channel"));
		assertEquals("5", json.getString("bd_order_price"));
		assertEquals("6", json.getString("bd_order_price_original"));
	}

	@Test
	public void failedOrderHasStatusZeroAndNoOrderOnlyTheCode() throws Exception {
		DKOrderInfoData order = new DKOrderInfoData();
		order.setDkOrderStatus(DKOrderStatus.DK_ORDER_STATUS_FAIL);
		assertEquals("0", new JSONObject(OrderSigner.getInstance().buildRechargeResult(3011, order))
				.getString("bd_order_status"));

		JSONObject json = new JSONObject(OrderSigner.getInstance().buildRechargeResult(3014, null));
		assertEquals(3014, json.getInt("function_status_code"));
		assertEquals(1, json.length());
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
