package com.bridetra.platform.single.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridetra.platform.single.config.PayChannels;
import com.bridetra.platform.single.parser.OrderSigner;
import com.bridetra.platform.single.protocol.result.BindListResult;
import com.bridetra.platform.single.protocol.result.PayToolsResult;
import com.bridetra.platform.single.util.DeviceUtil;
import com.example.server.SdkServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

	@Before
	public void setUp() {
		SdkServer.start();
		DeviceUtil.appContext = RuntimeEnvironment.getApplication();
	}

	@Test
	public void answerIsParsedByTagAndDeliveredOnMainThread() {
		ServerCalls.Answer answer = ServerCalls.post("http://sdk.example/standalone/getPayTools", 147, "");

		assertTrue(answer.onMainThread);
		assertEquals(147, answer.reqcode);
		assertEquals(0, answer.resultcode);
		PayToolsResult payTools = (PayToolsResult) answer.response;
		assertEquals(Arrays.asList(PayChannels.CHANNEL_KEYS), payTools.getEnabledChannels());
		assertEquals("0.90", payTools.getTencentDiscount());
		assertEquals("tencentmm", payTools.getTencentPayName());
		assertEquals(1, payTools.getPayToolsVersion());
	}

	@Test
	public void httpsAnswerIsTrusted() {
		BindListResult bindList = ServerCalls.response("https://gamesdk.example/standalone/getQuickpayBindinglist", 135,
				OrderSigner.getInstance().getQuickpayBindingParams());

		assertEquals(0, bindList.getErrorCode());
		assertTrue(bindList.getBindList().isEmpty());
	}

	@Test
	public void unknownEndpointGoesToOnFailed() {
		ServerCalls.Answer answer = ServerCalls.post("http://sdk.example/standalone/nothing", 3, "");

		assertTrue(answer.failed);
		assertTrue(answer.onMainThread);
		assertEquals(3, answer.reqcode);
		assertEquals(404, answer.httpStatusCode);
	}

	@Test
	public void unreachableServerGoesToOnFailed() {
		ServerCalls.Answer answer = ServerCalls.post("http://127.0.0.1:1/standalone/makeOrder", 3, "");

		assertTrue(answer.failed);
		assertEquals(-1, answer.httpStatusCode);
	}
}
