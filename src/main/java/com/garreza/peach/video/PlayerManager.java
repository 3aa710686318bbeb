/*
 * Drives an IjkVideoView for one Activity. The constructor loads the native player libraries once
 * and registers prepared, completion, error and info callbacks. These update an integer state
 * field and forward to an optional TvPlayerListener. play and playWithHeaders reset the state to
 * idle and pass the URL to the view; if loading failed, they report an error instead. The
 * user-pause flag stops onPrepared from starting playback, and the remaining methods switch the
 * action bar, window flags and orientation for fullscreen.
 */
package com.garreza.peach.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.garreza.peach.video.widget.media.IjkVideoView;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerManager {
  private final String tag = "IjkVideoView";
  private final Activity activity;
  private final IjkVideoView videoView;
  /**
   * Set by pauseByUser and cleared by resumeByUser. While it is set, onPrepared does not start
   * playback.
   */
  private boolean userPaused = false;
  /**
   * Stays false when native loading throws; play and playWithHeaders then call listener.onError
   * instead of loading the URL.
   */
  private boolean libraryLoaded;
  private TvPlayerListener listener;

  /**
   * Holds one of the int codes below and is changed both by the view callbacks and by the playback
   * methods.
   */
  private int currentState;//记录状态
  private int errorState = -1;
  private int idleState = 0;
  private int preparedState = 1;
  private int startedState = 1;
  private int pausedState = 3;
  private int completedState = 4;
  private int stoppedState =5;

  public PlayerManager(Activity activity, IjkVideoView videoView) {
    // Catching Throwable also covers link errors from a missing native library, so construction
    // still succeeds and only libraryLoaded records the failure.
    try {
      IjkMediaPlayer.loadLibrariesOnce(null);
      IjkMediaPlayer.native_profileBegin("libijkplayer.so");
      libraryLoaded = true;
    } catch (Throwable e) {
      Log.e(tag, "loadLibraries error", e);
    }

    currentState = idleState;
    this.activity = activity;
    this.videoView = videoView;
    this.videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
      @Override public void onPrepared(IMediaPlayer iMediaPlayer) {
        currentState = preparedState;
        // Starts playback automatically unless the user paused before preparation finished.
        if (!userPaused) {
          PlayerManager.this.videoView.start();
        }
        if (listener != null) {
          listener.onPrepared(iMediaPlayer);
        }
      }
    });

    this.videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
      @Override public void onCompletion(IMediaPlayer iMediaPlayer) {
        currentState = completedState;
        if (listener != null) {
          listener.onCompletion(iMediaPlayer);
        }
      }
    });

    this.videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
      @Override public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        currentState = errorState;
        if (listener != null) {
          listener.onError(iMediaPlayer, what, extra);
        }
        return true;
      }
    });

    this.videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
      @Override public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        Log.e(tag, "onInfo================what=>"+what+"======extra=>"+extra+"======TcpSpeed=>"+PlayerManager.this.videoView.getTcpSpeed());
        if (listener != null) {
          listener.onInfo(iMediaPlayer, what, extra);
        }
        return false;
      }
    });

    if (!libraryLoaded) {
      Log.e(tag, "播放器不支持此设备");
    }
  }

  public void setListener(TvPlayerListener listener) {
    this.listener = listener;
  }

  /**
   * The flag is set before pausing so that a later onPrepared does not restart playback.
   * currentState is left unchanged.
   */
  public void pauseByUser() {
    userPaused = true;
    videoView.pause();
  }

  public void resumeByUser() {
    userPaused = false;
    // Because pauseByUser leaves currentState as it was, resuming after a user pause during
    // playback restarts the view. After pausePlayback or stopPlayback, only the flag is cleared
    // and nothing restarts.
    if(currentState == preparedState || currentState == startedState){
      videoView.start();
    }
  }

  public void seekTo(int msec) {
    videoView.seekTo(msec);
  }

  public int getBufferPercentage() {
    return videoView.getBufferPercentage();
  }

  /**
   * When the native libraries are missing, the listener gets onError with a null player and zero
   * codes, so it must accept a null player.
   */
  public void play(String url) {
    if (libraryLoaded) {
      Log.e(tag, "开始播放:" + url);
      currentState = idleState;
      videoView.setVideoPath(url);
    } else if (listener != null) {
      listener.onError(null, 0, 0);
    }
  }

  public void playWithHeaders(String url,Map<String, String> headers) {
    if (libraryLoaded) {
      Log.e(tag, "开始播放:" + url);
      currentState = idleState;
      videoView.setVideoPath(url,headers);
    } else if (listener != null) {
      listener.onError(null, 0, 0);
    }
  }

  /**
   * Marks the state as started without clearing userPaused.
   */
  public void startPlayback() {
    currentState = startedState;
    videoView.start();
  }

  public void pausePlayback() {
    currentState = pausedState;
    videoView.pause();
  }

  public boolean isPlaying() {
    return this.videoView != null ? this.videoView.isPlaying(): false;
  }

  public void stopPlayback() {
    currentState = stoppedState;
    videoView.stopPlayback();
  }

  public int getCurrentPosition() {
    return videoView.getCurrentPosition();
  }

  public int getDuration() {
    return videoView.getDuration();
  }

  /**
   * Hides or shows the action bar only for AppCompatActivity, but applies the window flags for any
   * activity.
   */
  private void applyActionBarFullscreen(boolean fullscreen) {
    if (this.activity instanceof AppCompatActivity) {
      AppCompatActivity activity = (AppCompatActivity) this.activity;
      ActionBar bar = activity.getSupportActionBar();
      if (bar != null) {
        if (fullscreen) {
          bar.hide();
        } else {
          bar.show();
        }
      }
    }
    applyWindowFlags(fullscreen);
  }

  private void applyWindowFlags(boolean fullscreen) {
    if (this.activity != null) {
      // The attributes are changed and then written back with setAttributes so that the fullscreen
      // flag takes effect.
      WindowManager.LayoutParams attrs = this.activity.getWindow().getAttributes();
      if (fullscreen) {
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.activity.getWindow().setAttributes(attrs);
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      } else {
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.activity.getWindow().setAttributes(attrs);
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      }
    }
  }

  /**
   * Passing false leaves the orientation unchanged. Returns this so calls can be chained.
   */
  public PlayerManager setLandscape(boolean landscape) {
    if (landscape) {
      this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    return this;
  }

  public void setFullscreen(boolean fullscreen) {
    applyActionBarFullscreen(fullscreen);
    // Leaving fullscreen hands the orientation back to the sensor rather than to the previous
    // setting.
    this.activity.setRequestedOrientation(
        fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
  }

  public void setAspectRatio(String value) {
    Log.e("setAspectRatio","3");
    // Maps each known name to a code from 0 to 5 for the view. Any other string leaves the aspect
    // ratio unchanged.
    if ("fitParent".equals(value)) {
      videoView.setAspectRatio(0);
    } else if ("fillParent".equals(value)) {
      videoView.setAspectRatio(1);
    } else if ("wrapContent".equals(value)) {
      videoView.setAspectRatio(2);
    } else if ("fitXY".equals(value)) {
      videoView.setAspectRatio(3);
    } else if ("16:9".equals(value)) {
      videoView.setAspectRatio(4);
    } else if ("4:3".equals(value)) {
      videoView.setAspectRatio(5);
    }
  }
}
