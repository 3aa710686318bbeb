/*
 * Creates its one instance eagerly; the private constructor blocks any others.
 */
package com.garreza.peach.keyboard;

public class SkbPool {
	private static SkbPool instance = new SkbPool();

	private SkbPool() {
	}
}
