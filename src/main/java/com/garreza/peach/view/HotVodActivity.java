/*
 * Shows a hot-video screen made of a section list and a content list, both TvRecyclerViews.
 * onDataLoaded, the BaseActivity hook this class overrides, inflates and binds the layout, sets up
 * the focus border, reads the "pageName" extra, wires both lists and then calls loadHotSites. That
 * request passes the siteList entry at selectedIndex and the page name to a HotSitesDataPresenter.
 * On success a PageDataPresenter is built from the returned Kv, and the content list gets a fresh
 * FlowPageAdapter whose item count comes from that presenter. The loading indicator is shown
 * before the request and hidden by whichever callback runs.
 */
package com.garreza.peach.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.adapter.PlaceholderAdapter;
import com.garreza.peach.adapter.SourceSiteNameAdapter;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.presenter.HotSitesDataPresenter;
import com.garreza.peach.presenter.PageDataPresenter;
import com.garreza.peach.utils.CommonUtils;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class HotVodActivity extends BaseActivity {

    private final String tag = "HotVodActivity";

    private PageDataPresenter pageDataPresenter;
    private HotSitesDataPresenter hotSitesPresenter;

    @Bind(R.id.trvSectionView)
    TvRecyclerView trvSectionView;
    @Bind(R.id.trvContentView)
    TvRecyclerView trvContentView;
    @Bind(R.id.aviLoading)
    AVLoadingIndicatorView aviLoading;

    private FlowPageAdapter flowPageAdapter;
    public FocusBorder focusBorder;
    /**
     * Position in siteList of the site that loadHotSites requests; it starts at 0.
     */
    private int selectedIndex;
    private String pageName;

    /**
     * Passed to the HotSitesDataPresenter when it is created, and read by SourceSiteAdapter for
     * its rows and count.
     */
    private List<Kv> siteList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_hot_video);
        // This must follow setContentView, because binding looks the ids up in the view tree that
        // call just inflated.
        ButterKnife.bind(this);
        initFocusBorder(2, 18);
        // Read before initData because loadHotSites sends pageName with its request.
        this.pageName = getIntent().getStringExtra("pageName");
        initListeners();
        initData();
    }

    private void initListeners() {
        // Every relayout of the section list asks for focus again, so focus comes back to it
        // whenever its items move or resize.
        trvSectionView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                trvSectionView.requestFocus();
            }
        });
        trvSectionView.setSpacingWithMargins(20, 20);
        trvSectionView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Selecting a section moves the shared focus border onto the selected item view;
                // clicks and pre-selection do nothing.
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1.0f, 0.0f);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });

        // The content list gets the same treatment: it pulls focus on relayout, uses 20/20 spacing
        // and moves the border on selection.
        trvContentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                trvContentView.requestFocus();
            }
        });
        trvContentView.setSpacingWithMargins(20, 20);
        trvContentView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1.0f, 0.0f);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });
    }

    private void initData() {
        loadHotSites();
    }

    private void showPageData(Kv kv) {
        // Each successful load replaces both the presenter and the adapter. getItemCount reads
        // pageDataPresenter, so the presenter must be assigned before setAdapter.
        pageDataPresenter = new PageDataPresenter(kv);
        flowPageAdapter = new FlowPageAdapter();
        trvContentView.setAdapter(flowPageAdapter);
    }


    public void loadHotSites() {
        // Created on the first call only; later calls reuse it with the siteList it was built
        // from.
        if(this.hotSitesPresenter == null) {
            this.hotSitesPresenter = new HotSitesDataPresenter(this.siteList);
        }
        // Both callbacks call aviLoading.smoothToHide() to match this a() call, whether the request succeeds
        // or fails.
        aviLoading.smoothToShow();
        // selectedIndex must be a valid position in siteList, or get throws after the indicator is
        // already showing.
        hotSitesPresenter.requestData(siteList.get(this.selectedIndex), this.pageName, new IAppCallback<Kv>() {

            @Override
            public void onSuccess(Kv kv) {
                aviLoading.smoothToHide();
                showPageData(kv);
            }

            @Override
            public void onFailure(String errorInfo) {
                // On failure only the indicator is hidden; the content list keeps whatever adapter
                // it had before.
                aviLoading.smoothToHide();
            }
        });
    }

    /**
     * Row adapter over the activity's siteList. getItemViewType returns 0 for every position, so
     * each row becomes a SourceSiteNameAdapter holder with a 60dp height, bound to its Kv. The
     * activity field must be set before the list lays out, because the holder, the count and the
     * data are all read through it.
     */
    class SourceSiteAdapter extends RecyclerView.Adapter {
        HotVodActivity activity;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case 0:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_source_site, parent, false);
                    viewHolder = new SourceSiteNameAdapter(view, activity, activity.focusBorder);
                    break;
                default:
                    View view_ = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_placeholder, parent, false);
                    viewHolder = new PlaceholderAdapter(view_);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Only type 0 is bound; a holder of any other type keeps its layout params untouched.
            switch (getItemViewType(position)) {
                case 0:
                    SourceSiteNameAdapter viewHolder = (SourceSiteNameAdapter) holder;
                    layoutParams.height = CommonUtils.dip2px(MainApp.getContext(), 60.0f);
                    holder.itemView.setLayoutParams(layoutParams);
                    viewHolder.bindData(activity.siteList.get(position));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return activity.siteList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

    /**
     * Content-list adapter whose row count comes from the current pageDataPresenter; every
     * position reports view type 1.
     */
    class FlowPageAdapter extends RecyclerView.Adapter {

        public FlowPageAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return pageDataPresenter.getCount();
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }
    }
}
