package com.garreza.peach.manager;

import com.garreza.peach.entity.Kv;

/**
 * Asks the player to play an episode of the chosen source (the source item, the episode page,
 * the episode, the title to show and the play URL), or reports that playback has ended.
 */
public interface IVideoSourceCallback {
    void onPlayEnd(String message, boolean error);

    void onPlay(Kv item, int stageIndex, String episode, String title, String playUrl);
}
