/*
 * Drives an IjkMediaPlayer through two state fields: currentState is what the player has reached,
 * and targetState is what the caller last asked for. Player callbacks update these states and the
 * video size, and re-run the surface layout. The prepared callback then replays a pending seek and
 * start. The surface can appear before or after a player exists, so both openVideo and
 * surfaceCreated attach the display. Each public listener set by the caller is called from an
 * internal listener that first updates this view's state.
 */
package com.garreza.peach.video.widget.media;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.garreza.peach.utils.SPUtils;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view: a SurfaceView inside a FrameLayout, played by an IjkMediaPlayer. setVideoPath opens
 * and prepares the media; start before the media is prepared starts it once prepared. The
 * surface is sized to the video by the aspect ratio mode (0 fit parent, 1 fill parent, 2 wrap
 * content, 3 match parent, 4 16:9 fit parent, 5 4:3 fit parent).
 */
public class IjkVideoView extends FrameLayout {
    private static final String TAG = "IjkVideoView";

    /**
     * isInPlaybackState treats PREPARED, PLAYING, PAUSED and COMPLETED as the states in which
     * player calls are allowed.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    /**
     * Modes for setAspectRatio, read by applyVideoLayout. A value outside 0 to 5 takes the
     * video-ratio branch and behaves like fit parent.
     */
    private static final int AR_FIT_PARENT = 0;
    private static final int AR_FILL_PARENT = 1;
    private static final int AR_WRAP_CONTENT = 2;
    private static final int AR_MATCH_PARENT = 3;
    private static final int AR_16_9_FIT_PARENT = 4;
    private static final int AR_4_3_FIT_PARENT = 5;

    /**
     * The two differ, for example, after start is called while preparing: current stays PREPARING
     * while target is PLAYING.
     */
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;

