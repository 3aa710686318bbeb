package com.garreza.peach.keyboard;

/**
 * Interface of container which has keyboard.
 * 
 */
public interface SoftKeyBoardable {
}
