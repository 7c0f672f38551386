package com.raldador.acefxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raldador.acefxt.baidu.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 游戏外壳：启动画面、Bugly 崩溃测试、运营商、分享、网络
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		activity = UnityConsole.launch();
	}

	@Test
	public void startShowsSplashOverUnityAndRegistersBuglyAndPush() {
		UnityPlayer player = activity.getUnityPlayer();
		assertSame(player, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		LinearLayout splash = (LinearLayout) player.getChildAt(0);
		ImageView image = (ImageView) splash.getChildAt(0);
		assertEquals(R.drawable.loading, shadowOf(image.getDrawable()).getCreatedFromResId());

		assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
		assertEquals("registerPush com.raldador.acefxt.baidu", ShadowLog.getLogsForTag("XGPush").get(0).msg);
	}

	@Test
	public void initFinishRemovesSplash() throws Exception {
		call("RaldadorTools.onInitFinish");
		UnityConsole.settle();

		assertEquals(0, activity.getUnityPlayer().getChildCount());
	}

	@Test
	public void javaCrashThrowsBuglysTestCrash() throws Exception {
		try {
			call("RaldadorTools.DoJavaCrash");
			fail("no crash");
		} catch (InvocationTargetException e) {
			assertEquals("This Crash create for Test! You can go to Bugly see more detail!", e.getCause().getMessage());
		}
		// 未捕获时由 Bugly 记录
		assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("com.tencent.bugly."));
	}

	@Test
	public void nativeCrashFindsNoBuglyLibraryAndReturns() throws Exception {
		// Bugly 4.1.9.3 keeps its log switch (initCrashReport's isDebug) in proguard.al.c
		Field buglyLog = Class.forName("com.tencent.bugly.proguard.al").getField("c");
		buglyLog.setBoolean(null, true);
		try {
			call("RaldadorTools.DoNativeCrash");
		} finally {
			buglyLog.setBoolean(null, false);
		}
		UnityConsole.settle();

		List<String> bugly = texts("CrashReport");
		assertTrue(bugly.contains("start to create a native crash for test!"));
		assertTrue(bugly.contains("[Native] Bugly SO file has not been load."));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitGameOnlyLogs() throws Exception {
		call("RaldadorTools.ExitGame");
		UnityConsole.settle();

		assertTrue(texts("Unity").contains("ExitGame"));
		assertSame(activity, UnityConsole.foreground());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void operatorIsTheImsiOrEmpty() throws Exception {
		assertEquals("", call("RaldadorTools.getOperator"));

		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
		assertEquals("460001234567890", call("RaldadorTools.getOperator"));

		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		assertEquals("", call("RaldadorTools.getOperator"));
	}

	@Test
	public void shareTextOffersPlainText() throws Exception {
		call("RaldadorTools.shareText", "分享", "来一起玩");

		Intent send = chosen("分享");
		assertEquals("text/plain", send.getType());
		assertEquals("来一起玩", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareFileOffersTheFileAsImage() throws Exception {
		call("RaldadorTools.shareFile", "分享", "/sdcard/shot.png");

		Intent send = chosen("分享");
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertFalse(send.hasExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareTextAndFileOffersBothInANewTask() throws Exception {
		call("RaldadorTools.shareTextAndFile", "分享", "来一起玩", "/sdcard/shot.png");

		Intent send = chosen("分享");
		assertEquals("image/*", send.getType());
		assertEquals("来一起玩", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue((send.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void networkConnectedFollowsTheActiveNetwork() throws Exception {
		assertEquals(true, call("MainActivity.isNetworkConnected", "context"));

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		assertEquals(false, call("MainActivity.isNetworkConnected", "context"));
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(false, call("MainActivity.isNetworkConnected", "context"));
	}

	private static Object call(String... words) throws Exception {
		return UnityConsole.call(Arrays.asList(words));
	}

	/** The chooser the app started, and the ACTION_SEND it offers. */
	private Intent chosen(String title) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	private static List<String> texts(String tag) {
		List<String> texts = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			texts.add(item.msg);
		}
		return texts;
	}
}
