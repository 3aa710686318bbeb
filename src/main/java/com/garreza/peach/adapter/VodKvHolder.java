/*
 * An abstract class with no members of its own.
 */
package com.garreza.peach.adapter;

public abstract class VodKvHolder {
}
