/*
 * Drives a home-screen tile that shows a cover image and, once focus has rested on it for three
 * seconds, plays a looping video inline, with a route to full screen in the host activity. The
 * constructor registers the holder with its host, and a click detaches rloVideoView so the host
 * can go full screen; attachVideoView puts it back. setFocused(true) starts a timer that shows the
 * surface, the surface's creation calls preparePlayer, and the prepared callback starts playback.
 * setFocused(false), completion and errors tear this down, and isPrepared and player are the state
 * resumePlayback and pausePlayback read.
 */
package com.garreza.peach.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.entity.StandGrid;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.view.MainActivity;
import com.garreza.peach.view.MainActivityV200;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页视频播放自定义控件
 */
public class HomeVideoAdapter extends BaseHolder<StandGrid> {
    private final String logTag = "HomeVideoAdapter";
    @Bind(R.id.rloMain)
    RelativeLayout rloMain;
    @Bind(R.id.lloFocusView)
    LinearLayout lloFocusView;
    @Bind(R.id.rloVideoView)
    public RelativeLayout rloVideoView;
    @Bind(R.id.surfaceView)
    SurfaceView surfaceView;
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.avLoading)
    AVLoadingIndicatorView avLoding;

    private StandGrid grid;
    private MediaPlayer player;
    private Timer timer;
    private Activity activity;
    /**
     * Set only by the prepared callback and cleared on every teardown; resumePlayback uses it to
     * choose between just showing the surface and rerunning the focus delay.
     */
    private boolean isPrepared = false;

    String videoUrl = "";

    public HomeVideoAdapter(Activity activity, View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // Any host that is not MainActivityV200 is cast to MainActivity, so the holder must be
        // built inside one of the two.
        if (this.activity instanceof MainActivityV200) {
            ((MainActivityV200) this.activity).setVideoAdapter(this);
        } else {
            ((MainActivity) this.activity).setVideoAdapter(this);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HomeVideoAdapter.this.activity instanceof MainActivity) {
                    // rloVideoView is detached from this tile before the host's showFullVideo
                    // runs, and the holder is registered again so the host addresses this tile;
                    // attachVideoView re-adds it.
                    rloMain.removeView(rloVideoView);
                    ((MainActivity) HomeVideoAdapter.this.activity).setVideoAdapter(HomeVideoAdapter.this);
                    ((MainActivity) HomeVideoAdapter.this.activity).showFullVideo();
                } else if (HomeVideoAdapter.this.activity instanceof MainActivityV200) {
                    rloMain.removeView(rloVideoView);
                    ((MainActivityV200) HomeVideoAdapter.this.activity).setVideoAdapter(HomeVideoAdapter.this);
                    ((MainActivityV200) HomeVideoAdapter.this.activity).showFullVideo();
                }
            }
        });

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Each new surface, for instance when the timer makes surfaceView visible, either
                // prepares a player or points the existing one at the surface.
                preparePlayer();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.e(logTag, "surfaceChanged");

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.e(logTag, "surfaceDestroyed");

            }
        });
    }

    /**
     * 播放视频
     */
    private void preparePlayer() {
        // An existing player is kept and only given the new surface, so a recreated surface
        // continues the same stream instead of preparing again.
        if (player == null) {
            try {
                player = new MediaPlayer();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        isPrepared = true;
                        player.start();
                        avLoding.setVisibility(View.GONE);
                    }
                });
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        isPrepared = false;
                        hideHostFullVideo();
                        setFocused(false);
                    }
                });

                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Log.e(logTag, "==========playerError");
                        isPrepared = false;
                        hideHostFullVideo();
                        setFocused(false);
                        // Returning false reports the error as unhandled, so MediaPlayer also
                        // calls the completion listener afterwards.
                        return false;
                    }
                });
                player.setLooping(true);
                player.setDisplay(surfaceView.getHolder());
                player.setDataSource(videoUrl);
                player.prepareAsync();
            } catch (IOException e) {
                // On IOException the player is released and nulled so the next surface creation
                // builds a fresh one, and the tile goes back to its cover image.
                e.printStackTrace();
                player.release();
                player = null;
                imvTitle.setVisibility(View.VISIBLE);
                avLoding.setVisibility(View.GONE);
                surfaceView.setVisibility(View.GONE);
            }

        } else {
            player.setDisplay(surfaceView.getHolder());
        }
    }

    /**
     * Leaves full screen on whichever home screen hosts this tile.
     */
    private void hideHostFullVideo() {
        if (activity instanceof MainActivityV200) {
            if (((MainActivityV200) activity).fullVideoShowing) {
                ((MainActivityV200) activity).hideFullVideo();
            }
        } else if (((MainActivity) activity).fullScreen) {
            ((MainActivity) activity).hideFullVideo();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so the field is nulled and setFocused
            // creates a new one each time.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void bindData(StandGrid grid) {
        this.grid = grid;
        // Here the grid's data field holds the video URL and imageUrl supplies the cover; nothing
        // plays until focus arrives.
        videoUrl = grid.getData();
        imvTitle.setImageURI(grid.getImageUrl());
    }

    public void setFocused(boolean has) {
        // Any pending reveal is cancelled first, so quick focus changes never leave two timers and
        // losing focus within three seconds keeps the video from appearing.
        cancelTimer();

        if (has) {
            CommonUtils.onMoveFocusBorder(MainApp.getFocusBorder(), itemView, 1f, CommonUtils.dip2px(MainApp.getContext(), 0));
            timer = new Timer();
            // Runs 3000 ms after focus arrives, on the Timer's background thread, so the view
            // changes are posted to the UI thread through rloMain.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    rloMain.post(new Runnable() {
                        @Override
                        public void run() {
                            imvTitle.setVisibility(View.GONE);
                            avLoding.setVisibility(View.VISIBLE);
                            // Making the surface visible leads to surfaceCreated and so to
                            // preparePlayer, and the loading indicator stays until onPrepared
                            // hides it.
                            surfaceView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 3000);
        } else {
            // Losing focus resets to the cover image and releases the player, so the next focus
            // prepares a new player from the start of the video.
            isPrepared = false;
            imvTitle.setVisibility(View.VISIBLE);
            avLoding.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        }
    }

    //已准备好则显示视频页面 否则有焦点时开始播放
    public void resumePlayback() {
        if (isPrepared) {
            surfaceView.setVisibility(View.VISIBLE);
        } else {
            // hasFocus is true when rloMain or any view inside it, such as lloFocusView, holds
            // focus; setFocused(true) then reruns the three-second reveal.
            if (rloMain.hasFocus()) {
                setFocused(true);
            }
        }
    }

    //隐藏视频页面 停止播放
    public void pausePlayback() {
        cancelTimer();
        // Only a prepared player is stopped here, and one still preparing is left alone.
        // isPrepared stays true, so a later resumePlayback just shows the surface, whose creation
        // builds a new player through preparePlayer.
        if (isPrepared && player != null) {
            imvTitle.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);
            avLoding.setVisibility(View.VISIBLE);
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        }
    }

    public void attachVideoView() {
        // Re-inserts rloVideoView at child index 1 of rloMain, above whatever sits at index 0,
        // then moves the focus border back onto this tile.
        rloMain.addView(rloVideoView, 1);
        CommonUtils.onMoveFocusBorder(MainApp.getFocusBorder(), itemView, 1f, CommonUtils.dip2px(MainApp.getContext(), 0));
    }

}
