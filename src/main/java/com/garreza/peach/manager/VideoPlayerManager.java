/*
 * Wraps a PlayerManager around the given IjkVideoView for landscape, fullscreen playback and
 * forwards player events to an IVideoPlayerManager callback. initPlayer must run first: play,
 * resume and pause do nothing while player is null. play and stop hide the video view, and
 * onPrepared shows it again, so the view stays hidden between a request and the first frame being
 * ready. getSpeedText turns the view's TCP speed into a short rate string.
 */
package com.garreza.peach.manager;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.garreza.peach.customInterface.IVideoPlayerManager;
import com.garreza.peach.video.PlayerManager;
import com.garreza.peach.video.TvPlayerListener;
import com.garreza.peach.video.widget.media.IjkVideoView;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayerManager {

    public static final String TAG = VideoPlayerManager.class.getSimpleName();
    private Activity activity;
    private IjkVideoView videoView;
    private IVideoPlayerManager callback;

    private PlayerManager player;


    public VideoPlayerManager(Activity activity, IjkVideoView videoView, IVideoPlayerManager callback) {
        this.activity = activity;
        this.callback = callback;
        this.videoView = videoView;
    }

    /**
     * Each call builds a new PlayerManager and listener. The earlier player, if any, is not
     * stopped here.
     */
    public void initPlayer() {
        player = new PlayerManager(activity, videoView);
        player.setLandscape(true);
        player.setFullscreen(true);
        player.setListener(new TvPlayerListener() {

            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                super.onPrepared(iMediaPlayer);
                videoView.setVisibility(View.VISIBLE);
                // The callback is reset once the player is prepared, after the view becomes
                // visible.
                callback.reset();
            }

            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                super.onBufferingUpdate(iMediaPlayer, i);
                Log.i(TAG, "onBufferingUpdate: " + i);
            }

            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                super.onCompletion(iMediaPlayer);
                Log.i(TAG, "onCompletion");
                // When playback completes, the callback's play is invoked.
                callback.play();
            }

            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Info codes 702 and 3 both call callback.release, and 701 calls callback.pause.
                // All codes, including these, are then passed on to the superclass.
                switch (i) {
                    case 702:
                        callback.release();
                        break;
                    case 3:
                        callback.release();
                        break;
                    case 701:
                        callback.pause();
                        break;



                }
                return super.onInfo(iMediaPlayer, i, i1);
            }


            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                Log.i(TAG, String.format("reportError: %d,%d", i, i1));
                // The error's two integer codes are handed to setVideoSize unchanged, after being
                // logged.
                callback.setVideoSize(i,i1);
                return super.onError(iMediaPlayer, i, i1);
            }
        });

    }

    /**
     * The current playback is stopped before the new URL starts, so the new request replaces it.
     * If initPlayer has not run, only the view is hidden.
     */
    public void play(String url, Map<String, String> header) {
        if (videoView != null) videoView.setVisibility(View.GONE);//隐藏videoView
        if (player != null) {
            // 停止播放
            player.stopPlayback();
            player.playWithHeaders(url, header);
        }
    }

    /**
     * videoView must be non-null here, or this throws. Example: a speed of 1536 gives "1.5 K/S".
     */
    public String getSpeedText() {
        return formatSize(videoView.getTcpSpeed()) + "/S";
    }


    public void resume() {
        if (player != null) player.resumeByUser();
    }

    public void pause() {
        if (player != null) player.pauseByUser();
    }

    public void stop() {
        // 停止播放
        if (videoView != null) videoView.setVisibility(View.GONE);//隐藏videoView
        if (player != null) player.stopPlayback();
    }

    /**
     * Uses 1024-based steps. Values over 100 in the M or K ranges drop the decimal. For example,
     * 150000 becomes 146.48 and prints "146 K", 2048 prints "2.0 K", and 500 prints "500 B".
     */
    private String formatSize(long fileSize) {
        String fileSizeString = "";
        if (fileSize >= 1073741824L) {
            fileSizeString = String.format("%.1f GB", (float) fileSize / 1073741824L);
        } else if (fileSize >= 1048576) {
            float val = (float) fileSize / 1048576L;
            fileSizeString = (val > 100) ? String.format("%.0f M", val) : String.format("%.1f M", val);
        } else if (fileSize >= 1024) {
            float val = (float) fileSize / 1024L;
            fileSizeString = (val > 100) ? String.format("%.0f K", val) : String.format("%.1f K", val);
        } else {
            fileSizeString = String.format("%d B", fileSize);
        }
        return fileSizeString;
    }

}