    private Uri uri;
    private Map<String, String> headers;
    private IjkMediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    /**
     * Set from the player's callbacks. The sample aspect numerator and denominator stay 0 until
     * the size-changed callback reports them.
     */
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int aspectRatio = AR_FIT_PARENT;
    private int bufferPercentage;
    /**
     * Position in milliseconds to seek to once prepared; 0 means no seek is pending.
     */
    private int seekWhenPrepared;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context) {
        super(context);
        initView(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(surfaceCallback);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        setVideoPath(path, null);
    }

    /**
     * Resetting the pending seek keeps a position meant for the previous media from being applied
     * to the new one.
     */
    public void setVideoPath(String path, Map<String, String> headers) {
        this.uri = Uri.parse(path);
        this.headers = headers;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (uri == null) {
            return;
        }
        // Any previous player is released first, so each media gets a fresh player. targetState
        // survives this, so media that was playing starts the new one as soon as it is prepared.
        releasePlayer();
        mediaPlayer = new IjkMediaPlayer();
        // the decode setting (AppSettingActivity): hardware (mediacodec) or software decoding
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", SPUtils.getBoolean("KEY_SETTING_DECODE", true) ? 1 : 0);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
        // Cleared so getBufferPercentage does not show the previous media's value.
        bufferPercentage = 0;
        try {
            mediaPlayer.setDataSource(getContext(), uri, headers);
            // The surface may not exist yet; surfaceCreated attaches it later in that case.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once; preparedListener runs when preparation finishes.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "Unable to open content: " + uri, e);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // The internal error listener is called directly, so the caller's onErrorListener
            // hears about open failures the same way as playback errors.
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Also sets currentState to IDLE but leaves targetState untouched.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void start() {
        // Before the media is prepared, only targetState is recorded; preparedListener then calls
        // start again.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // Even when nothing is paused, targetState becomes PAUSED, so media that is still
        // preparing will not start on its own.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // stop is valid only once the media is prepared; release ends any state.
            if (isInPlaybackState()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        // -1 until the media is prepared, since the duration is unknown before then.
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * A seek requested before preparation is stored and applied by preparedListener. A stored 0
     * counts as no seek, which matches a fresh media's starting point anyway.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public int getBufferPercentage() {
        // The last percentage reported by bufferingUpdateListener, or 0 without a player.
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    /** Network read speed in bytes per second, 0 when nothing plays. */
    public long getTcpSpeed() {
        return mediaPlayer != null ? mediaPlayer.getTcpSpeed() : 0;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        applyVideoLayout();
    }

    /**
     * PREPARING is excluded because the player rejects start, seek and duration calls before it is
     * prepared.
     */
    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting runs the relayout after the current layout pass rather than changing layout
        // params in the middle of it.
        post(new Runnable() {
            @Override
            public void run() {
                applyVideoLayout();
            }
        });
    }

    /** Sizes the surface inside this view by the video size and the aspect ratio mode. */
    private void applyVideoLayout() {
        // Both are 0 before the first layout. onSizeChanged calls this again once the view has a
        // size.
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) surfaceView.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        float videoW = videoWidth;
        // Corrects for non-square pixels. For example, 720 wide with a sample ratio of 16/15
        // displays as 720*16/15 = 768 wide.
        if (videoSarNum > 0 && videoSarDen > 0) {
            videoW = videoW * videoSarNum / videoSarDen;
        }
        // Until the video size is known, the surface simply fills the view.
        if (aspectRatio == AR_MATCH_PARENT || videoWidth == 0 || videoHeight == 0) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else if (aspectRatio == AR_WRAP_CONTENT) {
            // Shows the video at its own pixel size, capped by the view. For example, 640x360 in a
            // 1920x1080 view stays 640x360.
            lp.width = Math.min(Math.round(videoW), width);
            lp.height = Math.min(videoHeight, height);
        } else {
            float ratio;
            if (aspectRatio == AR_16_9_FIT_PARENT) {
                ratio = 16f / 9f;
            } else if (aspectRatio == AR_4_3_FIT_PARENT) {
                ratio = 4f / 3f;
            } else {
                ratio = videoW / videoHeight;
            }
            // For example, a 1920x1080 view (1.78) showing a 4:3 video (1.33) is the wider one.
            // Fit gives 1440x1080, with bars at the sides. Fill gives 1920x1440, cropped above and
            // below.
            boolean widerView = (float) width / height > ratio;
            // Fit keeps the whole picture inside the view; fill covers the view.
            if (widerView == (aspectRatio == AR_FILL_PARENT)) {
                lp.width = width;
                lp.height = Math.round(width / ratio);
            } else {
                lp.width = Math.round(height * ratio);
                lp.height = height;
            }
        }
        surfaceView.setLayoutParams(lp);
    }

    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // The state is set first so the seekTo and start calls below see a playback state and
            // act at once.
            currentState = STATE_PREPARED;
            // Only width and height come from the player here; the sample aspect values arrive
            // through sizeChangedListener.
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            applyVideoLayout();
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            // Order: the caller's listener runs first, then the pending seek, then the start if
            // one was requested.
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            if (targetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final IMediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            videoWidth = width;
            videoHeight = height;
            videoSarNum = sarNum;
            videoSarDen = sarDen;
            applyVideoLayout();
        }
    };

    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // COMPLETED still counts as a playback state, so seekTo and start keep working after
            // the end.
            currentState = STATE_COMPLETED;
            targetState = STATE_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }
    };

    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.d(TAG, "Error: " + what + "," + extra);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (onErrorListener != null) {
                onErrorListener.onError(mp, what, extra);
            }
            // Whatever the caller's listener returns is ignored; this view always reports the
            // error as handled.
            return true;
        }
    };

    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            if (onInfoListener != null) {
                onInfoListener.onInfo(mp, what, extra);
            }
            // The caller's return value is ignored here as well.
            return true;
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // The percentage as the player reports it; getBufferPercentage hands it back.
            bufferPercentage = percent;
        }
    };

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The holder is kept so openVideo can attach it to a player created later.
            surfaceHolder = holder;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the holder stops openVideo from attaching a surface that no longer exists.
            surfaceHolder = null;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };
}
