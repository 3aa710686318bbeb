/*
 * Declares a type with no fields or methods of its own.
 */
package com.garreza.peach.keyboard;

public class SaveKeyEvent {
}
