/*
 * Repeats a held soft key: each message carrying a key dispatches it through the container and
 * posts the same key again on the container's handler 200 ms later.
 */
package com.garreza.peach.keyboard;

import android.os.Handler;
import android.os.Message;

/**
 * Handler of repeating key.
 *
 */
class KeyRepeatHandler extends Handler {
	SkbContainer owner;

	@Override
	public void handleMessage(final Message msg) {
		final SoftKey softKey = (SoftKey) msg.obj;
		if (softKey != null) {
			owner.dispatchKey(softKey);
			final Message nextMsg = owner.mHandler.obtainMessage();
			nextMsg.obj = softKey;
			owner.mHandler.sendMessageDelayed(nextMsg, 200);
		}
	}
}
