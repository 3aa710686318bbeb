package com.garreza.peach.video;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Player events that PlayerManager passes on. Every method does nothing by default; subclasses
 * override the ones they need.
 */
public class TvPlayerListener {

    public void onPrepared(IMediaPlayer iMediaPlayer) {
    }

    public void onCompletion(IMediaPlayer iMediaPlayer) {
    }

    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
    }

    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        return false;
    }

    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        return false;
    }
}
