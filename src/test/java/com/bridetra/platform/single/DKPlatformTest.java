package com.bridetra.platform.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;
import com.bridetra.platform.single.callback.IDKSDKCallBack;
import com.bridetra.platform.single.config.ConfigManager;
import com.bridetra.platform.single.config.PriceConfig;
import com.bridetra.platform.single.core.SdkManager;
import com.bridetra.platform.single.core.SdkSettings;
import com.bridetra.platform.single.item.DKCMMdoData;
import com.bridetra.platform.single.item.PropItem;
import com.bridetra.platform.single.net.HttpCallback;
import com.bridetra.platform.single.parser.JsonParser;
import com.bridetra.platform.single.protocol.result.BaseResult;
import com.bridetra.platform.single.ui.DKContainerActivity;
import com.bridetra.platform.single.util.PreferenceUtil;
import com.raldador.acefxt.MainActivity;
import com.raldador.acefxt.UnityConsole;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * DKPlatform as the app starts it and as Unity's calls reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class DKPlatformTest {
	private static final String UNITY = "UnitySendMessage (Singleton) Xhzs.Sdk.SdkManager.";

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// 上一个测试的 init 留下的配置
		SdkSettings.getInstance().setReportEnabled(false);
		ConfigManager.getInstance(app).setProps(new ArrayList<PropItem>());
	}

	@After
	public void tearDown() {
		BDGameSDK.signIn(null);
		DKCMMdoData.setCardgameFlag(false);
	}

	@Test
	public void startInitsTheSdkAndStoresTheServersPayConfig() throws Exception {
		assertSame(app, SdkManager.getInstance().getContext());

		UnityConsole.launch();

		List<String> main = logs("GameMainActivity");
		assertTrue(main.contains("{\"function_code\":5001}"));
		assertTrue(main.contains("bggameInit success"));
		PriceConfig price = PriceConfig.getInstance(app);
		assertEquals(Arrays.asList("alipay", "tencentmm", "quickpay", "gamecard", "yeepay"), price.getThirdPayMethods());
		assertEquals("1.00", price.getAlipayDiscount());
		assertEquals("0.90", price.getTencentmmDiscount());
		assertEquals(Arrays.asList("alipay", "tencentmm", "phone_sms", "quickpay", "gamecard", "yeepay"),
				price.getPayOrder());
		PreferenceUtil prefs = PreferenceUtil.getInstance(app);
		assertEquals(1, prefs.getInt("tencentpay_type", 0));
		assertEquals("tencentmm", prefs.getString("tencentpay_name"));
		assertEquals(1, prefs.getInt("paytools_version", 0));
		ConfigManager config = ConfigManager.getInstance(app);
		assertEquals(1001, config.getMerchantId());
		assertEquals("DK1002", config.findProp("1002", "30").getCode());
		assertTrue(SdkSettings.getInstance().isReportEnabled());
	}

	@Test
	public void startLoginFailsUntilAnAccountIsSignedIn() throws Exception {
		UnityConsole.launch();
		call("MainActivity.startLogin");
		BDGameSDK.signIn("10001");
		call("MainActivity.startLogin");

		assertEquals(Arrays.asList(UNITY + "OnLoginFailure({\"msg\":\"登陆失败\",\"code\":\"7001\"})",
				UNITY + "OnLoginSuccess({\"ssoid\":\"10001\",\"token\":\"\"})"), unity());
	}

	@Test
	public void switchAccountAnswersTheSignedInAccount() throws Exception {
		UnityConsole.launch();
		BDGameSDK.signIn("10002");
		call("MainActivity.switchAccount");

		assertEquals(Arrays.asList(UNITY + "OnLoginSuccess({\"ssoid\":\"10002\",\"token\":\"\"})"), unity());
	}

	@Test
	public void accountSignedInBeforeStartIsLoggedInAtStart() throws Exception {
		BDGameSDK.signIn("10003");
		UnityConsole.launch();

		assertEquals(Arrays.asList(UNITY + "OnLoginSuccess({\"ssoid\":\"10003\",\"token\":\"\"})"), unity());
	}

	@Test
	public void exitGameFinishesTheGameAndKillsTheProcess() throws Exception {
		MainActivity activity = UnityConsole.launch();
		call("MainActivity.exitGame");

		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// the finished game quits its player
		assertTrue(logs("Unity").contains("quit"));
	}

	@Test
	public void pauseGameIsAnswered() throws Exception {
		UnityConsole.launch();
		assertFalse(logs("GameMainActivity").contains("bggamePause success"));
		call("MainActivity.pauseGame");

		assertTrue(logs("GameMainActivity").contains("bggamePause success"));
	}

	@Test
	public void statisticsFollowTheGamesResumeAndPause() throws Exception {
		UnityConsole.launch();
		String last = last(logs("StatService"));
		assertTrue(last, last.matches("session \\d+ start com.raldador.acefxt.MainActivity"));

		// 收银台盖住游戏
		call("MainActivity.startPay", "1001", "6", "60 gems", "extra");

		assertTrue(UnityConsole.foreground() instanceof DKContainerActivity);
		last = last(logs("StatService"));
		assertTrue(last, last.matches("session \\d+ end com.raldador.acefxt.MainActivity after \\d+ ms"));
	}

	@Test
	public void supplementAnswersTheLastSavedOrder() throws Exception {
		MainActivity activity = UnityConsole.launch();
		PreferenceUtil prefs = PreferenceUtil.getInstance(activity);

		prefs.saveOrderResult("DK20001", "alipay", true);
		JSONObject paid = new JSONObject(supplement(activity));
		prefs.saveOrderResult("DK20002", "alipay", false);
		JSONObject unpaid = new JSONObject(supplement(activity));

		assertEquals(2010, paid.getInt("function_code"));
		assertEquals("DK20001", paid.getString("bd_order_id"));
		assertEquals("alipay", paid.getString("bd_order_pay_channel"));
		assertEquals(2011, unpaid.getInt("function_code"));
	}

	@Test
	public void refusedConfigAnswersStoreNothing() throws Exception {
		JsonParser parser = new JsonParser();
		String refused = "{\"errorcode\":1002,\"errormsg\":\"refused\",\"accept_time\":\"t\",";

		answerInit(147, parser.parsePayTools(refused + "\"tag\":147,\"alipay\":\"1\",\"tencentpay_name\":\"tencentmm\","
				+ "\"paytools_version\":1}"));
		answerInit(144, parser.parsePayLimit(refused + "\"tag\":144,\"payorder\":\"alipay\"}"));
		answerInit(145, parser.parseConfig(refused + "\"tag\":145,\"merchantid\":1001,\"isreport\":1}"));
		answerInit(142, parser.parseProps(refused + "\"tag\":142,\"mdo\":1,\"dmax\":500,\"props\":[]}"));

		assertTrue(PriceConfig.getInstance(app).getThirdPayMethods().isEmpty());
		assertTrue(PriceConfig.getInstance(app).getPayOrder().isEmpty());
		assertEquals("", PreferenceUtil.getInstance(app).getString("tencentpay_name"));
		assertEquals(0, ConfigManager.getInstance(app).getMerchantId());
		assertFalse(SdkSettings.getInstance().isReportEnabled());
		assertNull(ConfigManager.getInstance(app).findProp("1002", "30"));
	}

	private static void call(String... words) throws Exception {
		UnityConsole.call(Arrays.asList(words));
		UnityConsole.settle();
	}

	private static String supplement(MainActivity activity) {
		final String[] answer = new String[1];
		DKPlatform.getInstance().invokeSupplementDKOrderStatus(activity, new IDKSDKCallBack() {
			@Override
			public void onResponse(String response) {
				answer[0] = response;
			}
		});
		return answer[0];
	}

	// 服务端的答复经 init 的回调送达
	private static void answerInit(int tag, BaseResult result) throws Exception {
		Field field = DKPlatform.class.getDeclaredField("configCallback");
		field.setAccessible(true);
		((HttpCallback) field.get(DKPlatform.getInstance())).onResponse(tag, result, result.getErrorCode());
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	// what the game received
	private static List<String> unity() {
		List<String> messages = new ArrayList<String>();
		for (String message : logs("Unity")) {
			if (message.startsWith(UNITY)) {
				messages.add(message);
			}
		}
		return messages;
	}

	private static String last(List<String> messages) {
		return messages.get(messages.size() - 1);
	}
}
