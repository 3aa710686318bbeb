/*
 * A list cell that shows a preview image, two text slots and a play icon, and plays the bound
 * item's url in a looping MediaPlayer on its SurfaceView. A click while idle shows the loading
 * indicator and makes the SurfaceView visible. Its surfaceCreated callback calls startPlayer,
 * which prepares asynchronously, and onPrepared hides the overlay and starts playback. A click
 * while playing releases the player through preSelect and posts a FullScreenEvent with the item.
 * The constructor posts SetVodVideoAdapterEvent so other code can call resumeVideo and
 * stopPlayback. bindData has to run before the first click, because startPlayer reads videoUrl.
 */
package com.garreza.peach.adapter;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.rxjava.FullScreenEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.rxjava.SetVodVideoAdapterEvent;
import com.garreza.peach.utils.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class VodVideoAdapter extends VodBaseHolder {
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
    AVLoadingIndicatorView aviLoading;
    @Bind(R.id.txtSlot1)
    TextView txtSlot1;
    @Bind(R.id.txtSlot2)
    TextView txtSlot2;
    @Bind(R.id.lloPlayIcon)
    LinearLayout lloPlayIcon;
    private MediaPlayer mediaPlayer;
    /**
     * True only from onPrepared until the next setVideoVisible(false). It decides whether a click
     * goes fullscreen or starts loading.
     */
    private boolean playing = false;
    /**
     * Kept so the click handler can send the bound item with FullScreenEvent.
     */
    private Kv item;
    WeakReference<FocusBorder> focusBorder;

    private void setOverlayVisible(boolean v) {
        int vis = v ? View.VISIBLE : View.GONE;
        txtSlot1.setVisibility(vis);
        txtSlot2.setVisibility(vis);
        lloPlayIcon.setVisibility(vis);
        imvTitle.setVisibility(vis);
    }

    /**
     * With no player, this creates and prepares one. With an existing player, it only re-attaches
     * the display, because a SurfaceView that was hidden and shown again gets a new surface.
     */
    private void startPlayer() {
        if (mediaPlayer == null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        playing = true;
                        setOverlayVisible(false);
                        aviLoading.smoothToHide();
                        VodVideoAdapter.this.mediaPlayer.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        setVideoVisible(false);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        Log.e(logTag, "==========playerError");
                        mediaPlayer.release();
                        // The field is cleared only if it still holds the failing player, so a
                        // newer player is not dropped.
                        if (VodVideoAdapter.this.mediaPlayer == mediaPlayer) {
                            VodVideoAdapter.this.mediaPlayer = null;
                        }
                        aviLoading.smoothToHide();
                        setVideoVisible(false);
                        // Returning false makes MediaPlayer also call the completion listener,
                        // which hides the video again.
                        return false;
                    }
                });
                mediaPlayer.setLooping(true);
                // The display is set before prepareAsync so frames render into this cell's
                // surface.
                mediaPlayer.setDisplay(surfaceView.getHolder());
                mediaPlayer.setDataSource(videoUrl);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                aviLoading.smoothToHide();
                setVideoVisible(false);
            }
        } else {
            mediaPlayer.setDisplay(surfaceView.getHolder());
        }
    }

    public VodVideoAdapter(final FocusBorder fb, View view) {
        super(view);
        DisplayManager.scaleViewGroup(((ViewGroup) view));
        ButterKnife.bind(this, view);
        focusBorder = new WeakReference<>(fb);
        // The post happens once per holder, at creation, and passes this instance to whoever
        // listens on RxBus2.
        RxBus2.getInstance().post(new SetVodVideoAdapterEvent(this));
        rloMain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, boolean hasFocus) {
                if (hasFocus) {
                    // The border move is posted so it runs after the focus change has been
                    // handled.
                    rloMain.post(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.onMoveFocusBorder(fb, view, 1.0f, 0.0f);
                        }
                    });
                } else {
                    fb.setVisible(false);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playing) {
                    fb.setVisible(false);
                    preSelect();
                    RxBus2.getInstance().post(new FullScreenEvent(true, item));
                } else {
                    aviLoading.smoothToShow();
                    setVideoVisible(true);
                }
            }
        });
        // The SurfaceView gets a surface when it becomes visible, so showing it is what triggers
        // startPlayer.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.e(logTag, "surfaceCreated");
                startPlayer();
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
     * Empty until bindData runs. A click before then would prepare an empty data source.
     */
    String videoUrl = "";

    @Override
    public void bindData(Kv item) {
        this.item = item;
        videoUrl = item.getString("url");
        imvTitle.setImageURI(item.getString("image"));
        txtSlot2.setText(item.getStr("runtime"));
    }

    @Override
    public void select() {
        Log.d("border", "onItemSelected");
        super.select();
    }

    /**
     * Restores the overlay and releases the player, whether it has reached onPrepared or is still
     * preparing.
     */
    @Override
    public void preSelect() {
        Log.d("border", "onItemPreSelected");
        super.preSelect();
        setOverlayVisible(true);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            aviLoading.smoothToHide();
        }
        setVideoVisible(false);
    }

    /**
     * Showing the surface does not set playing. That waits for onPrepared.
     */
    public void setVideoVisible(boolean visible) {
        if (visible) {
            surfaceView.setVisibility(View.VISIBLE);
        } else {
            playing = false;
            surfaceView.setVisibility(View.GONE);
        }
    }

    /**
     * A cell that is still playing only shows its surface again. An idle cell restarts only if it
     * holds focus.
     */
    public void resumeVideo() {
        if (playing) {
            surfaceView.setVisibility(View.VISIBLE);
        } else if (rloMain.hasFocus()) {
            setVideoVisible(true);
        }
    }

    /**
     * A player that is still preparing has playing false, so it is not stopped here.
     */
    public void stopPlayback() {
        if (playing && mediaPlayer != null) {
            preSelect();
        }
    }
}
