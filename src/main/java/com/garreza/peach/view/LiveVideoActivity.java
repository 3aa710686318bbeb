/*
 * Plays live channels full screen with remote-control input. The BaseActivity hook onDataLoaded
 * keeps the screen on, inflates and scales the layout, and builds a VideoPlayerManager around the
 * IjkVideoView. It then takes the channel list from MainDataPresenter and, on the UI thread,
 * chooses what to play: either a single channel from the "title"/"url" extras, or the channel
 * saved in SPUtils. playCurrent is where the player is started, and it stores the channel title
 * under "KEY_CHANNEL" for the next launch. Keys switch channels or open the channel list, while
 * two Timers drive the speed label and the three-second hint.
 */
package com.garreza.peach.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.adapter.LiveVideoHolder;
import com.garreza.peach.customInterface.IVideoPlayerManager;
import com.garreza.peach.entity.LiveVideo;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.manager.VideoPlayerManager;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.utils.SPUtils;
import com.garreza.peach.video.widget.media.IjkVideoView;
import com.blankj.utilcode.util.StringUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.tendcloud.tenddata.TCAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveVideoActivity extends BaseActivity implements IVideoPlayerManager {
    private static final String TAG = "LiveVideoActivity";
    @Bind(R.id.rloMain)
    RelativeLayout rloMain;
    @Bind(R.id.videoView)
    IjkVideoView videoView;

    @Bind(R.id.lloVideoInfo)
    LinearLayout lloVideoInfo;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.lloSpeed)
    LinearLayout lloSpeed;
    @Bind(R.id.txtSpeed)
    TextView txtSpeed;
    @Bind(R.id.txtStatusInfo)
    TextView txtStatusInfo;
    @Bind(R.id.txtStatusInfoLoading)
    AVLoadingIndicatorView txtStatusInfoLoading;
    @Bind(R.id.lloHint)
    LinearLayout lloHint;
    @Bind(R.id.trvChannel)
    TvRecyclerView trvChannel;
    /**
     * True when both title and url extras were given; videoList then holds that one channel, and
     * onKeyDown ignores every key but back.
     */
    private boolean singleMode = false;
    /**
     * playCurrent reads this list at currentIndex, so the two must be kept in step whenever either
     * one changes.
     */
    private List<LiveVideo> videoList = new ArrayList();
    private int currentIndex = 0;
    private VideoPlayerManager videoPlayerManager;
    /**
     * Title restored from SPUtils under KEY_CHANNEL; when it is empty, playback starts at index 0.
     */
    private String currentChannel = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onPageStart(this, "直播页");
    }

    @Override
    void onDataLoaded() {
        // Keeps the display awake and dismisses the keyguard while a channel plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_live_video);
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(rloMain);
        // initPlayer runs first because loadChannels ends in playCurrent, which calls
        // videoPlayerManager.play.
        initPlayer();
        loadChannels();
    }

    private void initPlayer() {
        videoPlayerManager = new VideoPlayerManager(this, this.videoView, this);
        videoPlayerManager.initPlayer();

        trvChannel.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // A click makes the chosen row current, hides the list and starts that channel;
                // selection alone changes nothing.
                LiveVideoActivity.this.currentIndex = position;
                LiveVideoActivity.this.trvChannel.setVisibility(View.GONE);
                LiveVideoActivity.this.playCurrent();
            }
        });
    }

    private void loadChannels() {
        videoList = MainDataPresenter.getInstance().getLiveTvs();
        // bindChannels touches views, so it runs on the UI thread; runOnUiThread runs it at once
        // if already there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindChannels();
            }
        });
    }

    private void bindChannels() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // The adapter reads the videoList field on every call, so it also sees the one-item list
        // that replaces it below in single mode.
        trvChannel.setAdapter(new MyBaseAdapter());
        if(StringUtils.isEmpty(title) || StringUtils.isEmpty(url)) {
            singleMode = false;
            // The last played title is looked up again. For example, with channels [A, B, C] and
            // "B" saved, currentIndex becomes 1, and a title no longer present gives 0.
            currentChannel = SPUtils.getString("KEY_CHANNEL");
            if(!StringUtils.isEmpty(currentChannel)) {
                this.currentIndex = findChannelIndex(currentChannel);
            }
        } else {
            singleMode = true;
            this.currentIndex = 0;
            LiveVideo live = new LiveVideo()
                    .setTitle(title)
                    .setUrl(url);
            videoList = new ArrayList<>();
            videoList.add(live);
        }
        playCurrent();
    }

    /**
     * Exact title match, first hit wins. When no title matches, the first channel (0).
     */
    private int findChannelIndex(String channel) {
        int index = 0;
        for (LiveVideo live : videoList) {
            if(StringUtils.equals(channel, live.getTitle())) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Replaces the whole list with one entry and plays it, leaving singleMode as it was. Up/down
     * then wrap within that entry: up from 0 goes to -1, which wraps back to 0.
     */
    public void playUrl(String title, String url) {
        this.currentIndex = 0;
        LiveVideo live = new LiveVideo()
                .setTitle(title)
                .setUrl(url);
        videoList = new ArrayList<>();
        videoList.add(live);
        playCurrent();
    }


    public void playCurrent() {
        // An empty videoList makes this get throw, since every caller reaches here with some
        // index.
        LiveVideo current = videoList.get(this.currentIndex);
        Log.d(TAG, "当前播放地址：" + current.getUrl());
        // The title is saved before playback starts, so it is remembered even if the stream then
        // fails.
        SPUtils.putString("KEY_CHANNEL", current.getTitle());
        lloVideoInfo.setVisibility(View.VISIBLE);
        txtTitle.setText(current.getTitle());
        txtStatusInfo.setText("正在加载视频");
        txtStatusInfoLoading.setVisibility(View.VISIBLE);
        // Passed empty; nothing in this class adds request headers.
        HashMap<String, String> headers = new HashMap<String, String>();

        videoPlayerManager.play(current.getUrl(), headers);
    }

    /**********************IVideoPlayerManager******************************************/
    @Override
    public void reset() {
        lloVideoInfo.setVisibility(View.GONE);
        txtStatusInfo.setText("");
        txtStatusInfoLoading.setVisibility(View.GONE);

        lloHint.setVisibility(View.VISIBLE);
        cancelHintTimer();
        startHintTimer();
    }

    /**
     * Shows the info row with a fixed status text and leaves the loading indicator as it is.
     */
    @Override
    public void play() {
        lloVideoInfo.setVisibility(View.VISIBLE);
        txtStatusInfo.setText("播放完成");
    }

    private Timer speedTimer;

    /**
     * The width and height are not used; it shows the info row with a fixed status text and hides
     * the loading indicator.
     */
    @Override
    public void setVideoSize(int width, int height) {
        lloVideoInfo.setVisibility(View.VISIBLE);
        txtStatusInfo.setText("播放失败");
        txtStatusInfoLoading.setVisibility(View.GONE);
    }

    @Override
    public void pause() {
        // Only the first call creates the timer. It refreshes txtSpeed from getSpeedText at once
        // and then every 1000 ms on the UI thread, until cancelSpeedTimer. Later calls only show
        // the speed row again.
        if (speedTimer == null) {
            speedTimer = new Timer();
            speedTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                txtSpeed.setText(videoPlayerManager.getSpeedText());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }, 0, 1 * 1000);
        }
        lloSpeed.setVisibility(View.VISIBLE);
    }

    @Override
    public void release() {
        // Only hides the row; the speed timer keeps ticking until cancelSpeedTimer runs in
        // onDestroy or onBackPressed.
        lloSpeed.setVisibility(View.GONE);
    }

    private Timer hintTimer;

    private void startHintTimer() {
        // Fires once, 3000 ms later, and hides the hint row on the UI thread.
        hintTimer = new Timer();
        hintTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lloHint.setVisibility(View.GONE);
                    }
                });
            }
        }, 3 * 1000);
    }

    private void cancelHintTimer() {
        if (hintTimer != null) {
            // Cancelling and nulling lets reset and both teardown paths call this any number of
            // times.
            hintTimer.cancel();
            hintTimer = null;
        }
    }

    private void cancelSpeedTimer() {
        if (speedTimer != null) {
            speedTimer.cancel();
            speedTimer = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In single mode every key except back is consumed here, so channel switching and the menu
        // are unavailable.
        if(keyCode != KeyEvent.KEYCODE_BACK && singleMode) {
            return true;
        }
        //首先判断频道列表是否可见，如果可见的话，只响应回退按键，其他的按键统统留给频道列表处理
        if (trvChannel.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                trvChannel.setVisibility(View.GONE);
                return true;
            } else
                return super.onKeyDown(keyCode, event);
        }

        // Up/down wrap around the list and play the new channel at once. With 5 channels, up from
        // 0 goes -1 → 4, and down from 4 goes 5 → 0.
        if(keyCode != KeyEvent.KEYCODE_BACK && videoList != null && videoList.size() > 0) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    currentIndex--;
                    if(currentIndex == -1) {
                        currentIndex = videoList.size() - 1;
                    }
                    playCurrent();
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    currentIndex++;
                    if(currentIndex >= videoList.size()) {
                        currentIndex = 0;
                    }
                    playCurrent();
                    return true;
                // Menu opens the channel list with the current channel selected and focused; after
                // that, the visible-list branch above handles keys.
                case KeyEvent.KEYCODE_MENU:
                    trvChannel.setVisibility(View.VISIBLE);
                    trvChannel.setSelection(this.currentIndex);
                    trvChannel.requestFocus();
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause");
        TCAgent.onPageEnd(this, "直播页");
        super.onPause();
        // The null check covers a pause or resume that comes before onDataLoaded has created the
        // manager.
        if (videoPlayerManager != null) {
            videoPlayerManager.pause();
        }
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume");
        TCAgent.onPageStart(this, "直播页");
        super.onResume();
        if (videoPlayerManager != null) {
            videoPlayerManager.resume();
        }
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        // Stops both timers here too, because a Timer's thread keeps running until cancelled, even
        // when the activity ends other than through onBackPressed.
        cancelSpeedTimer();
        cancelHintTimer();
        TCAgent.onPageEnd(this, "直播页");
        super.onDestroy();
    }

    /**
     * Back handles teardown itself: it stops both timers, then the player, and finishes without
     * calling super.
     */
    @Override
    public void onBackPressed() {
        cancelSpeedTimer();
        cancelHintTimer();


        if (videoPlayerManager != null) {
            videoPlayerManager.stop();
        }
        finish();
    }


    /**
     * Channel-list adapter with one LiveVideoHolder row per videoList entry, showing only its
     * title. Row positions equal list indices, which is why onItemClick can store the clicked
     * position as currentIndex.
     */
    class MyBaseAdapter extends RecyclerView.Adapter {

        @Override
        public LiveVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_video, parent, false);
            return new LiveVideoHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LiveVideo video = videoList.get(position);
            ((LiveVideoHolder) holder).setTitle(video.getTitle());
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }
    }
}
