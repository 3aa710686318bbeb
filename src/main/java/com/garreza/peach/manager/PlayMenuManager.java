/*
 * Runs a playback menu with four lists over the episode data of a VodSourcesPresenter: sources,
 * stage pages, the episodes of one page, and screen-scale options. bindData must follow
 * construction; it stores the presenter and starting position, builds pages of pageSize episodes,
 * installs listeners and adapters, and starts playback through the callback. Episode clicks,
 * playNextEpisode and switchToNextSource update the shared stageIndex, episodeIndex, sourceIndex
 * and currentEpisode, then hand the chosen item to callback.onPlay. The adapters read the same
 * episodePages and indices, so each change is followed by notifying them.
 */
package com.garreza.peach.manager;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.adapter.PlaySourceSegmentHolder;
import com.garreza.peach.adapter.VodEpisodeAdapter;
import com.garreza.peach.adapter.VodSourceSiteHolder;
import com.garreza.peach.adapter.VodTextHolder;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.presenter.VodSourcesPresenter;
import com.garreza.peach.rxjava.ChangeScreenScaleEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.garreza.peach.view.VodCrossSearchActivity;
import com.blankj.utilcode.util.SizeUtils;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PlayMenuManager {
    @Bind(R.id.lloMain)
    LinearLayout lloMain;
    @Bind(R.id.hrvSource)
    TvRecyclerView hrvSource;
    /**
     * hrvStage lists one entry per page of episodes and is hidden when there is exactly one page.
     */
    @Bind(R.id.hrvStage)
    TvRecyclerView hrvStage;
    @Bind(R.id.hrvEpisode)
    TvRecyclerView hrvEpisode;
    /**
     * hrvScreenScale is visible only in MENU_SCREENSCALE mode, and lloPage only in MENU_PAGE mode.
     */
    @Bind(R.id.hrvScreenScale)
    TvRecyclerView hrvScreenScale;

    @Bind(R.id.txtChangeSource)
    RTextView txtChangeSource;
    @Bind(R.id.lloChangeSource)
    LinearLayout lloChangeSource;
    @Bind(R.id.txtFilter)
    RTextView txtFilter;
    @Bind(R.id.lloFilter)
    LinearLayout lloFilter;
    @Bind(R.id.txtScreenScale)
    RTextView txtScreenScale;
    @Bind(R.id.lloScreenScale)
    LinearLayout lloScreenScale;
    @Bind(R.id.txtVodTitle)
    RTextView txtVodTitle;
    @Bind(R.id.lloPage)
    LinearLayout lloPage;
    /**
     * The focus listeners check whether focus has moved into lloButton and then send it elsewhere.
     */
    @Bind(R.id.lloButton)
    LinearLayout lloButton;

    private String logTag = "PlayMenuManager";
    /**
     * The adapters are created in setupAdapters and stay null when the selected source has no
     * episodes.
     */
    private SourceBaseAdapter sourceAdapter;
    private SegmentBaseAdapter segmentAdapter;
    private EpisodeBaseAdapter episodeAdapter;
    private ScreenScaleAdapter screenScaleAdapter;

    private IVideoSourceCallback callback;
    private FocusBorder focusBorder;
    // Number of episodes shown per stage page
    private final int pageSize = 20;
    /**
     * Holds the pages of the selected source's episodes and is rebuilt in place by
     * buildEpisodePages.
     */
    private List<List<Kv>> episodePages;
    /**
     * stageIndex indexes episodePages and episodeIndex indexes within that page. The presenter's
     * flat index is stageIndex * pageSize + episodeIndex, so stage 2, episode 3 gives 43.
     */
    private int stageIndex;
    /**
     * sourceIndex is the source being browsed, while sourceAdapter's selectedSource is the one
     * playing; hide() brings the first back to the second.
     */
    private int sourceIndex;
    /**
     * The "episode" value of the located or playing item, used to find the same episode in another
     * source.
     */
    private String currentEpisode;
    private int episodeIndex;
    /**
     * Index into Constants.screenScaleList.
     */
    private int screenScaleIndex;
    /**
     * Set when switchToNextSource starts a cycle and cleared only by an episode click, so later
     * failures after a successful switch continue the same cycle.
     */
    private boolean switchStarted;
    /**
     * The source the cycle began from; reaching it again ends the cycle. candidateSourceIndex is
     * the source tried last.
     */
    private int originalSourceIndex;
    private int candidateSourceIndex;
    private VodSourcesPresenter sourcesPresenter;
    /**
     * Consumed by the first selection event on hrvSource, which then moves the episode list to
     * episodeIndex.
     */
    private boolean pendingInitialFocus;
    /**
     * The last value passed to showPanel.
     */
    private int menuMode;
    /**
     * When true, playNextEpisode ends playback after the single item.
     */
    private boolean isMovie;

    /**
     * Resets all indices and binds the views; the lists stay without adapters until bindData is
     * called.
     */
    public PlayMenuManager(FocusBorder fb, View contentView, IVideoSourceCallback videoSourceCallback) {
        switchStarted = false;
        sourceIndex = 0;
        stageIndex = 0;
        episodeIndex = 0;
        screenScaleIndex = 0;
        episodePages = new ArrayList<>();
        pendingInitialFocus = true;
        menuMode = 0;

        callback = videoSourceCallback;
        focusBorder = fb;
        // Everything after this point, including the listeners installed later, relies on the
        // fields this call fills.
        ButterKnife.bind(this, contentView);
    }

    /**
     * The order matters: locateEpisode needs sourcesPresenter, stageIndex and currentEpisode;
     * setupAdapters needs the pages and episodeIndex it produces, and ends by starting playback.
     */
    public void bindData(VodSourcesPresenter presenter, int stage, String episode) {
        sourcesPresenter = presenter;
        stageIndex = stage;
        currentEpisode = episode;
        // The source and the movie flag are both read from the presenter's current selection.
        sourceIndex = presenter.getSelectedIndex();
        isMovie = presenter.getSelectedItem().getStr("type").equals("movie");
        locateEpisode();
        initListeners();
        setupAdapters();
    }

    /**
     * Rebuilds the pages for the selected source, resets stageIndex to 0 when it is past the last
     * page, and searches that page for currentEpisode. For example, stage 3 with only 2 pages
     * becomes stage 0. When the episode is not found, episodeIndex stays 0 and the presenter is
     * left unchanged.
     */
    private void locateEpisode() {
        buildEpisodePages();
        // With zero pages the stage list stays visible; only exactly one page hides it.
        hrvStage.setVisibility(episodePages.size() == 1 ? View.GONE : View.VISIBLE);
        if (episodePages.size() <= stageIndex) {
            stageIndex = 0;
        }
        episodeIndex = 0;
        // Guards the lookups below when the source has no episodes.
        if (episodePages.size() > 0 && episodePages.get(stageIndex).size() > 0) {
            for (int idx = 0; idx < episodePages.get(stageIndex).size(); ++idx) {
                if (episodePages.get(stageIndex).get(idx).getStr("episode").equals(currentEpisode)) {
                    episodeIndex = idx;
                    // The presenter receives the flat position; for example, stage 1, item 4 gives
                    // 24.
                    sourcesPresenter.setEpisodeIndex(stageIndex * pageSize + episodeIndex);
                    break;
                }
            }
        }
    }

    /**
     * Installs the listeners for the four lists and the three buttons. The layout-change listeners
     * reapply the stored selection after every relayout, so an adapter refresh does not lose the
     * highlighted item.
     */
    private void initListeners() {

        // Each relayout of the source list moves its selection back to the presenter's selected
        // source.
        hrvSource.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                hrvSource.setSelection(sourcesPresenter.getSelectedIndex());
            }
        });
        hrvSource.setSpacingWithMargins(0, 20);
        hrvSource.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Only the first selection event is handled here. It places the episode list on
                // episodeIndex and skips the focus border for that event.
                if (pendingInitialFocus) {
                    pendingInitialFocus = false;
                    hrvEpisode.setSelection(episodeIndex);
                    return;
                }
                // Selection can change while the menu is hidden, so the border is moved only while
                // it is showing.
                if (isShowing()) {
                    // The border wraps the item's rloMain child rather than the whole item view.
                    CommonUtils.onMoveFocusBorder(focusBorder, itemView.findViewById(R.id.rloMain), 1.0F, SizeUtils.dp2px(5.0F));
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Items without a gridType count as source sites. An EXT_SEARCH item is not a
                // source; it opens a cross search instead.
                Kv kv = sourcesPresenter.getListItem(position);
                if (kv.getToInt("gridType", Constants.VOD_GRID_TYPE_SOURCE_SITE) == Constants.VOD_GRID_TYPE_EXT_SEARCH) {
                    // The search activity receives the title and type from the config's
                    // "presenter" entry as a JSON "vod" extra. The current activity is then
                    // finished, which leaves the player.
                    Intent secondIntent = new Intent(MainApp.getCurrentActivity(), VodCrossSearchActivity.class);
                    secondIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    Kv keyValue = MainDataPresenter.getInstance().getConfig().getAsKv("presenter");
                    secondIntent.putExtra("vod", Kv.by("title", keyValue.getStr("vodTitle")).set("type", keyValue.getStr("type")).toJson());
                    MainApp.getCurrentActivity().startActivity(secondIntent);
                    MainApp.getCurrentActivity().finish();
                    return;
                }
                // Clicking an enabled source only browses it. It changes sourceIndex, the
                // presenter's selection and the focused mark, while the adapter's selected
                // (playing) source stays, so hide() can return to it.
                if (kv.getBoolean("enable")) {
                    sourceIndex = position;
                    sourcesPresenter.setSelectedIndex(position);
                    sourceAdapter.setFocusedSource(position);
                    // currentEpisode is kept, so the same episode is looked up in the new source's
                    // pages.
                    locateEpisode();
                    segmentAdapter.notifyDataSetChanged();
                    episodeAdapter.notifyDataSetChanged();
                }
            }
        });
        // When focus leaves the source list for the button row, it is sent to lloScreenScale and
        // the border is hidden.
        hrvSource.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(logTag, "hrvSource====onFocusChange");
                if (hasFocus) {
                    return;
                }
                if (lloButton.hasFocus()) {
                    focusBorder.setVisible(false);
                    lloScreenScale.requestFocus();
                }
            }
        });
        // Keeps the stage list scrolled to the current page after each relayout.
        hrvStage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                hrvStage.scrollToPosition(stageIndex);
            }
        });
        hrvStage.setSpacingWithMargins(0, 20);
        hrvStage.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                if (isShowing()) {
                    CommonUtils.onMoveFocusBorder(focusBorder, itemView, 1.0F, 0.0F);
                }
            }

            // A stage click only changes the page shown. locateEpisode sets episodeIndex to 0
            // unless currentEpisode is on the new page, and nothing starts playing.
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                stageIndex = position;
                segmentAdapter.setSelectedSegment(position);
                locateEpisode();
                episodeAdapter.notifyDataSetChanged();
            }
        });
        hrvStage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(logTag, "hrvStage====onFocusChange");
            }
        });
        hrvEpisode.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.e(logTag, "onLayoutChange");
                // Posted, so the selection is applied on a later pass of the UI thread's message
                // loop rather than inside the layout callback.
                hrvEpisode.post(new Runnable() {
                    @Override
                    public void run() {
                        hrvEpisode.setSelection(episodeIndex);
                    }
                });
            }
        });
        hrvEpisode.setSpacingWithMargins(10, 10);
        hrvEpisode.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                if (isShowing()) {
                    CommonUtils.onMoveFocusBorder(focusBorder, itemView, 1.0F, SizeUtils.dp2px(5.0F));
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // A user's choice ends any automatic switch cycle. Marking the browsed source as
                // playing before hide() makes sourceIndex match, so hide() does not revert it.
                switchStarted = false;
                sourceAdapter.setSelectedSource(sourceIndex);
                episodeIndex = position;
                final Kv episode = episodePages.get(stageIndex).get(position);
                currentEpisode = episode.getStr("episode");
                episodeAdapter.setSelectedEpisode(episodeIndex);
                sourcesPresenter.setEpisodeIndex(stageIndex * pageSize + episodeIndex);
                // The menu is hidden first, and onPlay is posted to run afterwards on the UI
                // thread.
                hide();
                lloMain.post(new Runnable() {
                    @Override
                    public void run() {
                        // The displayed title is the source title followed by the episode value.
                        callback.onPlay(sourcesPresenter.getSelectedItem(), stageIndex, currentEpisode, sourcesPresenter.getSelectedItem().getStr("title") + currentEpisode, episode.getStr("url"));
                    }
                });
            }
        });
        hrvEpisode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(logTag, "hrvEpisode====onFocusChange");
                if (hasFocus) {
                    return;
                }
                // Focus moving down into the stage list is left as it is.
                if (hrvStage.hasFocus()) {
                    Log.e(logTag, "hrvEpisode====onFocusChange:down");
                    return;
                }
                // Focus moving into the button row is sent to the source list instead.
                if (lloButton.hasFocus()) {
                    hrvSource.requestFocus();
                }
            }
        });

        hrvScreenScale.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                hrvScreenScale.post(new Runnable() {
                    @Override
                    public void run() {
                        hrvScreenScale.setSelection(screenScaleIndex);
                    }
                });
            }
        });
        hrvScreenScale.setSpacingWithMargins(10, 10);
        hrvScreenScale.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                if (isShowing()) {
                    CommonUtils.onMoveFocusBorder(focusBorder, itemView, 1.0F, SizeUtils.dp2px(5.0F));
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Records the choice and posts the option's "format" through RxBus2 to whoever
                // applies the scale. The menu stays open.
                screenScaleIndex = position;
                screenScaleAdapter.setSelectedScale(position);
                RxBus2.getInstance().post(new ChangeScreenScaleEvent(Constants.screenScaleList.get(position).getStr("format")));
            }
        });
        hrvScreenScale.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(logTag, "hrvScreenScale====onFocusChange");
                if (hasFocus) {
                    return;
                }
                if (lloButton.hasFocus()) {
                    focusBorder.setVisible(false);
                    lloScreenScale.requestFocus();
                }
            }
        });
        // The buttons hide the border while they hold focus, because the border only follows list
        // items.
        lloChangeSource.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusBorder.setVisible(false);
                }
            }
        });
        // This button only switches back to the page panel when the screen-scale panel is showing;
        // otherwise the click does nothing. The filter button below behaves the same way.
        lloChangeSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hrvScreenScale.getVisibility() == View.VISIBLE) {
                    showPanel(MENU_PAGE);
                }
            }
        });
        lloFilter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusBorder.setVisible(false);
                }
            }
        });
        lloFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hrvScreenScale.getVisibility() == View.VISIBLE) {
                    showPanel(MENU_PAGE);
                }
            }
        });
        lloScreenScale.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusBorder.setVisible(false);
                }
            }
        });
        // Switches the menu to the screen-scale panel.
        lloScreenScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(MENU_SCREENSCALE);
            }
        });
    }

    /**
     * Panel modes for showPanel. Any other value is still stored in menuMode but leaves both
     * panels as they are.
     */
    private final int MENU_PAGE = 0;
    private final int MENU_SCREENSCALE = 2;

    private void showPanel(int flag) {
        menuMode = flag;
        switch (menuMode) {
            case MENU_PAGE: {
                lloPage.setVisibility(View.VISIBLE);
                hrvScreenScale.setVisibility(View.GONE);
                break;
            }
            case MENU_SCREENSCALE: {
                lloPage.setVisibility(View.GONE);
                hrvScreenScale.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Returns early when there are no episodes, leaving the adapters null and starting no
     * playback. Otherwise it creates the four adapters, seeds their selections from the located
     * position, and starts the first playback after bindData.
     */
    private void setupAdapters() {
        if (episodePages.size() == 0) {
            return;
        }
        if (episodePages.size() == 1) {
            hrvStage.setVisibility(View.GONE);
        }

        txtVodTitle.setText(sourcesPresenter.getVodTitle());

        // If the requested episode was not found, episodeIndex is 0 and currentEpisode becomes the
        // first episode of the page.
        final Kv episode = episodePages.get(stageIndex).get(episodeIndex);
        currentEpisode = episode.getStr("episode");

        sourceAdapter = new SourceBaseAdapter();
        hrvSource.setAdapter(sourceAdapter);
        // The selection setters notify only when the position differs from the adapter's start
        // value.
        sourceAdapter.setSelectedSource(sourcesPresenter.getSelectedIndex());
        segmentAdapter = new SegmentBaseAdapter();
        hrvStage.setAdapter(segmentAdapter);
        segmentAdapter.setSelectedSegment(stageIndex);
        episodeAdapter = new EpisodeBaseAdapter();
        hrvEpisode.setAdapter(episodeAdapter);
        episodeAdapter.setSelectedEpisode(episodeIndex);
        screenScaleAdapter = new ScreenScaleAdapter();
        hrvScreenScale.setAdapter(screenScaleAdapter);
        screenScaleAdapter.setSelectedScale(screenScaleIndex);
        // Starts playback directly, not posted, unlike the click and switch paths.
        callback.onPlay(sourcesPresenter.getSelectedItem(), stageIndex, currentEpisode, sourcesPresenter.getSelectedItem().getStr("title") + episode.getStr("episode"), episode.getStr("url"));
    }

    // Splits the selected source's episodes into pages of pageSize items
    private void buildEpisodePages() {
        // The same list object is cleared and refilled, so the adapters that read episodePages see
        // the new pages.
        episodePages.clear();
        List<Kv> episodeList = sourcesPresenter.getSelectedEpisodeList();
        // A null list leaves zero pages.
        if (episodeList != null) {
            int episodeCount = episodeList.size();
            // Rounds up: 45 episodes give 2 + 1 = 3 pages, while 40 give exactly 2.
            int pageCount = episodeCount / pageSize + (episodeCount % pageSize > 0 ? 1 : 0);
            for (int pageIdx = 0; pageIdx < pageCount; ++pageIdx) {
                List<Kv> page = new ArrayList<>();
                // Stops at pageSize or at the end of the list, so for 45 episodes the third page
                // holds items 40 to 44. Every page built has at least one item.
                for (int index = 0; index < pageSize && episodeCount != pageIdx * pageSize + index; ++index) {
                    page.add(episodeList.get(pageIdx * pageSize + index));
                }
                episodePages.add(page);
            }
        }
    }

    // Moves on to the next source that contains the current episode; returns true when playback was switched
    public boolean switchToNextSource() {
        // With one source or none there is nothing to switch to.
        if (sourcesPresenter.getCount() <= 1) {
            ToastUtil.showToast("播放失败,请尝试切换播放源");
            return false;
        }
        // The first failure of a cycle starts both the origin and the candidate at the playing
        // source.
        if (!switchStarted) {
            originalSourceIndex = sourceAdapter.getSelectedSource();
            candidateSourceIndex = sourceAdapter.getSelectedSource();
            switchStarted = true;
        }
        // Steps forward and wraps to the presenter's first valid index at the end. With 4 sources
        // starting at 2, it tries 3, then the first valid index, and so on until it returns to 2.
        ++candidateSourceIndex;
        if (candidateSourceIndex == sourcesPresenter.getCount()) {
            candidateSourceIndex = sourcesPresenter.getFirstValidIndex();
        }
        // Returning to the origin means every other source was tried without success.
        if (originalSourceIndex == candidateSourceIndex) {
            ToastUtil.showToast("播放失败,请尝试切换播放源");
            return false;
        }
        // Tries the next candidate recursively, at most once per source. That call may still
        // switch and start playback, and its result is returned.
        if (!matchEpisode(candidateSourceIndex)) {
            return switchToNextSource();
        }
        // The candidate becomes both the browsed source and the playing source.
        sourceIndex = candidateSourceIndex;
        sourcesPresenter.setSelectedIndex(sourceIndex);
        sourceAdapter.setSelectedSource(sourcesPresenter.getSelectedIndex());
        // Refreshes every row, since both the old and the new highlighted rows change.
        sourceAdapter.notifyItemRangeChanged(0, sourcesPresenter.getCount());
        hrvSource.scrollToPosition(sourceIndex);
        // Looks up currentEpisode, which matchEpisode may have replaced, in the new source's
        // pages.
        locateEpisode();
        segmentAdapter.setSelectedSegment(stageIndex);
        segmentAdapter.notifyDataSetChanged();
        episodeAdapter.setSelectedEpisode(episodeIndex);
        episodeAdapter.notifyDataSetChanged();
        final Kv episode = episodePages.get(stageIndex).get(episodeIndex);
        // The toast names the new source by its "line" value.
        ToastUtil.showToast("播放失败,自动切换至" + sourcesPresenter.getSelectedItem().getStr("line") + "播放源");
        hide();
        lloMain.post(new Runnable() {
            @Override
            public void run() {
                callback.onPlay(sourcesPresenter.getSelectedItem(), stageIndex, currentEpisode, sourcesPresenter.getSelectedItem().getStr("title") + currentEpisode, episode.getStr("url"));
            }
        });
        return true;
    }

    /**
     * Tells whether the source at presenterIndex can take over playback. In the single-page case
     * its episode at the playing position is taken and currentEpisode is overwritten; a source
     * with fewer episodes is passed over. Otherwise it only looks for currentEpisode in the page at
     * stageIndex and changes nothing.
     */
    private boolean matchEpisode(int presenterIndex) {
        // With a single page, matching is by position: if episodeIndex is 7 and the candidate has
        // 5 episodes, the result is false.
        if (episodePages.size() == 1) {
            List<Kv> episodeList = sourcesPresenter.getEpisodeList(presenterIndex);
            if (episodeList.size() <= episodeIndex) {
                return false;
            }
            currentEpisode = episodeList.get(episodeIndex).getStr("episode");
            return true;
        }
        // Splits the candidate's list the same way buildEpisodePages does, without touching
        // episodePages.
        List<List<Kv>> pages = new ArrayList<>();
        List<Kv> episodeList = sourcesPresenter.getEpisodeList(presenterIndex);
        int episodeCount = episodeList.size();
        int pageCount = episodeCount / pageSize + (episodeCount % pageSize > 0 ? 1 : 0);
        for (int page = 0; page < pageCount; ++page) {
            List<Kv> curPage = new ArrayList<>();
            for (int pos = 0; pos < pageSize && episodeCount != page * pageSize + pos; ++pos) {
                curPage.add(episodeList.get(page * pageSize + pos));
            }
            pages.add(curPage);
        }
        // A candidate with no page at stageIndex is skipped.
        if (pages.size() > stageIndex) {
            for (int pos = 0; pos < pages.get(stageIndex).size(); ++pos) {
                if (pages.get(stageIndex).get(pos).getStr("episode").equals(currentEpisode)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isShowing() {
        return lloMain.getVisibility() == View.VISIBLE;
    }

    /**
     * Always opens on the page panel, with focus on the episode list.
     */
    public void show() {
        lloMain.setVisibility(View.VISIBLE);
        showPanel(MENU_PAGE);
        hrvEpisode.requestFocus();
    }

    /**
     * Returns whether the menu was visible before the call. The border is hidden either way.
     */
    public boolean hide() {
        focusBorder.setVisible(false);
        boolean hidden = lloMain.getVisibility() == View.VISIBLE;
        if (hidden) {
            lloMain.setVisibility(View.GONE);
            // Closing the menu returns from a browsed source to the playing one.
            if (sourceAdapter != null && sourceIndex != sourceAdapter.getSelectedSource()) {
                sourceIndex = sourceAdapter.getSelectedSource();
                sourcesPresenter.setSelectedIndex(sourceIndex);
                sourceAdapter.setFocusedSource(sourceIndex);
                // Rebuilds the pages for the playing source, since the lists were showing the
                // browsed one.
                locateEpisode();
                segmentAdapter.notifyDataSetChanged();
                episodeAdapter.notifyDataSetChanged();
            }
        }
        return hidden;
    }

    /**
     * A movie ends after one item. Otherwise playback steps within the page, then to the first
     * item of the next page, and ends after the last page. For example, stage 0 episode 19 goes to
     * stage 1 episode 0, flat index 20. At the end, stageIndex and episodeIndex stay on the last item.
     */
    public void playNextEpisode() {
        // isMovie is set in bindData from the selected item's type.
        if (isMovie) {
            callback.onPlayEnd("播放完成", false);
            return;
        }
        // Checks whether this was the last item on the page, then whether it was the last page.
        if (episodeIndex + 1 >= episodePages.get(stageIndex).size()) {
            if (stageIndex + 1 >= episodePages.size()) {
                callback.onPlayEnd("播放完成", false);
                return;
            }
            stageIndex += 1;
            episodeIndex = 0;
        } else {
            episodeIndex += 1;
        }
        final Kv episode = episodePages.get(stageIndex).get(episodeIndex);
        currentEpisode = episode.getStr("episode");
        // The highlight in the source list moves to sourceIndex.
        sourceAdapter.setFocusedSource(sourceIndex);
        segmentAdapter.setSelectedSegment(stageIndex);
        hrvStage.scrollToPosition(stageIndex);
        episodeAdapter.setSelectedEpisode(episodeIndex);
        episodeAdapter.notifyDataSetChanged();
        // For example, stage 1, item 0 gives 20.
        sourcesPresenter.setEpisodeIndex(stageIndex * pageSize + episodeIndex);
        lloMain.post(new Runnable() {
            @Override
            public void run() {
                // The title here uses the episode's "title" field, while the other onPlay calls
                // append the "episode" value.
                callback.onPlay(sourcesPresenter.getSelectedItem(), stageIndex, currentEpisode, sourcesPresenter.getSelectedItem().getStr("title") + episode.getStr("title"), episode.getStr("url"));
            }
        });
    }

    /**
     * Keeps two marks: focusedSource for the browsed source (-1 for none) and selectedSource for
     * the playing one (starting at 0). Each setter redraws only the old and new rows.
     */
    class SourceBaseAdapter extends RecyclerView.Adapter {
        private int focusedSource = -1;
        private int selectedSource;

        public void setFocusedSource(int position) {
            if (position != this.focusedSource) {
                // A value of -1 means no row was marked, so there is no old row to redraw.
                if (this.focusedSource != -1) {
                    notifyItemChanged(this.focusedSource);
                }
                this.focusedSource = position;
                notifyItemChanged(this.focusedSource);
            }
        }

        public void setSelectedSource(int position) {
            if (position != this.selectedSource) {
                notifyItemChanged(this.selectedSource);
                this.selectedSource = position;
                notifyItemChanged(this.selectedSource);
            }
        }

        public int getSelectedSource() {
            return selectedSource;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createSourceHolder(parent, viewType);
        }

        @NonNull
        public VodSourceSiteHolder createSourceHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vod_source_site, parent, false);
            return new VodSourceSiteHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindSourceHolder((VodSourceSiteHolder) holder, position);
        }

        public void bindSourceHolder(@NonNull VodSourceSiteHolder holder, int position) {
            // Each source item spans three columns of one row. The cast assumes the list uses
            // SpannableGridLayoutManager.
            SpannableGridLayoutManager.LayoutParams itemLayoutParams = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            itemLayoutParams.rowSpan = 1;
            itemLayoutParams.colSpan = 3;
            holder.itemView.setLayoutParams(itemLayoutParams);

            holder.bindWithFlags(sourcesPresenter.getListItem(position), this.focusedSource == position, this.selectedSource == position);
        }

        @Override
        public int getItemCount() {
            // The row count comes from the presenter, so the list follows its source list.
            return sourcesPresenter.getCount();
        }
    }

    /**
     * One row per page, with the selected page marked.
     */
    class SegmentBaseAdapter extends RecyclerView.Adapter {
        private int selectedSegment;

        public void setSelectedSegment(int position) {
            if (position != this.selectedSegment) {
                notifyItemChanged(this.selectedSegment);
                this.selectedSegment = position;
                notifyItemChanged(this.selectedSegment);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlaySourceSegmentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stage, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The label joins the first and last titles of the page; it relies on every page being
            // non-empty, which buildEpisodePages ensures.
            String title = episodePages.get(position).get(0).getStr("title") + "-" + episodePages.get(position).get(episodePages.get(position).size() - 1).getStr("title");
            ((PlaySourceSegmentHolder) holder).setStage(this.selectedSegment == position, title);
        }

        @Override
        public int getItemCount() {
            return episodePages.size();
        }
    }

    /**
     * Shows only the page at stageIndex, so it must be refreshed whenever stageIndex changes.
     */
    class EpisodeBaseAdapter extends RecyclerView.Adapter {
        private int selectedEpisode;

        public void setSelectedEpisode(int position) {
            if (position != this.selectedEpisode) {
                notifyItemChanged(this.selectedEpisode);
                this.selectedEpisode = position;
                notifyItemChanged(this.selectedEpisode);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_episode, parent, false);
            return new VodEpisodeAdapter(root);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SpannableGridLayoutManager.LayoutParams itemLayoutParams = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            itemLayoutParams.rowSpan = 1;
            holder.itemView.setLayoutParams(itemLayoutParams);

            VodEpisodeAdapter vodEpisodeAdapter = (VodEpisodeAdapter) holder;
            Kv episode = episodePages.get(stageIndex).get(position);
            // Falls back to the "episode" value when the title is null or empty.
            String episodeTitle = episode.getStr(StringUtils.isNotEmpty(episode.getStr("title")) ? "title" : "episode");

            // One grid column per started block of five characters
            itemLayoutParams.colSpan = (episodeTitle.length() % 5 != 0 ? 1 : 0) + episodeTitle.length() / 5;
            // For example, a 7-character title spans 1 + 1 = 2 columns, a 10-character title 0 + 2
            // = 2, and a 3-character title 1.
            vodEpisodeAdapter.bindEpisode(this.selectedEpisode == position, episode);
        }

        @Override
        public int getItemCount() {
            return episodePages.get(stageIndex).size();
        }
    }

    /**
     * Rows come from Constants.screenScaleList, and the selected scale is marked.
     */
    class ScreenScaleAdapter extends RecyclerView.Adapter {
        private int selectedScale;

        public void setSelectedScale(int position) {
            if (position != this.selectedScale) {
                notifyItemChanged(this.selectedScale);
                this.selectedScale = position;
                notifyItemChanged(this.selectedScale);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createScaleHolder(parent, viewType);
        }

        public VodTextHolder createScaleHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_text, parent, false);
            return new VodTextHolder(root);
        }

        public void bindScaleHolder(VodTextHolder holder, int position) {
            holder.bindItem(Constants.screenScaleList.get(position), this.selectedScale == position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindScaleHolder((VodTextHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return Constants.screenScaleList.size();
        }
    }
}
