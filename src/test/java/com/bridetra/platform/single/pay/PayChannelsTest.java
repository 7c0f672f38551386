package com.bridetra.platform.single.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import cn.cmgame.billing.api.GameInterface;

import com.baidu.platformsdk.wxpay.BDPWXPaySDK;
import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.DKPlatformSettings;
import com.bridetra.platform.single.callback.IDKSDKCallBack;
import com.bridetra.platform.single.item.DKCMGBData;
import com.bridetra.platform.single.item.DKCMMMData;
import com.bridetra.platform.single.item.DKCMMdoData;
import com.bridetra.platform.single.item.DKCMYBKData;
import com.bridetra.platform.single.item.DKCpWoStoreData;
import com.bridetra.platform.single.item.GamePropsInfo;
import com.bridetra.platform.single.net.ServerCalls;
import com.bridetra.platform.single.parser.OrderSigner;
import com.bridetra.platform.single.setting.DKSingleSDKSettings;
import com.bridetra.platform.single.util.PreferenceUtil;
import com.bridetra.platform.single.util.RandomUtil;
import com.bridetra.platform.single.util.ResourceUtil;
import com.example.billing.ChannelBilling;
import com.raldador.acefxt.MainActivity;
import com.raldador.acefxt.UnityConsole;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import mm.purchasesdk.Purchase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Each pay channel reached from the cashier as the app joins it: billed through its stand-in, ending in
 * the pay result the game gets.
 */
