package com.garreza.peach.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreza.peach.Constants;
import com.garreza.peach.R;
import com.garreza.peach.customInterface.IVideoPlayer;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.manager.IVideoSourceCallback;
import com.garreza.peach.manager.PlayMenuManager;
import com.garreza.peach.manager.VideoViewManager;
import com.garreza.peach.presenter.HistoryDataPresenter;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.presenter.VodSourcesPresenter;
import com.garreza.peach.rxjava.ChangeScreenScaleEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.utils.SPUtils;
import com.garreza.peach.utils.ToastUtil;
import com.garreza.peach.webParse.X5WebViewGetVideoUrl;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The player of a title's sources. Started with no extras: MainDataPresenter.getConfig() holds the
 * "presenter" section (rebuilt into a VodSourcesPresenter), "current" (the chosen source, -1 picks
 * the source named by "sourceName"/"sourceTitle"), and "forceDuration" (a start position that
 * replaces the one kept in history). The episode and position kept in history are resumed. Each
 * episode's page URL is resolved by X5WebViewGetVideoUrl and played by VideoViewManager; MENU opens
 * PlayMenuManager (sources, stages, episodes, screen scale); the end of an episode plays the next
 * one; a failure switches to the next source when auto switching is on (KEY_SETTING_SWITCH).
 */
public class VodPlayerActivity extends BaseActivity implements IVideoPlayer, IVideoSourceCallback {
    private static final String TAG = "VodPlayerActivity";

    private RelativeLayout rloMain;
    private LinearLayout lloVideoInfo;
    private TextView txtStatusInfo;
    private View txtStatusInfoLoading;
    private LinearLayout lloSpeed;
    private TextView txtSpeed;

    private VideoViewManager videoViewManager;
    private PlayMenuManager playMenuManager;
    private VodSourcesPresenter sourcesPresenter;
    private X5WebViewGetVideoUrl videoUrlParser;
    private HistoryDataPresenter history;

    // What is playing now
    private Kv playingItem;
    private int playingStage;
    private String playingEpisode;
    private String playingTitle;
    private boolean prepared = false;
    // The position (ms) to start the playing episode at, applied once it is prepared
    private int startPosition = 0;
    // The episode and position to resume, from history or forceDuration
    private String resumeEpisode;
    private int resumePosition = 0;

    private Timer speedTimer;

