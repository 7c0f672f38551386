package com.bridetra.platform.single.net;

import com.bridetra.platform.single.protocol.result.BaseResult;

/**
 * HttpClient 的回调，在主线程调用
 */
public interface HttpCallback {

	void onFailed(int reqcode, int resultcode, int httpStatusCode, String errorMsg);

	void onResponse(int reqcode, BaseResult response, int resultcode);

	void onProgress(long total, long current, int reqcode);

	void onCancel(HttpError cancelError, int reqcode);

	class HttpError {
		public int code;
		public String message;
	}
}
