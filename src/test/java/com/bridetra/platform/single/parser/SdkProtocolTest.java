package com.bridetra.platform.single.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.platform.single.item.LogoInfo;
import com.bridetra.platform.single.item.PropItem;
import com.bridetra.platform.single.net.ServerCalls;
import com.bridetra.platform.single.protocol.result.BaseResult;
import com.bridetra.platform.single.protocol.result.ConfigResult;
import com.bridetra.platform.single.protocol.result.OrderResponse;
import com.bridetra.platform.single.protocol.result.OrderResult;
import com.bridetra.platform.single.protocol.result.PayChannelResult;
import com.bridetra.platform.single.protocol.result.PropsResult;
import com.bridetra.platform.single.protocol.result.WeixinPrePayResult;
import com.bridetra.platform.single.util.DeviceUtil;
import com.example.billing.ChannelBilling;
import com.example.server.SdkServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's requests against the servers' stand-in, and JsonParser's error branches.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkProtocolTest {
	private static final String PAY = "http://payserver.example/standalone/";
	private static final String SDK = "http://sdk.example/standalone/";

	private final OrderSigner signer = OrderSigner.getInstance();
	private final JsonParser parser = new JsonParser();

	@Before
	public void setUp() {
		SdkServer.start();
		DeviceUtil.appContext = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		ChannelBilling.setAnswerPaid(false);
	}

	@Test
	public void orderIsMadeOnceThenCommittedPaid() {
		String orderId = "T" + System.nanoTime();
		String order = signer.sign("tencentmm", orderId, "6", "1001", "", "60 gems", "extra");

		OrderResponse made = ServerCalls.response(PAY + "makeOrder", 3, order);
		OrderResponse again = ServerCalls.response(PAY + "makeOrder", 3, order);
		OrderResponse paid = ServerCalls.response(PAY + "makeOrder", 3,
				signer.signTagged("tencentmm", orderId, "6", "1001", "", "60 gems", "extra"));

		assertEquals(0, made.getOrderStatus());
		assertEquals(4, again.getOrderStatus());
		assertEquals(1, paid.getOrderStatus());
	}

	@Test
	public void weixinPrepayBecomesThePluginsPayInfo() throws Exception {
		WeixinPrePayResult prepay = ServerCalls.response(PAY + "citicTenctentPay", 170,
				signer.signPayInfo("W1", "6", "tencentmm"));
		WeixinPrePayResult missing = ServerCalls.response(PAY + "citicTenctentPay", 170, "price=6");

		assertEquals(0, prepay.getErrorCode());
		JSONObject payInfo = new JSONObject(prepay.toString());
		assertEquals("Sign=WXPay", payInfo.getString("package"));
		assertTrue(payInfo.getString("prepayid").length() > 0);
		assertTrue(payInfo.getString("sign").length() > 0);
		assertEquals(1001, missing.getErrorCode());
	}

	@Test
	public void cardIsChargedOnlyWhenBillingAnswersPaid() {
		String card = "orderid=C1&cardno=123&cardpwd=456&cardtype=1&price=30";

		OrderResult unpaid = ServerCalls.response(PAY + "cardRecharge", 5, card);
		ChannelBilling.setAnswerPaid(true);
		OrderResult paid = ServerCalls.response(PAY + "cardRecharge", 5, card);

		assertEquals("C1", unpaid.getOrderId());
		assertEquals(2, unpaid.getOrderStatus());
		assertEquals(1, paid.getOrderStatus());
	}

	@Test
	public void initGetsPayLimitConfigAndProps() {
		PayChannelResult payLimit = ServerCalls.response(SDK + "getPayLimit", 144, "");
		ConfigResult config = ServerCalls.response(SDK + "getConfig", 145, signer.getConfigParams());
		PropsResult props = ServerCalls.response(SDK + "getProps", 142, "");

		assertEquals("alipay,tencentmm,phone_sms,quickpay,gamecard,yeepay", payLimit.getPayOrder());
		assertEquals(1001, config.getMerchantId());
		assertTrue(config.isReportEnabled());
		List<PropItem> items = props.getProps();
		assertEquals(4, items.size());
		assertEquals("1002", items.get(1).getPropsId());
		assertEquals("cm_zmzf", items.get(1).getChannel());
		assertEquals("DK1002", items.get(1).getCode());
		assertEquals("1065889923", items.get(1).getDest());
	}

	@Test
	public void rechargeCardListNeedsTheMerchant() {
		BaseResult listed = ServerCalls.response("https://gamesdk.example/standalone/queryRechargeCardList", 146,
				signer.getRechargeCardParams(1001));
		BaseResult refused = ServerCalls.response("https://gamesdk.example/standalone/queryRechargeCardList", 146, "");

		assertEquals(0, listed.getErrorCode());
		assertEquals(146, listed.getTag());
		assertEquals(1001, refused.getErrorCode());
	}

	@Test
	public void orderAnswersWithErrorOrMissingStatus() throws Exception {
		OrderResponse refused = (OrderResponse) parser.parseOrderStatus(
				"{\"errorcode\":1001,\"errormsg\":\"bad sign\",\"tag\":\"3\"}");
		OrderResponse noStatus = (OrderResponse) parser.parseOrderStatus(
				"{\"errorcode\":0,\"errormsg\":\"\",\"accept_time\":\"t\",\"tag\":\"3\"}");
		OrderResult noOrderId = (OrderResult) parser.parseOrder(
				"{\"errorcode\":0,\"errormsg\":\"\",\"accept_time\":\"t\",\"orderstatus\":1,\"tag\":\"5\"}");
		OrderResult refusedCard = (OrderResult) parser.parseOrder(
				"{\"errorcode\":1001,\"errormsg\":\"bad card\",\"tag\":\"5\"}");
		OrderResult refusedPriced = (OrderResult) parser.parseOrderWithPrice(
				"{\"errorcode\":1002,\"errormsg\":\"bad price\",\"tag\":\"5\"}");

		assertEquals(1001, refused.getErrorCode());
		assertEquals(0, refused.getOrderStatus());
		assertEquals(3000, noStatus.getErrorCode());
		assertEquals(2, noStatus.getOrderStatus());
		assertEquals(3000, noOrderId.getErrorCode());
		assertEquals(2, noOrderId.getOrderStatus());
		assertEquals(1001, refusedCard.getErrorCode());
		assertEquals("bad card", refusedCard.getErrorMsg());
		assertEquals(1002, refusedPriced.getErrorCode());
	}

	@Test
	public void refusedLogoIsNotSavedAndTheNextOneIs() throws Exception {
		BaseResult refused = parser.parseLogo("{\"errorcode\":1003,\"errormsg\":\"no logo\"}");
		assertEquals(1003, refused.getErrorCode());
		assertNull(DeviceUtil.readObject(DeviceUtil.appContext, DeviceUtil.logoInfoKey));

		parser.parseLogo("{\"errorcode\":0,\"errormsg\":\"\",\"accept_time\":\"t\",\"logo_id\":\"L1\",\"logo_type\":1,"
				+ "\"logo_url\":\"https://sdk.example/logo.png\",\"logo_time\":\"t\",\"logo_download_data\":{\"apk_name\":\"a\","
				+ "\"dldesc\":\"d\",\"apk_size\":\"1\",\"game_download_url\":\"u\",\"game_icon_url\":\"i\",\"game_id\":\"1\","
				+ "\"game_name\":\"g\",\"packagename\":\"p\",\"vercode\":1}}");
		assertEquals("L1", ((LogoInfo) DeviceUtil.readObject(DeviceUtil.appContext, DeviceUtil.logoInfoKey)).getLogoId());
	}

	@Test
	public void mainPageWithExitDataNeedsNoGameList() throws Exception {
		BaseResult page = parser.parseMainPageWithExit("{\"errorcode\":0,\"errormsg\":\"\",\"downshowflag\":1,"
				+ "\"exit_page_data\":{\"more_game_url\":\"u\"},\"ads_data\":{},\"an_data\":{}}");

		assertEquals(0, page.getErrorCode());
	}

	@Test
	public void payToolsWithEmptyYeepayListIsNoResult() throws Exception {
		assertNull(parser.parsePayTools("{\"errorcode\":0,\"errormsg\":\"\",\"yeepaylist\":[],\"alipay\":\"1\"}"));
	}

	@Test
	public void refusedPayLimitAndPropsKeepNothing() throws Exception {
		PayChannelResult payLimit = (PayChannelResult) parser.parsePayLimit(
				"{\"errorcode\":1002,\"errormsg\":\"no\",\"payorder\":\"alipay\"}");
		PropsResult props = (PropsResult) parser.parseProps(
				"{\"errorcode\":0,\"errormsg\":\"\",\"accept_time\":\"t\",\"mdo\":1,\"dmax\":500}");

		assertEquals(1002, payLimit.getErrorCode());
		assertNull(payLimit.getPayOrder());
		assertEquals(3000, props.getErrorCode());
		assertNull(props.getProps());
	}
}
