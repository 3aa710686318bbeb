/*
 * Declares a class whose only member is a constant log tag.
 */
package com.garreza.peach.webParse;

public class CrossWalkGetVideoUrl {
    private final String TAG = "CrossWalkGetVideoUrl";
}
