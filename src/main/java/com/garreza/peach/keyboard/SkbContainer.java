/*
 * Turns touches into key presses. A touch down picks the key under the finger, selects it, marks
 * the view pressed, reports it to the listener and queues a repeat message for 200 ms later. A
 * touch up removes all pending messages and clears the pressed state.
 */
package com.garreza.peach.keyboard;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SkbContainer extends RelativeLayout implements SoftKeyBoardable {

	private SoftKeyboardView softKeyboardView;
	Handler mHandler;
	private SoftKeyBoardListener softKeyBoardListener;

	/**
	 * Returns false without notifying anyone for a null key, and true otherwise, even when no
	 * listener is set.
	 */
	final boolean dispatchKey(final SoftKey softKey) {
		if (softKey == null) {
			Log.e("SkbContainer", "setKeyCodeEnter softKey is null");
			return false;
		}
		notifyListener(softKey);
		return true;
	}

	private void notifyListener(SoftKey softKey) {
		if (null != softKeyBoardListener) {
			softKeyBoardListener.onKeyPressed(softKey);
		}
	}


	@Override
	public boolean onTouchEvent(final MotionEvent motionEvent) {
		final int action = motionEvent.getAction();
		final int x = (int) motionEvent.getX();
		final int y = (int) motionEvent.getY();
		// Finds which is selected. Updates and redraws widget.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			SoftKey softKey = softKeyboardView.getKeyAt(x, y);
			if (softKey != null) {
				softKeyboardView.getSoftKeyboard().selectKey(softKey);
				softKeyboardView.setKeyPressed(true);
				dispatchKey(softKey);
				// repeat the key while it is held down
				Message msg = mHandler.obtainMessage();
				msg.obj = softKey;
				// This message carries the key that KeyRepeatHandler dispatches and re-posts, so
				// the first repeat comes 200 ms after the press.
				mHandler.sendMessageDelayed(msg, 200);
			}
			return true;
		case MotionEvent.ACTION_UP:
			// A null token removes every message and callback, which ends the repeat chain.
			mHandler.removeCallbacksAndMessages(null);
			softKeyboardView.setKeyPressed(false);
			return true;
		}
		// Every action returns true, including unhandled ones, so this view keeps receiving the
		// rest of the gesture.
		return true;
	}

	protected SkbContainer() {
		super(null);
	}
}
