package com.garreza.peach.keyboard;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of keys of a SoftKeyboard.
 */
public class KeyRow {
	private List<SoftKey> softKeys = new ArrayList<>();

	public List<SoftKey> getSoftKeys() {
		return softKeys;
	}
}
