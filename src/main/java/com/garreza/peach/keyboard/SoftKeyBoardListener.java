package com.garreza.peach.keyboard;

/**
 * Feedback for input.
 *
 */
public interface SoftKeyBoardListener {
    /**
     * Feedback for input clicking.
     */
    void onKeyPressed(SoftKey softKey);
}
