/*
 * Shows one of three stored lists, chosen by the keys history, favorite and follow, in a grid
 * driven by remote keys. onDataLoaded builds the views; setupAdapter then calls loadMenuData to
 * pick the list presenter for menuType and attaches an adapter that reads straight from that
 * presenter. Per-item UI state is written onto the item's Kv under keys such as isEdit and onKey,
 * and the item is rebound to pick it up. HistoryClickEvent instances arriving on the RxBus are
 * turned by handleHistoryClick into playback, detail or deletion. The key handlers, click handlers
 * and event handlers all share editing, tabHasFocus and selectedPosition.
 */
package com.garreza.peach.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreza.peach.Constants;
import com.garreza.peach.Process.EventProcess;
import com.garreza.peach.R;
import com.garreza.peach.adapter.VodBaseAdapter;
import com.garreza.peach.adapter.VodBaseHolder;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.dialog.SnackPopupWindow;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.PlaySourcesResult;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.presenter.KvLocalDataPresenter;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.presenter.VideoDetailsPresenter;
import com.garreza.peach.presenter.VodSourcesPresenter;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.HistoryClickEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.pedaily.yc.ycdialoglib.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

public class HistoryActivity extends BaseActivity {


    @Bind(R.id.lloMain)
    LinearLayout lloMain;

    @Bind(R.id.vrvContentView)
    TvRecyclerView vrvContentView;

