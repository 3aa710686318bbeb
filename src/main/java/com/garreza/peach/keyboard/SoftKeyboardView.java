package com.garreza.peach.keyboard;

import android.content.Context;
import android.view.View;

/**
 * Shows a SoftKeyboard; finds the key under a point and redraws when a key is pressed or released.
 */
public class SoftKeyboardView extends View {
	private SoftKeyboard softKeyboard;

	public SoftKeyboardView(Context context) {
		super(context);
	}

	public SoftKeyboard getSoftKeyboard() {
		return softKeyboard;
	}

	/**
	 * Returns null when there is no keyboard or no key at the point.
	 */
	public SoftKey getKeyAt(int x, int y) {
		return softKeyboard != null ? softKeyboard.findKeyAt(x, y) : null;
	}

	/**
	 * Marks the focused key pressed or released.
	 */
	public void setKeyPressed(boolean pressed) {
		SoftKey focusedKey = softKeyboard != null ? softKeyboard.getFocusedKey() : null;
		if (focusedKey != null) {
			focusedKey.setPressed(pressed);
			invalidate();
		}
	}
}
