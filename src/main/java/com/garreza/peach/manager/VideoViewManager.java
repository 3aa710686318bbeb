/*
 * Drives playback on a bound IjkVideoView together with a control bar showing the title, wall
 * clock, position, duration, seek bar and play/pause icon. The constructor binds the views and
 * takes the activity as the IVideoPlayer callback. reset must run before the play, seek and
 * isPlaying methods, because the player is created there. Player events and play requests are
 * reported to playerCallback. Once playback is prepared, a one-second timer refreshes the control
 * bar on the UI thread. D-pad keys pause or resume playback, or step a pending seek position on
 * key down, and that position is applied on key up.
 */
package com.garreza.peach.manager;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.customInterface.IVideoPlayer;
import com.garreza.peach.parse.ParseResult;
import com.garreza.peach.parse.callback.IParseResult;
import com.garreza.peach.video.PlayerManager;
import com.garreza.peach.video.TvPlayerListener;
import com.garreza.peach.video.widget.media.IjkVideoView;
import com.garreza.peach.webParse.X5WebViewGetVideoUrl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoViewManager {
    private final String TAG = VideoViewManager.class.getSimpleName();
    private Activity activity;
    /**
     * The cast throws if the activity does not implement IVideoPlayer.
     */
    private IVideoPlayer playerCallback;
    private PlayerManager player;


    @Bind(R.id.rloVideoMain)
    RelativeLayout rloVideoMain;
    @Bind(R.id.videoView)
    IjkVideoView videoView;
    @Bind(R.id.txtVideoTitle)
    TextView txtVideoTitle;
    @Bind(R.id.txtCurrentTime)
    TextView txtCurrentTime;
    @Bind(R.id.imvPlayStatus)
    ImageView imvPlayStatus;
    @Bind(R.id.txtCurrentDuration)
    TextView txtCurrentDuration;
    @Bind(R.id.seekBar)
    SeekBar seekBar;
    @Bind(R.id.txtDuration)
    TextView txtDuration;

    private Timer progressTimer;
    private boolean seeking = false;
    /**
     * A value of 0 means no seek has started, and -1 marks a rewind that went past the start.
     */
    private long seekPosition = 0;

    /**
     * Only reset writes it (to 0). stopPlayback, playVideo and playVideoWithHeaders act only while
     * it is 0.
     */
    private int playState = 0;

    public VideoViewManager(Activity activity, View container) {

        this.activity = activity;
        this.playerCallback = (IVideoPlayer) activity;
        ButterKnife.bind(this, container);
    }

    /**
     * Builds a new player and listener on each call, then sets playState back to 0.
     */
    public void reset() {
        setupPlayer();
        playState = 0;
    }

    private void setupPlayer() {
        player = new PlayerManager(activity, videoView);
        player.setLandscape(true);
        player.setFullscreen(true);

        player.setListener(new TvPlayerListener() {

            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                super.onPrepared(iMediaPlayer);

                videoView.setVisibility(View.VISIBLE);

                // playerCallback.pause runs once playback is prepared, after the view is shown.
                playerCallback.pause();

                // Cancels any earlier timer first, so a second prepare does not leave two timers
                // updating the bar.
                stopProgressTimer();
                progressTimer = new Timer();
                //每1s刷新进度条
                progressTimer.schedule(new TimerTask() {
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // 当前绝对时间
                                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                                //获取当前时间
                                txtCurrentTime.setText(formatter.format(new Date()));

                                // While a seek is pending, the timer leaves the seek bar and
                                // position text alone, so the previewed position is not
                                // overwritten. Only the clock keeps updating.
                                if (!seeking) {
                                    // 当前播放位置
                                    long currentPosition = player.getCurrentPosition();
                                    // 播放文件总时间
                                    long totalDuration = player.getDuration();
                                    if (totalDuration > 0) {
                                        // 按播放文件比例计算进度
                                        long progress = currentPosition * 1000 / totalDuration;
                                        seekBar.setProgress(Integer.parseInt(progress + ""));
                                        txtDuration.setText(formatTime(totalDuration));
                                    }

                                    //获取缓冲进度
                                    int bfProgress = player.getBufferPercentage();
                                    // The buffer percentage is scaled to the same 0 to 1000 range,
                                    // so 45 becomes 450.
                                    seekBar.setSecondaryProgress(bfProgress * 10);

                                    txtCurrentDuration.setText(formatTime(currentPosition));


                                }
                            }
                        });
                    }
                }, 0, 1000);
            }

            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                super.onBufferingUpdate(iMediaPlayer, i);
            }

            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                super.onCompletion(iMediaPlayer);
                // On completion, playerCallback gets play and then release, in that order.
                playerCallback.play();
                playerCallback.release();
            }

            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Info codes 702 and 3 call playerCallback.play, and 701 calls
                // playerCallback.stop. All codes then go to the superclass.
                switch (i) {
                    case 702:
                        playerCallback.play();
                        break;
                    case 3:
                        playerCallback.play();
                        break;
                    case 701:
                        playerCallback.stop();
                        break;


                }
                return super.onInfo(iMediaPlayer, i, i1);
            }


            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // On an error, play is called first, then the two error codes are passed to
                // setVideoSize.
                playerCallback.play();
                playerCallback.setVideoSize(i,i1);
                return super.onError(iMediaPlayer, i, i1);
            }
        });

    }

    /**
     * This works only while playState is 0. Besides stopping the player, it calls
     * playerCallback.play, cancels the timer and hides the view.
     */
    public void stopPlayback() {
        if (playState == 0) {
            playerCallback.play();
            stopProgressTimer();
            videoView.setVisibility(View.GONE);//隐藏videoView
            player.stopPlayback();
        }
    }

    /**
     * The title is set even when playState is not 0. playerCallback.stop runs only after the
     * player starts.
     */
    public void playVideo(String title, String videoUrl) {
        txtVideoTitle.setText(title);
        if (playState == 0) {
            player.play(videoUrl);
            playerCallback.stop();
        }
    }

    public void playVideoWithHeaders(String title, String videoUrl, Map<String, String> header) {
        txtVideoTitle.setText(title);
        if (playState == 0) {
            player.playWithHeaders(videoUrl, header);
            playerCallback.stop();
        }
    }

    /**
     * Resolves url (a play URL or a page) with the parser, then plays it. The screen hears of the
     * parse as setVideoUrl, and of a failure as setVideoSize, as of a playback error.
     */
    public void parseAndPlay(X5WebViewGetVideoUrl parser, final String title, String url) {
        // Current playback and the progress timer are stopped before parsing, and the parsing
        // message is shown through setVideoUrl.
        stop();
        playerCallback.setVideoUrl("正在解析播放地址");
        parser.resetParse(new IParseResult() {
            @Override
            public void onParseSuccess(ParseResult result) {
                // A result that arrives after the activity started finishing is dropped.
                if (!activity.isFinishing()) {
                    playVideoWithHeaders(title, result.getUrl(), result.getHeaders());
                }
            }

            @Override
            public void onParseFailed() {
                if (!activity.isFinishing()) {
                    // A (0, 0) setVideoSize is how parse failure is reported.
                    playerCallback.setVideoSize(0, 0);
                }
            }
        }, url);
    }

    //显示控制条
    public void showControls() {
        rloVideoMain.setVisibility(View.VISIBLE);
    }


    //切换播放状态
    public boolean togglePlayPause() {
        // Returns true when it paused, and then the control bar stays visible. Returns false when
        // it resumed and hid the bar.
        boolean result = false;
        if (player.isPlaying()) {
            //停止播放
            player.pauseByUser();
            imvPlayStatus.setImageResource(R.drawable.icon_play);
            rloVideoMain.setVisibility(View.VISIBLE);
            result = true;
        } else {
            //继续播放
            player.resumeByUser();
            imvPlayStatus.setImageResource(R.drawable.icon_pause);

            rloVideoMain.setVisibility(View.GONE);
        }
        return result;
    }

    //隐藏控制条
    public boolean hideControls() {
        // Returns whether the bar was visible and got hidden.
        boolean result = false;
        if (rloVideoMain.getVisibility() == View.VISIBLE) {
            rloVideoMain.setVisibility(View.GONE);
            result = true;
        }
        return result;
    }

    public int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    //快进
    public void fastForward() {
        //显示控制条
        showControls();

        // The first press starts from the player's current position. Later presses build on
        // seekPosition until applySeek clears it.
        seeking = true;
        //当前播放位置
        if (seekPosition == 0) {
            seekPosition = player.getCurrentPosition();
        }
        //播放总时间
        int totalDuration = player.getDuration();
        if (totalDuration > 0) {
            //累加秒数
            seekPosition += totalDuration / 100;
            if (seekPosition > totalDuration) {
                seekPosition = totalDuration;
                seekBar.setProgress(1000);
                txtCurrentDuration.setText(formatTime(seekPosition));
            } else {
                //按播放文件比例计算进度
                long progress = seekPosition * 1000 / totalDuration;
                seekBar.setProgress(Integer.parseInt(progress + ""));
                txtCurrentDuration.setText(formatTime(seekPosition));
            }
        }
    }

    //快退
    public void rewind() {
        showControls();

        seeking = true;
        if (seekPosition == 0) {
            seekPosition = player.getCurrentPosition();
        }
        int totalDuration = player.getDuration();

        if (totalDuration > 0) {
            // Going below 0 stores the -1 marker, sets the bar to 0 and shows "00:00". A rewind
            // that lands exactly on 0 reads as "not started", so the next press starts again from
            // the player's position.
            seekPosition -= totalDuration / 100;
            if (seekPosition < 0) {
                seekPosition = -1;
                seekBar.setProgress(0);
                txtCurrentDuration.setText("00:00");
            } else {
                long progress = seekPosition * 1000 / totalDuration;
                seekBar.setProgress(Integer.parseInt(progress + ""));
                txtCurrentDuration.setText(formatTime(seekPosition));
            }
        }
    }

    //应用seek
    public void applySeek() {

        hideControls();

        // The -1 marker becomes a seek to 0.
        if (seekPosition == -1) {
            //已经退到开头
            player.seekTo(0);
        } else {
            player.seekTo((int) seekPosition);
        }

        // Clearing both fields lets the timer update the bar again, and makes the next key press
        // start from the real position.
        seeking = false;
        seekPosition = 0;
    }

    public boolean isSeeking() {
        return this.seeking;
    }

    /** The keys both players share: OK pauses or plays on, RIGHT/LEFT seek, applied when the key comes up. */
    public boolean onPlaybackKeyDown(int keyCode) {
        // Returns true for the keys it handles, so the caller can consume them, and false for all
        // others.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                togglePlayPause();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                fastForward();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                rewind();
                return true;
        }
        return false;
    }

    public boolean onPlaybackKeyUp(int keyCode) {
        // Only RIGHT or LEFT with a pending seek applies it. Other key-ups return false.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && seeking) {
            applySeek();
            return true;
        }
        return false;
    }

    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Hours appear only when nonzero. Example: 3725000 ms is 3725 s and prints "01:02:05", while
     * 65000 ms prints "01:05".
     */
    private String formatTime(long msec) {
        String result = "00:00";
        int sec = (int) (msec / 1000);
        int ss = sec % 60;
        int mm = sec / 60 % 60;
        int hh = sec / (60 * 60);
        if (hh > 0) {
            result = String.format("%02d:%02d:%02d", hh, mm, ss);
        } else {
            result = String.format("%02d:%02d", mm, ss);
        }
        return result;
    }

    public String getSpeedText() {
        return formatSize(videoView.getTcpSpeed()) + "/S";
    }

    /**
     * Same thresholds and rounding as VideoPlayerManager.formatSize. Example: 2097152 bytes prints
     * "2.0 M".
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


    public void resume() {
        if (player != null) player.resumeByUser();
    }

    public void pause() {
        if (player != null) player.pauseByUser();
    }

    /**
     * Unlike stopPlayback, this ignores playState, leaves the view visible and does not notify
     * playerCallback.
     */
    public void stop() {
        stopProgressTimer();
        if (player != null) player.stopPlayback();
    }

    /**
     * Requires reset to have run, since player is used without a null check. setDataSource has the
     * same requirement.
     */
    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getPlayState() {
        return playState;
    }

    /**
     * Plays the URL without changing the title, checking playState or notifying playerCallback.
     */
    public void setDataSource(String url) {
        player.play(url);
    }

    // 画面比例 (a format of Constants.screenScaleList)
    public void setAspectRatio(String value) {
        if (player != null) player.setAspectRatio(value);
    }


}
