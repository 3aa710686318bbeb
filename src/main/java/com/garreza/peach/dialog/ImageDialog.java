package com.garreza.peach.dialog;

/**
 * Declares no fields or methods.
 */
public class ImageDialog {
}
