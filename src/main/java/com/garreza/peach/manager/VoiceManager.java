/*
 * Holds only a private log tag and an empty constructor.
 */
package com.garreza.peach.manager;

public class VoiceManager {
    private final String TAG = VoiceManager.class.getSimpleName();


    public VoiceManager() {

    }

}