@RunWith(RobolectricTestRunner.class)
public class PayChannelsTest {
	private static final String UNITY = "UnitySendMessage (Singleton) Xhzs.Sdk.SdkManager.";
	private static final String FAILED = "OnPayFailure({\"msg\":\"支付失败\",\"code\":\"3011\"})";
	private static final String PAID = "OnPaySuccess({\"msg\":\"支付成功\",\"code\":\"3010\"})";

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		main = UnityConsole.launch();
	}

	@After
	public void tearDown() {
		GameInterface.setAnswerPaid(false);
		Purchase.setAnswerPaid(false);
		BDPWXPaySDK.setAnswerPaid(false);
		BDPWXPaySDK.setPlugInVersion(0);
		ChannelBilling.setAnswerPaid(false);
		DKCMMdoData.setCardgameFlag(false);
		DKSingleSDKSettings.MOBILE_MM_INIT_IS_OK = false;
	}

	// CMGB

	@Test
	public void cmgbUnrepeatedPropBillsPlainAndFailsUnpaid() throws Exception {
		payWith("1001", "6", null, new DKCMGBData("001", "cp", 1, false, true), null, null);
		tap("话费支付");

		assertTrue(logged("GameInterface").contains("doBilling sms=true repeated=false 001 cpParam=cp -> 2"));
		assertEquals(FAILED, game());
		assertEquals("gb_sdk", order().getString("bd_order_pay_channel"));
		assertTrue(UnityConsole.foreground() instanceof MainActivity);
	}

	@Test
	public void cmgbRepeatedPropOfTypeTwoBillsTypedAndPays() throws Exception {
		GameInterface.setAnswerPaid(true);
		payWith("1001", "6", null, new DKCMGBData("002", "cp", 2, true, false), null, null);
		tap("话费支付");

		assertTrue(logged("GameInterface").contains("doBilling type=2 props=2 002"));
		assertEquals(PAID, game());
		JSONObject order = order();
		assertEquals("gb_sdk", order.getString("bd_order_pay_channel"));
		assertEquals("1", order.getString("bd_order_status"));
	}

	@Test
	public void cmgbRepeatedPropOfOtherTypeBillsRepeated() throws Exception {
		payWith("1001", "6", null, new DKCMGBData("003", "cp", 3, true, false), null, null);
		tap("话费支付");

		assertTrue(logged("GameInterface").contains("doBilling sms=false repeated=true 003"));
		assertEquals(FAILED, game());
	}

	// MM

	@Test
	public void mmFromInitFailsOnUnpaidCode() throws Exception {
		initWithMm();
		pay("1001", "6");
		tap("话费支付");

		assertTrue(logged("Purchase").contains("order 300008 paycode=30000800001 x1 userdata=mmdata -> 401"));
		assertEquals(FAILED, game());
		assertEquals("mm", order().getString("bd_order_pay_channel"));
	}

	@Test
	public void mmPaidAnswersWithItsTradeId() throws Exception {
		Purchase.setAnswerPaid(true);
		initWithMm();
		pay("1001", "6");
		tap("话费支付");

		assertTrue(logged("Purchase").contains("-> 1030000"));
		assertEquals(PAID, game());
		// the TradeID of the MM answer, not the SDK's own 24-character order id
		assertTrue(order().getString("bd_order_id").matches("[0-9a-f]{32}"));
	}

	@Test
	public void mmNotInitialisedFailsWithoutOrdering() throws Exception {
		payWith("1001", "6", new DKCMMMData("300008", "key", "30000800001", 0, "mmdata"), null, null, null);
		tap("话费支付");

		assertFalse(logged("Purchase").contains("order"));
		assertEquals(FAILED, game());
	}

	// WeChat

	@Test
	public void weixinWithoutPluginOffersInstallOrOtherMethods() throws Exception {
		installWeChat();
		pay("1001", "6");
		tap("微信支付");

		String dialog = UnityConsole.screen();
		assertTrue(dialog, dialog.contains("使用微信支付需要先安装微信支付插件"));
		assertTrue(dialog.contains("安装"));
		tap("其他支付方式");
		String cashier = UnityConsole.screen();
		assertTrue(cashier.contains("收银台"));
		assertFalse(cashier.contains("dialog:"));

		tap("微信支付");
		UnityConsole.click("安装");
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		UnityConsole.settle();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://sdk.example/paytools.apk", opened.getDataString());
		assertNull(game());
	}

	@Test
	public void weixinOlderPluginAsksForUpgrade() throws Exception {
		installWeChat();
		BDPWXPaySDK.setPlugInVersion(2);
		PreferenceUtil.getInstance(main).putInt("paytools_version", 3);
		pay("1001", "6");
		tap("微信支付");

		String dialog = UnityConsole.screen();
		assertTrue(dialog, dialog.contains("微信支付插件需要升级后才能使用"));
		assertTrue(dialog.contains("升级"));
		assertFalse(logged("BDPWXPaySDK").contains("pay"));
	}

	@Test
	public void weixinPluginPaysTheDiscountedOrder() throws Exception {
		installWeChat();
		BDPWXPaySDK.setPlugInVersion(1);
		BDPWXPaySDK.setAnswerPaid(true);
		pay("1001", "6");
		tap("微信支付");

		assertTrue(logged("BDPWXPaySDK").contains("\"prepayid\":\"wx"));
		assertEquals(PAID, game());
		JSONObject order = order();
		assertEquals("tencentmm", order.getString("bd_order_pay_channel"));
		// tencentmm_discount 0.90
		assertTrue(order.getString("bd_order_id").startsWith("DK90DK"));
		assertEquals("5.40", order.getString("bd_order_price"));
		assertEquals("6", order.getString("bd_order_price_original"));
	}

	@Test
	public void weixinPluginUnpaidFails() throws Exception {
		installWeChat();
		BDPWXPaySDK.setPlugInVersion(1);
		pay("1001", "6");
		tap("微信支付");

		assertTrue(logged("BDPWXPaySDK").contains("-> 2"));
		assertEquals(FAILED, game());
	}

	@Test
	public void weixinDuplicateOrderIsMadeAgainUnderNewId() throws Exception {
		installWeChat();
		BDPWXPaySDK.setPlugInVersion(1);
		pay("1001", "6");
		// the handler will draw these two ids; the first is already an order at the server
		Field field = RandomUtil.class.getDeclaredField("random");
		field.setAccessible(true);
		Random random = (Random) field.get(null);
		random.setSeed(7);
		String taken = "DK90DK" + RandomUtil.randomString(15);
		String next = "DK90DK" + RandomUtil.randomString(15);
		ServerCalls.post("http://payserver.example/standalone/makeOrder", 3,
				OrderSigner.getInstance().sign("tencentmm", taken, "5.40", "1001", "60 gems", "60 gems", "extra"));
		random.setSeed(7);
		tap("微信支付");

		assertEquals(FAILED, game());
		assertEquals(next, order().getString("bd_order_id"));
	}

	@Test
	public void tencentPayTypeZeroBillsThroughTencentHandler() throws Exception {
		installWeChat();
		PreferenceUtil.getInstance(main).putInt("tencentpay_type", 0);
		pay("1001", "6");
		tap("微信支付");
		tap("返回游戏");

		assertTrue(logged("ChannelBilling").startsWith("tencentmm  order DK90DK"));
		assertFalse(logged("BDPWXPaySDK").contains("pay"));
		assertEquals(FAILED, game());
	}

	// Prepaid and game cards

	@Test
	public void yeeCardPaysAfterOrderAndRecharge() throws Exception {
		ChannelBilling.setAnswerPaid(true);
		pay("1001", "6");
		tap("更多支付方式");
		tap("充值卡");

		assertCardForm("充值卡");
		fillCard();
		tap("确认支付");

		assertEquals(PAID, game());
		assertEquals("yeepay", order().getString("bd_order_pay_channel"));
	}

	@Test
	public void gameCardFailsWhenRechargeUnpaid() throws Exception {
		pay("1001", "6");
		tap("更多支付方式");
		tap("游戏卡");

		assertCardForm("游戏卡");
		fillCard();
		tap("确认支付");
		tap("返回游戏");

		assertEquals(FAILED, game());
		assertEquals("gamecard", order().getString("bd_order_pay_channel"));
	}

	// Channels billed through ChannelBilling

	@Test
	public void mdoConfirmBillsThePropsSmsCode() throws Exception {
		pay("1001", "6");
		tap("话费支付");

		assertTrue(UnityConsole.screen().contains("您将购买"));
		tap("确认");
		tap("返回游戏");

		assertTrue(logged("ChannelBilling").startsWith("mdo DK1001 order"));
		assertEquals(FAILED, game());
	}

	@Test
	public void woReaderBillsThePropsCode() throws Exception {
		pay("1004", "18");
		tap("话费支付");
		tap("确认支付");
		tap("返回游戏");

		assertTrue(logged("ChannelBilling").startsWith("cu_woread DK1004 order"));
		assertEquals(FAILED, game());
	}

	@Test
	public void woShopBillsTheGamesWoStoreCode() throws Exception {
		payWith("1003", "12", null, null, new DKCpWoStoreData("WS88"), null);
		tap("话费支付");
		tap("确认支付");
		tap("返回游戏");

		assertTrue(logged("ChannelBilling").startsWith("cu_woshop WS88 order"));
		assertEquals(FAILED, game());
	}

	@Test
	public void ybkBillsTheGamesYbkCode() throws Exception {
		payWith("1001", "6", null, null, null, new DKCMYBKData("YBK7"));
		tap("话费支付");
		tap("确认支付");
		tap("返回游戏");

		assertTrue(logged("ChannelBilling").startsWith("ybkcm YBK7 order"));
		assertEquals(FAILED, game());
	}

	@Test
	public void quickpayWithoutBoundCardBillsNewCard() throws Exception {
		pay("1001", "6");
		tap("一键支付");
		tap("返回游戏");

		assertTrue(logged("ChannelBilling").startsWith("quickpay  order"));
		assertEquals(FAILED, game());
	}

	/** Unity's startPay, as the game calls it. */
	private void pay(String propsId, String price) throws Exception {
		UnityConsole.call(Arrays.asList("MainActivity.startPay", propsId, price, "60 gems", "extra"));
		UnityConsole.settle();
	}

	/** The game opening the pay centre with its own channel data, answered to MainActivity's RechargeCallback. */
	private void payWith(String propsId, String price, DKCMMMData mm, DKCMGBData gb, DKCpWoStoreData wo,
			DKCMYBKData ybk) throws Exception {
		Field field = MainActivity.class.getDeclaredField("RechargeCallback");
		field.setAccessible(true);
		DKPlatform.getInstance().invokePayCenterActivity(main,
				new GamePropsInfo(propsId, price, "60 gems", "extra"), null, mm, gb, wo, ybk,
				(IDKSDKCallBack) field.get(main));
		UnityConsole.settle();
	}

	private void initWithMm() throws Exception {
		DKPlatform.getInstance().init(main, false, DKPlatformSettings.SdkMode.SDK_PAY,
				new DKCMMMData("300008", "key", "30000800001", 0, "mmdata"), null, null, new IDKSDKCallBack() {
					@Override
					public void onResponse(String response) {
					}
				});
		UnityConsole.settle();
	}

	private void installWeChat() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
	}

	private static void assertCardForm(String title) {
		String form = UnityConsole.screen();
		assertTrue(form, form.contains("  " + title + "\n") && form.contains("  60 gems\n  6元\n"));
	}

	private void fillCard() {
		((TextView) UnityConsole.foreground().findViewById(ResourceUtil.getId(main, "dk_et_card_number")))
				.setText("1234567890");
		((TextView) UnityConsole.foreground().findViewById(ResourceUtil.getId(main, "text_password"))).setText("4321");
	}

	private static void tap(String text) throws Exception {
		UnityConsole.click(text);
		UnityConsole.settle();
	}

	/** The pay result the game got; fails when it got more than one. */
	private static String game() {
		String result = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith(UNITY + "OnPay")) {
				assertNull("a second pay result: " + item.msg, result);
				result = item.msg.substring(UNITY.length());
			}
		}
		return result;
	}

	/** The recharge result MainActivity's RechargeCallback received. */
	private static JSONObject order() throws Exception {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith("{\"function_status_code\"")) {
				return new JSONObject(item.msg);
			}
		}
		throw new AssertionError("no recharge result");
	}

	private static String logged(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(text.length() > 0 ? "\n" : "").append(item.msg);
		}
		return text.toString();
	}
}
