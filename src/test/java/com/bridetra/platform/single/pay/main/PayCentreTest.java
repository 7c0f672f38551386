package com.bridetra.platform.single.pay.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.callback.IDKSDKCallBack;
import com.bridetra.platform.single.item.DKCMMdoData;
import com.bridetra.platform.single.item.GamePropsInfo;
import com.bridetra.platform.single.util.ActivePayView;
import com.bridetra.platform.single.util.PreferenceUtil;
import com.example.billing.ChannelBilling;
import com.raldador.acefxt.MainActivity;
import com.raldador.acefxt.UnityConsole;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The pay centre as Unity's startPay opens it: the cashier, the routing views and the result the game gets.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCentreTest {

	@After
	public void putBack() {
		ChannelBilling.setAnswerPaid(false);
		DKCMMdoData.setCardgameFlag(false);
	}

	@Test
	public void cashierShowsTheGoodsAndTheAllowedMethodsInTheServersOrder() throws Exception {
		startPay("1001", "6", "60 gems");

		String cashier = UnityConsole.screen();
		assertTrue(cashier, cashier.contains("收银台\n  60 gems\n  6元\n"));
		assertTrue(cashier, cashier.contains("支付宝\n  话费支付\n  一键支付\n  更多支付方式\n"));
		assertFalse(cashier, cashier.contains("微信支付"));
		assertFalse(cashier, cashier.contains("游戏卡"));

		UnityConsole.click("更多支付方式");
		UnityConsole.settle();
		cashier = UnityConsole.screen();
		assertTrue(cashier, cashier.contains("一键支付\n  游戏卡\n  充值卡\n"));
		assertFalse(cashier, cashier.contains("更多支付方式"));
	}

	@Test
	public void weChatIsOfferedWithItsDiscountWhenInstalled() throws Exception {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

		startPay("1001", "6", "60 gems");

		String cashier = UnityConsole.screen();
		assertTrue(cashier, cashier.contains("支付宝\n  ¥ 6\n  微信支付\n  9折\n  ¥ 5.40\n  话费支付\n"));
	}

	@Test
	public void noSmsPaymentWithoutAnSmsCodeForThePropAndPrice() throws Exception {
		startPay("1001", "8", "80 gems");
		assertTrue(UnityConsole.screen().contains("  支付宝\n  一键支付\n"));
		UnityConsole.foreground().onBackPressed();
		UnityConsole.settle();

		// a Wo shop code needs the game's Wo shop data too
		call("1003", "12", "book");
		assertTrue(UnityConsole.screen().contains("  支付宝\n  一键支付\n"));
	}

	@Test
	public void cardsNeedACardGameAndTheServersCardList() throws Exception {
		UnityConsole.launch();
		DKCMMdoData.setCardgameFlag(false);
		PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).putString("yeepay_list", "");
		DKPlatform.getInstance().invokePayCenterActivity(MainActivity.currentActivity,
				new GamePropsInfo("1001", "6", "60 gems", "extra"), null, null, null, null, null, new IDKSDKCallBack() {
					@Override
					public void onResponse(String response) {
					}
				});
		UnityConsole.settle();

		String cashier = UnityConsole.screen();
		assertTrue(cashier, cashier.contains("支付宝\n  话费支付\n  一键支付\n"));
		assertFalse(cashier, cashier.contains("更多支付方式"));
	}

	@Test
	public void offlineOnlyPhoneBillingGoesOn() throws Exception {
		startPay("1001", "6", "60 gems");
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		UnityConsole.click("支付宝");
		UnityConsole.settle();
		assertEquals("无网络连接，请连接网络后再操作", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("ChannelBilling").isEmpty());

		UnityConsole.click("话费支付");
		UnityConsole.settle();
		assertTrue(UnityConsole.screen().contains("您将购买"));
	}

	@Test
	public void guardianshipLinkOpensTheParentPage() throws Exception {
		startPay("1001", "6", "60 gems");

		UnityConsole.click("家长监护");

		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://sdk.example/parent", page.getDataString());
	}

	@Test
	public void aSecondTapWithinTwoSecondsStartsNoSecondOrderALaterOneTakesTheDiscountOnce() throws Exception {
		UnityConsole.launch();
		PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).putString("alipay_discount", "0.80");
		call("1001", "6", "60 gems");
		View alipay = ActivePayView.mainView.findViewById(ActivePayView.mainView.getResId("pay1"));

		alipay.performClick();
		SystemClock.sleep(500);
		alipay.performClick();
		UnityConsole.settle();
		assertEquals(1, ShadowLog.getLogsForTag("ChannelBilling").size());

		alipay.performClick();
		UnityConsole.settle();
		assertEquals(2, ShadowLog.getLogsForTag("ChannelBilling").size());
		assertTrue(billed(), billed().endsWith("(4.80) not paid"));
	}

	@Test
	public void smsRouteConfirmsTheMdoMessage() throws Exception {
		startPay("1001", "6", "60 gems");

		UnityConsole.click("话费支付");
		UnityConsole.settle();

		String confirm = UnityConsole.screen();
		assertTrue(confirm, confirm.contains(
				"您将购买    \"acefxt\"  60 gems,信息费6元,需要发送一条短信6元/条(不含通信费),是否确认？\n  确认\n"));
	}

	@Test
	public void smsViewShowsGoodsGamePriceWarningAndOperator() throws Exception {
		UnityConsole.launch();
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
		call("1004", "18", "book");

		UnityConsole.click("话费支付");
		UnityConsole.settle();

		String sms = UnityConsole.screen();
		assertTrue(sms, sms.contains("  book\n  acefxt\n  18元\n  中国移动话费支付\n  确认后将发送短信，扣除话费18元（不含通信费）\n"));
	}

	@Test
	public void dropdownLeavesPhoneBillingForTheOtherMethods() throws Exception {
		UnityConsole.launch();
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
		call("1004", "18", "book");
		UnityConsole.click("话费支付");
		UnityConsole.settle();

		UnityConsole.click("中国移动话费支付");
		UnityConsole.settle();

		// no other method was used before: back to the game
		assertTrue(unity(), unity().contains("OnPayCancel({\"msg\":\"支付取消\",\"code\":\"3014\"})"));
		assertTrue(UnityConsole.foreground() instanceof MainActivity);
	}

	@Test
	public void lastThirdPartyMethodIsTakenAgain() throws Exception {
		UnityConsole.launch();
		PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveOrderResult("DK01", "alipay", true);
		call("1001", "6", "60 gems");

		UnityConsole.click("话费支付");
		UnityConsole.settle();

		assertTrue(billed().startsWith("alipay "));
		assertFalse(UnityConsole.screen().contains("您将购买"));
	}

	@Test
	public void paidOrderReachesTheGameAndIsSaved() throws Exception {
		ChannelBilling.setAnswerPaid(true);
		startPay("1001", "6", "60 gems");

		UnityConsole.click("支付宝");
		UnityConsole.settle();

		assertTrue(unity(), unity().contains("OnPaySuccess({\"msg\":\"支付成功\",\"code\":\"3010\"})"));
		PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
		assertEquals("alipay", prefs.getString("last_order_channel"));
		assertTrue(prefs.getBoolean("last_order_success"));
		assertTrue(billed().contains(" order " + prefs.getString("last_order_id") + " "));
		assertTrue(UnityConsole.foreground() instanceof MainActivity);
	}

	@Test
	public void failedOrderReturnsToTheGame() throws Exception {
		startPay("1001", "6", "60 gems");

		UnityConsole.click("支付宝");
		UnityConsole.settle();
		assertTrue(UnityConsole.screen().contains("购买未成功"));

		UnityConsole.click("返回游戏");
		UnityConsole.settle();
		assertTrue(unity(), unity().contains("OnPayFailure({\"msg\":\"支付失败\",\"code\":\"3011\"})"));
		assertTrue(UnityConsole.foreground() instanceof MainActivity);
	}

	@Test
	public void closingThePayCentreCancelsAndClearsTheLastOrder() throws Exception {
		UnityConsole.launch();
		PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
		prefs.saveOrderResult("DK01", "mdo", true);
		call("1004", "18", "book");
		UnityConsole.click("话费支付");
		UnityConsole.settle();

		UnityConsole.click("关闭");
		UnityConsole.settle();
		assertTrue(unity(), unity().contains("OnPayCancel({\"msg\":\"支付取消\",\"code\":\"3014\"})"));
		assertEquals("", prefs.getString("last_order_id"));

		call("1004", "18", "book");
		UnityConsole.foreground().onBackPressed();
		UnityConsole.settle();
		assertEquals(2, unity().split("OnPayCancel").length - 1);
		assertTrue(UnityConsole.foreground() instanceof MainActivity);
	}

	@Test
	public void dialogBackButtonReportsTheDismissButItsButtonDoesNot() throws Exception {
		startPay("1001", "6", "60 gems");

		Dialog dialog = DialogHolder.getInstance(UnityConsole.foreground())
				.setContent("温馨提示", "ok?", "知道了", null, true, "test").create();
		UnityConsole.click("返回");
		assertFalse(dialog.isShowing());
		assertEquals(1, dismissReports());

		dialog = DialogHolder.getInstance(UnityConsole.foreground())
				.setContent("温馨提示", "ok?", "知道了", null, true, "test").create();
		UnityConsole.click("知道了");
		assertFalse(dialog.isShowing());
		assertEquals(1, dismissReports());
	}

	private static void startPay(String propsId, String price, String title) throws Exception {
		UnityConsole.launch();
		call(propsId, price, title);
	}

	private static void call(String propsId, String price, String title) throws Exception {
		UnityConsole.call(Arrays.asList("MainActivity.startPay", propsId, price, title, "extra"));
		UnityConsole.settle();
	}

	/** What the channels' billing was last asked. */
	private static String billed() {
		return ShadowLog.getLogsForTag("ChannelBilling").get(ShadowLog.getLogsForTag("ChannelBilling").size() - 1).msg;
	}

	private static String unity() {
		StringBuilder messages = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.append(item.msg).append('\n');
		}
		return messages.toString();
	}

	private static int dismissReports() {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DKStat")) {
			if (item.msg.startsWith("dialog_dismiss ")) {
				count++;
			}
		}
		return count;
	}
}
