package com.garreza.peach.search;

import com.garreza.peach.parse.callback.IAppCallback;

/**
 * Hands the raw response string to parseResults and passes errors through unchanged. onSuccess
 * expects a String payload.
 */
class DaiXiongSearchImpl$2 extends IAppCallback {
	final DaiXiongSearchImpl searchService;
	final IAppCallback callback;

	@Override
	public void onError(String errorMsg) {
		this.callback.onError(errorMsg);
	}

	@Override
	public void onSuccess(Object object) {
		this.handleResponse((String)object);
	}

	public void handleResponse(String responseStr) {
		this.searchService.parseResults(responseStr, this.callback);
	}

	DaiXiongSearchImpl$2(DaiXiongSearchImpl searchService, IAppCallback callback) {
		this.searchService = searchService;
		this.callback = callback;
	}
}