    @Override
    void onDataLoaded() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_vod_player);
        rloMain = (RelativeLayout) findViewById(R.id.rloMain);
        lloVideoInfo = (LinearLayout) findViewById(R.id.lloVideoInfo);
        txtStatusInfo = (TextView) findViewById(R.id.txtStatusInfo);
        txtStatusInfoLoading = findViewById(R.id.txtStatusInfoLoading);
        lloSpeed = (LinearLayout) findViewById(R.id.lloSpeed);
        txtSpeed = (TextView) findViewById(R.id.txtSpeed);
        DisplayManager.scaleViewGroup(rloMain);
        initFocusBorder(2, 4);

        Kv config = MainDataPresenter.getInstance().getConfig();
        sourcesPresenter = new VodSourcesPresenter(config.getAsKv("presenter"));
        int current = config.getToInt("current", -1);
        if (current >= 0) {
            sourcesPresenter.setSelectedIndex(current);
        } else {
            sourcesPresenter.selectSource(config.getStr("sourceName"), config.getStr("sourceTitle"));
        }

        history = MainDataPresenter.getInstance().getHistory();
        int stage = 0;
        Kv record = history.findItem(Kv.by("title", sourcesPresenter.getVodTitle()).set("type", sourcesPresenter.getVodType()));
        if (ObjectUtils.isNotEmpty(record)) {
            stage = record.getToInt("stage", 0);
            resumeEpisode = record.getStr("episode");
            resumePosition = record.getToInt("duration", 0);
        }
        if (config.containsKey("forceDuration")) {
            resumePosition = config.getToInt("forceDuration", 0);
        }

        videoUrlParser = X5WebViewGetVideoUrl.getInstance();
        videoUrlParser.init(this);
        videoViewManager = new VideoViewManager(this, rloMain);
        videoViewManager.reset();

        subscribeScreenScale();
        playMenuManager = new PlayMenuManager(getFocusBorder(), rloMain, this);
        // Plays the located episode at once (onPlay)
        playMenuManager.bindData(sourcesPresenter, stage, resumeEpisode);
    }

    private void subscribeScreenScale() {
        RxBus2.getInstance().toObservable(ChangeScreenScaleEvent.class).compose(this.<ChangeScreenScaleEvent>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangeScreenScaleEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ChangeScreenScaleEvent event) {
                        videoViewManager.setAspectRatio(event.getScale());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**********************IVideoSourceCallback******************************************/
    @Override
    public void onPlay(Kv item, int stageIndex, String episode, String title, String playUrl) {
        playingItem = item;
        playingStage = stageIndex;
        playingEpisode = episode;
        playingTitle = title;
        prepared = false;
        startPosition = StringUtils.equals(episode, resumeEpisode) ? resumePosition : 0;
        // A position is resumed once: later plays of the episode start over
        resumeEpisode = null;
        saveHistory();
        videoViewManager.parseAndPlay(videoUrlParser, playingTitle, playUrl);
    }

    @Override
    public void onPlayEnd(String message, boolean error) {
        ToastUtil.showToast(message);
        saveHistory();
        stopPlayer();
        finish();
    }

    private void onPlayFailed() {
        showStatus("播放失败", false);
        if (SPUtils.getBoolean("KEY_SETTING_SWITCH", true)) {
            playMenuManager.switchToNextSource();
        }
    }

    /**********************IVideoPlayer (VideoViewManager's and X5WebViewGetVideoUrl's calls)****/
    // A parse message
    @Override
    public void setVideoUrl(String url) {
        showStatus(url, true);
    }

    // Playback error (what, extra), or the parse failed
    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        onPlayFailed();
    }

    // Loading done (first frame, buffering end, completion, error, stop)
    @Override
    public void play() {
        hideStatus();
    }

    // Prepared
    @Override
    public void pause() {
        prepared = true;
        hideStatus();
        if (startPosition > 0) {
            videoViewManager.seekTo(startPosition);
            startPosition = 0;
        }
    }

    // Completed
    @Override
    public void release() {
        saveHistory();
        playMenuManager.playNextEpisode();
    }

    // Loading (playback started, buffering start)
    @Override
    public void stop() {
        showStatus("正在加载视频", true);
    }

    private void showStatus(String text, boolean loading) {
        lloVideoInfo.setVisibility(View.VISIBLE);
        txtStatusInfo.setText(text);
        txtStatusInfoLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        lloSpeed.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading && speedTimer == null) {
            speedTimer = new Timer();
            speedTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                txtSpeed.setText(videoViewManager.getSpeedText());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }, 0, 1000);
        } else if (!loading) {
            cancelSpeedTimer();
        }
    }

    private void hideStatus() {
        lloVideoInfo.setVisibility(View.GONE);
        cancelSpeedTimer();
    }

    private void cancelSpeedTimer() {
        if (speedTimer != null) {
            speedTimer.cancel();
            speedTimer = null;
        }
    }

    /**
     * Keeps the title in history ("continue" in HistoryActivity): the video's detail, the source
     * (sourceName/sourceTitle, the ids for reloading the sources), the stage, the episode and the
     * position in ms.
     */
    private void saveHistory() {
        if (playingItem == null || history == null) {
            return;
        }
        int position = prepared ? videoViewManager.getCurrentPosition() : startPosition;
        Kv record = Kv.by("title", sourcesPresenter.getVodTitle()).set("type", sourcesPresenter.getVodType())
                .set("gridType", Constants.VOD_GRID_TYPE_VOD_HISTORY_ITEM).set("dataType", 0).set("detail", sourcesPresenter.getVodInfo())
                .set("sourceName", playingItem.getStr("name")).set("sourceTitle", playingItem.getStr("title"))
                .set("idsList", sourcesPresenter.getSourceIds())
                .set("stage", playingStage).set("episode", playingEpisode)
                .set("episodeTitle", findEpisodeTitle(playingItem, playingEpisode))
                .set("duration", position);
        history.addFirst(record);
    }

    private String findEpisodeTitle(Kv item, String episode) {
        List<Kv> episodes = item.containsKey("episodes") ? item.getAsKv("episodes").getAsKvList("list") : null;
        if (episodes != null) {
            for (Kv e : episodes) {
                if (StringUtils.equals(e.getStr("episode"), episode)) {
                    return StringUtils.isEmpty(e.getStr("title")) ? episode : e.getStr("title");
                }
            }
        }
        return episode;
    }

    // After this nothing is playing: history is no longer written (the stopped player has no position)
    private void stopPlayer() {
        playingItem = null;
        cancelSpeedTimer();
        if (videoViewManager != null) {
            videoViewManager.stop();
        }
        if (videoUrlParser != null) {
            videoUrlParser.reset();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playMenuManager == null) {
            return super.onKeyDown(keyCode, event);
        }
        if (playMenuManager.isShowing()) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                playMenuManager.hide();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        if (videoViewManager.onPlaybackKeyDown(keyCode)) {
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                videoViewManager.hideControls();
                playMenuManager.show();
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (videoViewManager.hideControls()) {
                    return true;
                }
                saveHistory();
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
        saveHistory();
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
        cancelSpeedTimer();
        if (videoViewManager != null) {
            videoViewManager.stop();
        }
        super.onDestroy();
    }
}
