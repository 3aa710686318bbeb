package com.garreza.peach.search;

import com.garreza.peach.parse.callback.IAppCallback;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import org.apache.commons.lang3.StringUtils;

/**
 * Raw HTTP handler. A body starting with "{" is passed on as a String, while empty or other bodies
 * and transport failures become onError.
 */
class NanGuaSearchImpl$2 extends RawResponseHandler {
	final IAppCallback callback;

	@Override
	public void onFailure(int statusCode, String error_msg) {
		callback.onError(error_msg);
	}

	@Override
	public void onSuccess(int statCode, String responseString) {
		if (StringUtils.isNotEmpty(responseString) && responseString.startsWith("{")) {
			callback.onSuccess(responseString);
		} else {
			callback.onError("搜索失败...");
		}
	}

	NanGuaSearchImpl$2(IAppCallback callback) {
		this.callback = callback;
	}
}
