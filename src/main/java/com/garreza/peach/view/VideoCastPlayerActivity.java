package com.garreza.peach.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreza.peach.R;
import com.garreza.peach.customInterface.IVideoPlayer;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.manager.VideoViewManager;
import com.garreza.peach.utils.ToastUtil;
import com.garreza.peach.webParse.X5WebViewGetVideoUrl;
import com.blankj.utilcode.util.StringUtils;

/**
 * Plays one URL cast to the TV (phone /castVod, MQTT "vod", CastScreenManager) or a trailer, full
 * screen. Extras: "url" (a play URL or a page that X5WebViewGetVideoUrl resolves), "title",
 * "episode" (added to the title when given), "sourceSite" (the line it comes from), "image",
 * "vodId". OK pauses, LEFT/RIGHT seek, BACK stops; the end of the video closes the screen.
 */
public class VideoCastPlayerActivity extends BaseActivity implements IVideoPlayer {
    private static final String TAG = "VideoCastPlayerActivity";

    private RelativeLayout rloMain;
    private LinearLayout lloVideoInfo;
    private TextView txtStatusInfo;
    private View txtStatusInfoLoading;

    private VideoViewManager videoViewManager;
    private X5WebViewGetVideoUrl videoUrlParser;

    @Override
    void onDataLoaded() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_cast_player);
        rloMain = (RelativeLayout) findViewById(R.id.rloMain);
        lloVideoInfo = (LinearLayout) findViewById(R.id.lloVideoInfo);
        txtStatusInfo = (TextView) findViewById(R.id.txtStatusInfo);
        txtStatusInfoLoading = findViewById(R.id.txtStatusInfoLoading);
        DisplayManager.scaleViewGroup(rloMain);

        videoUrlParser = X5WebViewGetVideoUrl.getInstance();
        videoUrlParser.init(this);
        videoViewManager = new VideoViewManager(this, rloMain);
        videoViewManager.reset();
        playIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (videoViewManager != null) {
            playIntent();
        }
    }

    private void playIntent() {
        Intent intent = getIntent();
        String episode = intent.getStringExtra("episode");
        String title = StringUtils.isEmpty(episode) ? intent.getStringExtra("title") : intent.getStringExtra("title") + "-" + episode;
        videoViewManager.parseAndPlay(videoUrlParser, title, intent.getStringExtra("url"));
    }

    /**********************IVideoPlayer (VideoViewManager's and X5WebViewGetVideoUrl's calls)****/
    // A parse message
    @Override
    public void setVideoUrl(String url) {
        showStatus(url, true);
    }

    // Playback error, or the parse failed
    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        showStatus("播放失败", false);
    }

    // Loading done
    @Override
    public void play() {
        lloVideoInfo.setVisibility(View.GONE);
    }

    // Prepared
    @Override
    public void pause() {
        lloVideoInfo.setVisibility(View.GONE);
    }

    // Completed
    @Override
    public void release() {
        ToastUtil.showToast("播放完成");
        stopPlayer();
        finish();
    }

    // Loading
    @Override
    public void stop() {
        showStatus("正在加载视频", true);
    }

    private void showStatus(String text, boolean loading) {
        lloVideoInfo.setVisibility(View.VISIBLE);
        txtStatusInfo.setText(text);
        txtStatusInfoLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void stopPlayer() {
        if (videoViewManager != null) {
            videoViewManager.stop();
        }
        if (videoUrlParser != null) {
            videoUrlParser.reset();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (videoViewManager == null) {
            return super.onKeyDown(keyCode, event);
        }
        if (videoViewManager.onPlaybackKeyDown(keyCode)) {
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (videoViewManager.hideControls()) {
                    return true;
                }
                stopPlayer();
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (videoViewManager != null && videoViewManager.onPlaybackKeyUp(keyCode)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoViewManager != null) {
            videoViewManager.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoViewManager != null) {
            videoViewManager.resume();
        }
    }

    /**
     * The parser is shared: it is reset only when this screen leaves by itself (BACK, the end),
     * since a player started after this one may already be parsing with it.
     */
    @Override
    protected void onDestroy() {
        if (videoViewManager != null) {
            videoViewManager.stop();
        }
        super.onDestroy();
    }
}
