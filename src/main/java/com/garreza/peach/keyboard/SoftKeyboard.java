/*
 * Holds the rows of keys, finds the key under a point, and tracks the focused key.
 */
package com.garreza.peach.keyboard;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Hold key rows in SoftKeyboard.
 * 
 */
public class SoftKeyboard {
	private List<KeyRow> keyRows = new ArrayList<>();
	private Drawable background = null;
	private SoftKey focusedKey = null;
	private int currentRow = 0;
	private int currentColumn = 0;


	public Drawable getBackground() {
		return background;
	}

	public KeyRow getRow(int i) {
		return keyRows.get(i);
	}

	public int getRowCount() {
		return keyRows != null ? keyRows.size() : 0;
	}

	/**
	 * Scans rows in order and then keys within each row, so the first key whose rect contains the
	 * point wins and its row and column are recorded. Android's Rect includes the left and top
	 * edges but excludes the right and bottom ones, so a shared edge belongs to the right or lower
	 * key. Returns null if no key matches.
	 */
	public SoftKey findKeyAt(int x, int y) {
		int count = getRowCount();

		for (int i = 0; i < count; i++) {
			KeyRow row = keyRows.get(i);

			row.getSoftKeys();
			List<SoftKey> currentRow = row.getSoftKeys();

			for (int j = 0; j < currentRow.size(); j++) {
				SoftKey softKey = currentRow.get(j);
				Rect bounds = softKey.getRect();

				if (bounds.contains(x, y)) {
					this.currentRow = i;
					this.currentColumn = j;
					return softKey;
				}
			}
		}
		return null;
	}

	public SoftKey getFocusedKey() {
		return focusedKey;
	}

	public boolean selectKey(SoftKey softKey){
		// A null key hides the current focused key but keeps it focused and returns false.
		if (softKey == null && focusedKey != null) {
			focusedKey.setVisible(false);
			return false;
		}

		// The new key is shown and becomes focused; the previous focused key's visibility is left
		// as it was.
		softKey.setVisible(true);

		focusedKey = softKey;
		return true;
	}
}
