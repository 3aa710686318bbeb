/*
 * Declares a soft key subtype that adds nothing to SoftKey.
 */
package com.garreza.peach.keyboard;

public class PopupSoftKey extends SoftKey {
}