    @Bind(R.id.txtMenuName)
    TextView txtMenuName;
    @Bind(R.id.txtDataSize)
    TextView txtDataSize;
    @Bind(R.id.txtHistory)
    TextView txtHistory;
    @Bind(R.id.txtFavorite)
    TextView txtFavorite;
    @Bind(R.id.txtFollow)
    TextView txtFollow;
    /**
     * Key of the shown list, first read from the launching intent's menu extra. The tab click
     * handlers compare against it so that clicking the current tab does not reload the list.
     */
    private String menuType;
    /**
     * The tab drawn in the highlight color. switchMenu turns it white before loadMenuData picks
     * and recolors the new one.
     */
    private TextView selectedTab;
    /**
     * Replaced on each menu load. The adapter counts and binds from it directly, so any change to
     * its contents must be followed by an adapter notification.
     */
    private KvLocalDataPresenter kvDataPresenter;
    private ContentBaseAdapter adapter;
    private final String tag = HistoryActivity.class.getSimpleName();
    /**
     * True while the item at selectedPosition is in edit mode. In that mode D-pad and center keys
     * are written into that item and the focus border is hidden.
     */
    private boolean editing = false;
    /**
     * Set by the three tab focus listeners so onItemClick can tell that a click arrived while a
     * tab held focus.
     */
    private boolean tabHasFocus = false;
    /**
     * Adapter position of the last selected grid item. Every item-state write and the delete
     * action use this index.
     */
    private int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(lloMain);
        menuType = getIntent().getStringExtra("menu");
        initFocusBorder(2, 4);
        subscribeEvents();
        setListeners();
        setupAdapter();
    }

    @OnClick({R.id.txtHistory, R.id.txtFavorite, R.id.txtFollow})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * Configures the grid and the three tabs. Each tab click listener set here replaces the one
     * installed by ButterKnife.bind. Each calls switchMenu only when its key differs from
     * menuType.
     */
    private void setListeners() {

        // An item's menu state lives in its holder: a change must rebind that holder, not swap in a new one
        vrvContentView.setItemAnimator(null);
        vrvContentView.setSpacingWithMargins(20, 20);
        vrvContentView.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Items whose layout contains an inner lloMain get the border around that inner
                // view; other items get it around the whole item view.
                View lloView = itemView.findViewById(R.id.lloMain);

                if (lloView != null) {
                    CommonUtils.onMoveFocusBorder(getFocusBorder(), lloView, 1.0f, 0);
                } else {
                    CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1.0f, 0);
                }

                // Remembered for onItemClick, the key handlers and btnDelete, which all act on
                // this position.
                selectedPosition = position;

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // first click enters edit mode, later clicks are passed to the item as a center key
                if (editing || tabHasFocus) {
                    // A click while a tab has focus and nothing is being edited does nothing.
                    // While editing, the center key code is stored under onKey and reaches
                    // bindData when the item is rebound.
                    if (!editing) return;
                    kvDataPresenter.getItemAt(selectedPosition).set("onKey", KeyEvent.KEYCODE_DPAD_CENTER);
                } else {

                    // Entering edit mode hides the shared focus border until back, delete or
                    // onResume shows it again.
                    editing = true;
                    kvDataPresenter.getItemAt(selectedPosition).set("isEdit", editing);
                    getFocusBorder().setVisible(false);
                }
                // Both branches rebind only the selected item, which passes its updated Kv to
                // VodBaseHolder.bindData.
                adapter.notifyItemChanged(selectedPosition);

            }
        });

        txtHistory.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Set on both gaining and losing focus, so the flag follows whichever tab reported
                // last.
                tabHasFocus = hasFocus;
                if (hasFocus) {
                    CommonUtils.onMoveFocusBorder(getFocusBorder(), v, 1.0f, 0);
                }
            }
        });
        txtHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!menuType.equals("history")) {
                    switchMenu("history");
                }
            }
        });

        txtFavorite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                tabHasFocus = hasFocus;
                if (hasFocus) {
                    CommonUtils.onMoveFocusBorder(getFocusBorder(), v, 1.0f, 0);
                }
            }
        });

        txtFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!menuType.equals("favorite")) {
                    switchMenu("favorite");
                }

            }
        });

        txtFollow.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                tabHasFocus = hasFocus;
                if (hasFocus) {
                    CommonUtils.onMoveFocusBorder(getFocusBorder(), v, 1.0f, 0);
                }
            }
        });

        txtFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!menuType.equals("follow")) {
                    switchMenu("follow");
                }

            }
        });
    }

    /**
     * Turns the old tab white, stores the new key and rebuilds the list. setupAdapter loads the
     * menu again and installs a fresh adapter, so the grid and the counters follow the new
     * presenter.
     */
    private void switchMenu(String menuType) {

        if (selectedTab != null) selectedTab.setTextColor(getResources().getColor(R.color.white));
        this.menuType = menuType;
        loadMenuData();
        setupAdapter();
    }

    /**
     * Maps menuType to a tab, a presenter and a title, drops the edit markers and updates the
     * header. Example: for favorite with 12 entries, txtFavorite gets the key_select color and the
     * count line reads 共12部影片.
     */
    private void loadMenuData() {
        final String menuName;
        // The history tab is the fallback, so an unknown key still highlights a tab; the presenter
        // then stays whatever it was before.
        selectedTab = txtHistory;
        switch (menuType) {
            case "history":
                selectedTab = txtHistory;
                kvDataPresenter = MainDataPresenter.getInstance().getHistory();
                menuName = "历史记录";
                break;
            case "favorite":
                selectedTab = txtFavorite;
                menuName = "收藏记录";
                kvDataPresenter = MainDataPresenter.getInstance().getFavorite();
                break;
            case "follow":
                selectedTab = txtFollow;
                kvDataPresenter = MainDataPresenter.getInstance().getFollow();
                menuName = "追剧记录";
                break;
            default:
                menuName = "";
                break;
        }

        // Removes the isEdit marker through the presenter before the list is shown again, so no
        // entry opens in edit mode.
        kvDataPresenter.removeKey("isEdit");

        selectedTab.setTextColor(getResources().getColor(R.color.key_select));
        txtDataSize.setText(String.format("共%d部影片", kvDataPresenter.size()));
        txtMenuName.setText(menuName);

        final TextView tab = selectedTab;
        // The focus request is posted 100 ms later, so it runs after the current call chain,
        // including setAdapter in setupAdapter, has finished. The captured local keeps a later
        // change of selectedTab from redirecting it.
        lloMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tab != null) {
                    tab.requestFocus();
                }
            }
        }, 100);
    }

    /**
     * Always reloads the menu first, so the adapter is built on the presenter for the current
     * menuType. The adapter gets the presenter's item list and the shared focus border, with no
     * EventProcess.
     */
    private void setupAdapter() {

        loadMenuData();
        if (kvDataPresenter != null) {
            adapter = new ContentBaseAdapter(kvDataPresenter.getItems(), getFocusBorder(), null);
            vrvContentView.setAdapter(adapter);
        }


    }

    /**
     * Menu opens a clear-list dialog, but only outside edit mode. Back and the four D-pad keys are
     * consumed only while editing; every other case goes to the base handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (!editing) {
                    final SnackPopupWindow popup = new SnackPopupWindow.SnackPopupWindowBuilder(this).build();
                    popup.setTitle("是否清空" + txtMenuName.getText() + "?");

                    popup.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both callbacks post their UI work through lloMain, so dismissal,
                            // refresh and toasts run on the main thread whichever thread the
                            // presenter calls back on.
                            kvDataPresenter.clear(new IAppCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    onClearSuccess((String) result);
                                }

                                public void onClearSuccess(String message) {
                                    lloMain.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            popup.dismiss();
                                            // A full refresh is used because clearing affects
                                            // every entry at once. The count line is then rebuilt
                                            // from the presenter's new size.
                                            adapter.notifyDataSetChanged();
                                            txtDataSize.setText(String.format("共%d部影片", kvDataPresenter.size()));

                                            ToastUtils.showRoundRectToast(txtMenuName.getText() + "已清空!");
                                        }
                                    });
                                }

                                @Override
                                public void onError(final String errorCode) {
                                    lloMain.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showRoundRectToast(errorCode);
                                        }
                                    });
                                }
                            });
                        }
                    });
                    popup.setExitListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.dismiss();
                        }
                    });
                    popup.showAt(lloMain);
                }

                break;
            case KeyEvent.KEYCODE_BACK:
                // back leaves edit mode first; outside edit mode it is handled as usual
                if (editing) {
                    editing = false;
                    // Writes isEdit false on the same item and rebinds it. Returning true keeps
                    // this press from reaching the base back handling, so the first back only ends
                    // editing.
                    kvDataPresenter.getItemAt(selectedPosition).set("isEdit", editing);
                    getFocusBorder().setVisible(true);
                    adapter.notifyItemChanged(selectedPosition);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (editing) {
                    // The direction's key code, for example KEYCODE_DPAD_LEFT, is stored under
                    // onKey and reaches the item on rebind. Returning true marks the key as
                    // handled.
                    kvDataPresenter.getItemAt(selectedPosition).set("onKey", keyCode);
                    adapter.notifyItemChanged(selectedPosition);
                    return true;
                }
                break;
            default:
                break;
        }


        return super.onKeyDown(keyCode, event);
    }


    /**
     * Binds and counts from kvDataPresenter instead of the list handed to the base class, so both
     * use the presenter that is current when binding runs.
     */
    class ContentBaseAdapter extends VodBaseAdapter {

        public ContentBaseAdapter(List<Kv> data, FocusBorder focusBorder, EventProcess eventProcess) {
            super(data, focusBorder, eventProcess);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // set span
            SpannableGridLayoutManager.LayoutParams props = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

            // Each cell spans 5 rows and 3 columns; the cast above requires the grid's layout
            // manager to be SpannableGridLayoutManager.
            props.rowSpan = 5;
            props.colSpan = 3;

            holder.itemView.setLayoutParams(props);
            // Other holder types get only the span settings and no data.
            if (holder instanceof VodBaseHolder) {
                ((VodBaseHolder) holder).bindData(kvDataPresenter
                        .getItemAt(position));
            }

        }

        @Override
        public int getItemCount() {
            return kvDataPresenter.size();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On returning, for example from the player or detail screen, any edit mode ends. The
        // isEdit markers are removed, the border is shown if editing had hidden it, and the whole
        // list is rebound. This is skipped once the list has shrunk to selectedPosition entries or
        // fewer.
        if (adapter != null && ObjectUtils.isNotEmpty(kvDataPresenter) && kvDataPresenter.size() > selectedPosition) {
            kvDataPresenter.removeKey("isEdit");
            if (editing) getFocusBorder().setVisible(true);
            editing = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a VodSourcesPresenter from the fetched sources, sorted in place. Without fetched
     * sources it uses the detail's own playList or multiPlayList instead. It then stores the
     * chosen section and the history entry's source name and title in MainDataPresenter and starts
     * VodPlayerActivity. forceDuration 0 is added only when isReset is true, which is the
     * btnResetPlay case; with no presenter a toast is shown.
     */
    private void startVodPlayer(PlaySourcesResult playResult, Kv detail, Kv historyDetail, boolean isReset) {
        VodSourcesPresenter presenter = null;
        if (ObjectUtils.isNotEmpty(playResult) && ObjectUtils.isNotEmpty(playResult.getList())) {
            List list = playResult.getList();
            Collections.sort(list);
            presenter = new VodSourcesPresenter(list, detail);
        } else {
            if (ObjectUtils.isNotEmpty(detail)) {
                if (detail.ifNotEmptyList("playList") || detail.ifNotEmptyList("multiPlayList")) {
                    Kv sources = VodSourcesPresenter.buildSiteSection(detail.getStr("dataFormat"), detail);
                    presenter = new VodSourcesPresenter(sources);
                }
            }
        }

        if (ObjectUtils.isNotEmpty(presenter)) {
            Intent i = new Intent(this, VodPlayerActivity.class);
            Kv setConfig = Kv.by("sourceName", historyDetail.getStr("sourceName"))
                    .set("sourceTitle", historyDetail.getStr("sourceTitle")).set("current", -1).set("presenter", presenter.getSection());

            if (isReset) setConfig.set("forceDuration", 0);
            MainDataPresenter.getInstance().setConfig(setConfig);
            startActivity(i);
        } else {
            ToastUtil.showToast("数据错误,请升级到最新版本...");
        }
    }

    /**
     * Hides the loading view, then routes on the type field of the result data, which defaults to
     * 0 when the field is absent or the result is null. Normal and local types open the player,
     * synchronisation opens SynchronizationActivity with the data as JSON, and any other value
     * shows a toast.
     */
    private void dispatchPlayResult(PlaySourcesResult playSourcesResult, Kv detail, Kv historyDetail, boolean isReset) {
        ViewLoading.dismiss(getApplicationContext());
        int showSourceActivity = 0;
        if (playSourcesResult != null) {
            showSourceActivity = playSourcesResult.getData().getToInt("type", 0);
        }
        switch (showSourceActivity) {
            case Constants.PLAY_SOURCES_NORMAL:
                startVodPlayer(playSourcesResult, detail, historyDetail, isReset);
                break;
            case Constants.PLAY_SOURCES_SYNCHRONISATION:
                Intent i = new Intent(HistoryActivity.this, SynchronizationActivity.class);
                i.putExtra("data", playSourcesResult.getData().toJson());
                startActivity(i);
                break;
            case Constants.PLAY_SOURCES_LOCAL:
                startVodPlayer(playSourcesResult, detail, historyDetail, isReset);
                break;
            default:
                ToastUtil.showToast("客户端版本过低,请升级到最新版本...");
                break;
        }
    }

    /**
     * Shows a loading view and builds a separate Kv from the stored detail's JSON, so keys set on
     * it stay off the history entry. It picks the play type from idsList or detailIdsList and asks
     * VideoDetailsPresenter for sources. idsList wins when both are set; with neither, playType
     * stays 0.
     */
    private void loadVideoDetail(final boolean isReset, final HistoryClickEvent historyClickEvent) {
        ViewLoading.show(this,"加载中");
        final Kv detail = Kv.fromJson(historyClickEvent.getData().getAsKv("detail").toJson());
        VideoDetailsPresenter presenter = new VideoDetailsPresenter(detail);
        int playType = 0;
        if(!StringUtils.isEmpty(historyClickEvent.getData().getStr("idsList"))){
            playType = Constants.VOD_SEARCH_BY_SOURCES_ID_LIST;
            detail.set("idsList",historyClickEvent.getData().getStr("idsList"));
        }else if(!StringUtils.isEmpty(historyClickEvent.getData().getStr("detailIdsList"))){
            playType = 4;
            detail.set("detailIdsList",historyClickEvent.getData().getStr("detailIdsList"));
        }
        presenter.loadPlaySources(playType, new IAppCallback<PlaySourcesResult>() {
            @Override
            public void onSuccess(PlaySourcesResult result) {
                // The history data itself is passed on, not the copy; startVodPlayer reads
                // sourceName and sourceTitle from it.
                dispatchPlayResult(result, detail, historyClickEvent.getData(), isReset);
            }

            @Override
            public void onError(String errorCode) {
                ViewLoading.dismiss(HistoryActivity.this);
                ToastUtil.showToast(errorCode);
            }
        });

    }

    /**
     * Switches on the event's action name. Continue and reset both load sources and differ only in
     * isReset; detail opens VodDetailActivity; delete removes the selected entry. Any other action
     * does nothing.
     */
    private void handleHistoryClick(HistoryClickEvent historyClickEvent) {
        switch (historyClickEvent.getAction()) {
            case "btnContinue":
                loadVideoDetail(false, historyClickEvent);
                break;
            case "btnResetPlay":
                loadVideoDetail(true, historyClickEvent);
                break;
            case "btnDetail":
                final Kv detail = Kv.fromJson(historyClickEvent.getData().getAsKv("detail").toJson());
                Kv vodDetail = detail;
                Intent i = new Intent(HistoryActivity.this, VodDetailActivity.class);
                detail.set("section", "detail").set("label", "详情").set("gridType", 11);

                Kv arguments;
                // With a detailUrl, the detail screen gets that URL and the entry's dataFormat.
                // Otherwise it gets the whole detail Kv, including the section, label and gridType
                // keys just set, under the haiguai format.
                if (!StringUtils.isEmpty(detail.getStr("detailUrl"))) {
                    arguments = Kv.by("dataFormat", detail.getStr("dataFormat")).set("data", detail.getStr("detailUrl"));
                } else {
                    arguments = Kv.by("dataFormat", "haiguai").set("data", vodDetail);
                }

                i.putExtra("arguments", arguments.toJson());
                startActivity(i);
                break;
            case "btnDelete":
                kvDataPresenter.removeAt(selectedPosition);
                // Tells the adapter that one item at selectedPosition is gone, then rebuilds the
                // count line from the new size.
                adapter.notifyItemRangeRemoved(selectedPosition, 1);
                txtDataSize.setText(String.format("共%d部影片", kvDataPresenter.size()));
                editing = false;
                // The item that moved into the freed slot leaves edit mode and the border comes
                // back. After removing the last entry the index moves to the new last entry.
                if (kvDataPresenter.size() > selectedPosition) {
                    kvDataPresenter.getItemAt(selectedPosition).set("isEdit", editing);
                } else {
                    // Example: deleting position 4 in a list of 5 leaves size 4, the check 4 > 4
                    // fails, and selectedPosition becomes 3. An emptied list gives 0.
                    selectedPosition = Math.max(0, kvDataPresenter.size() - 1);
                }
                getFocusBorder().setVisible(true);

                break;
        }
    }


    /**
     * Listens on RxBus2 for BusEvent, tied to the activity lifecycle and observed on the main
     * thread, so handleHistoryClick and its view updates run on the UI thread. The subscription's
     * disposable is also added to disposables, and only HistoryClickEvent instances are acted on.
     */
    private void subscribeEvents() {
        RxBus2.getInstance()
                .toObservable(BusEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BusEvent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(BusEvent busEvent) {
                        handleBusEvent(busEvent);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleBusEvent(BusEvent busEvent) {


                        if (busEvent instanceof HistoryClickEvent) {
                            final HistoryClickEvent historyClickEvent = (HistoryClickEvent) busEvent;
                            handleHistoryClick(historyClickEvent);

                        }


                    }
                });

    }
}
