/*
 * Shows one named group of the home layout as a spannable grid. The layout model for the group
 * comes from MainDataPresenter; its children fill the shared items list, and its spacing,
 * orientation, size and per-item spans shape the grid. The first load builds the event handler,
 * listeners, layout manager and adapter. Later loads, run each time the fragment becomes visible,
 * reconfigure the same layout manager and redraw.
 */
package com.garreza.peach.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.Process.EventProcess;
import com.garreza.peach.R;
import com.garreza.peach.adapter.CommonBaseAdapter;
import com.garreza.peach.adapter.CommonBaseHolder;
import com.garreza.peach.entity.CommonLayoutBlock;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.listener.CommonRecyclerViewItemListener;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.MainDataPresenter;
import com.blankj.utilcode.util.ObjectUtils;
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MovieGroupContentFragment extends Fragment {
    private final String TAG = "MovieGroupContent";
    @Bind(R.id.trvContentView)
    TvRecyclerView             trvContentView;
    private EventProcess       eventProcess;
    private BaseAdapter        adapter;
    private CommonLayoutModel  layoutModel;
    private String             groupName;
    private String             navigation;
    private View rootView;
    /**
     * One list object is handed to both the adapter and the item listener, so loads refill it in
     * place rather than replacing it.
     */
    private List<CommonLayoutModel>items      = new ArrayList<>();

    public MovieGroupContentFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reuses the view kept from an earlier creation instead of rebuilding and reloading.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_movie_group_content, container, false);
        DisplayManager.scaleViewGroup((LinearLayout) rootView.findViewById(R.id.lloMain));
        ButterKnife.bind(this, rootView);
        groupName = getArguments().getString("name");
        navigation = getArguments().getString("navigation");
        loadData();
        return rootView;
    }

    private void setupListeners() {
        // The listener receives the same items list and the eventProcess, so it must be set after
        // eventProcess exists.
        trvContentView.setOnItemListener(new CommonRecyclerViewItemListener(items,
            MainApp.getFocusBorder(), eventProcess));
        trvContentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Hides the shared focus border once the grid loses focus.
                if (!b) {
                    MainApp.setFocusBorderVisible(b);
                }
            }
        });
    }

    private void loadData() {
        layoutModel = MainDataPresenter.getInstance().getLayoutModel(groupName);
        // A missing or empty model leaves the grid as it was.
        if (ObjectUtils.isNotEmpty(layoutModel)) {
            // Clearing before adding keeps the shared list the same object while replacing its
            // contents.
            items.clear();
            items.addAll(layoutModel.getChild());
            CommonLayoutBlock.initHashMap(items);
            refreshView();
        }
    }

    private void refreshView() {
        trvContentView.setSpacingWithMargins(layoutModel.getVerticalSpacing(),
            layoutModel.getHorizontalSpacing());
        // First load: eventProcess is created before setupListeners and the adapter, because both
        // receive it.
        if (adapter == null) {
            eventProcess = new EventProcess(trvContentView);
            setupListeners();
            // Orientation 0 means vertical and any other value horizontal; size sets both the
            // column and row count, for example size 6 gives 6 columns and 6 rows.
            SpannableGridLayoutManager gridLayoutManager = new SpannableGridLayoutManager(
                (layoutModel.getOrientation() == 0) ? TwoWayLayoutManager.Orientation.VERTICAL
                    : TwoWayLayoutManager.Orientation.HORIZONTAL,
                layoutModel.getSize(), layoutModel.getSize());
            trvContentView.setLayoutManager(gridLayoutManager);
            adapter = new BaseAdapter();
            trvContentView.setAdapter(adapter);
        } else {
            // Later loads reuse the existing manager and only update its orientation and counts.
            SpannableGridLayoutManager gridLayoutManager =
                (SpannableGridLayoutManager) trvContentView.getLayoutManager();
            gridLayoutManager.setOrientation((layoutModel.getOrientation() == 0)
                ? TwoWayLayoutManager.Orientation.VERTICAL
                : TwoWayLayoutManager.Orientation.HORIZONTAL);
            gridLayoutManager.setNumColumns(layoutModel.getSize());
            gridLayoutManager.setNumRows(layoutModel.getSize());
            // Rebinds all items, since the reloaded list may differ in size.
            adapter.notifyDataSetChanged();
        }
        ((SpannableGridLayoutManager) trvContentView.getLayoutManager()).scrollToPositionWithOffset(
            0, 0);
        // Each load returns the grid to its first item.
        trvContentView.scrollToPosition(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The guards skip calls made before the view is bound or when no group name was given;
            // otherwise the group is reloaded each time the fragment becomes visible.
            if (trvContentView != null && !TextUtils.isEmpty(groupName)) {
                loadData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept root lets it be added to a new container when onCreateView returns it
        // again.
        if (rootView != null) {
            Log.e(TAG, "释放view");
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    class BaseAdapter extends CommonBaseAdapter {

        /**
         * Built after refreshView sets eventProcess, so the base adapter receives the live handler
         * and the shared items.
         */
        public BaseAdapter() {
            super(MovieGroupContentFragment.this.items, MainApp.getFocusBorder(),
                MovieGroupContentFragment.this.eventProcess);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            super.onBindViewHolder(viewHolder, position);
            CommonLayoutModel layoutItem = MovieGroupContentFragment.this.items.get(position);
            SpannableGridLayoutManager.LayoutParams lp =
                (SpannableGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            // Each item's row and col values become its spans in the grid, applied after the base
            // class has bound the holder.
            lp.rowSpan = layoutItem.getRow();
            lp.colSpan = layoutItem.getCol();
            viewHolder.itemView.setLayoutParams(lp);
            if (viewHolder instanceof CommonBaseHolder) {
                ((CommonBaseHolder) viewHolder).bind(layoutItem);
            }
        }
    }
}
