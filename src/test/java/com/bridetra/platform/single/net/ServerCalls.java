package com.bridetra.platform.single.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bridetra.platform.single.protocol.result.BaseResult;

/**
 * Posts through HttpClient and runs the main looper until its callback came.
 */
public class ServerCalls {

	public static class Answer implements HttpCallback {
		public boolean done;
		public boolean failed;
		public boolean onMainThread;
		public int reqcode;
		public int resultcode;
		public int httpStatusCode;
		public BaseResult response;

		@Override
		public void onFailed(int reqcode, int resultcode, int httpStatusCode, String errorMsg) {
			this.failed = true;
			this.reqcode = reqcode;
			this.resultcode = resultcode;
			this.httpStatusCode = httpStatusCode;
			arrived();
		}

		@Override
		public void onResponse(int reqcode, BaseResult response, int resultcode) {
			this.reqcode = reqcode;
			this.response = response;
			this.resultcode = resultcode;
			arrived();
		}

		@Override
		public void onProgress(long total, long current, int reqcode) {
		}

		@Override
		public void onCancel(HttpError cancelError, int reqcode) {
		}

		private void arrived() {
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			done = true;
		}
	}

	public static Answer post(String url, int tag, String body) {
		Answer answer = new Answer();
		HttpClient.getInstance().post(url, tag, body, answer);
		long end = System.currentTimeMillis() + 20000;
		while (!answer.done && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		if (!answer.done) {
			throw new AssertionError("no answer from " + url);
		}
		return answer;
	}

	@SuppressWarnings("unchecked")
	public static <T extends BaseResult> T response(String url, int tag, String body) {
		Answer answer = post(url, tag, body);
		if (answer.failed) {
			throw new AssertionError("request failed: " + url + " status " + answer.httpStatusCode);
		}
		return (T) answer.response;
	}
}
