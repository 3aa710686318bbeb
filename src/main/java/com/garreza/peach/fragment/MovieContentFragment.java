/*
 * Shows a two-list screen for one media type: a row of category names and a grid of media items
 * for the selected category. onCreateView reads the arguments, picks the starting category,
 * attaches both adapters and asks the presenter for the first page. Selecting or clicking a
 * category reloads the grid, and scrolling to the end appends further pages. Both adapters read
 * fragment state directly: the category list uses typeNames and typeIndex, and the grid uses the
 * presenter's mediaGrids. A click on a detail item opens VodDetailActivity with the media id,
 * type, navigation and current category.
 */
package com.garreza.peach.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.adapter.MovieContentAdapter;
import com.garreza.peach.adapter.MovieTypeAdapter;
import com.garreza.peach.entity.MediaGrid;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.IPresenterCallback;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.presenter.MovieContentFragmentPresenter;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.garreza.peach.view.VodDetailActivity;
import com.garreza.peach.entity.Kv;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;
import java.util.Map;
import java.util.Timer;

@SuppressLint("ValidFragment")
public class MovieContentFragment extends Fragment {
    private final String TAG = "MovieContentFragment";
    @Bind(R.id.vRTypeView)
    TvRecyclerView vRTypeView;
    @Bind(R.id.vRContentView)
    TvRecyclerView vRContentView;
    private TypeBaseAdapter         typeAdapter;
    private ContentBaseAdapter      contentAdapter;
    /**
     * previousTypeIndex and typeIndex track the highlighted category; both rows are rebound on
     * each change, so the old row loses its highlight and the new one gains it.
     */
    private int                     previousTypeIndex = 0;
    private int                     typeIndex         = 0;
    private List<String>            typeNames;
    /**
     * Created lazily by loadContent and kept for the fragment's life, so its mediaGrids list stays
     * the grid adapter's data source across category changes.
     */
    private MovieContentFragmentPresenter   presenter;
    private View rootView;
    private String mediaType;
    private String navigation;
    private Timer                   timer;

    public MovieContentFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept after onDestroyView detaches it, so a later call reuses it unchanged
        // instead of inflating and fetching again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_movie_content, container, false);
        DisplayManager.scaleViewGroup((LinearLayout) rootView.findViewById(R.id.lloMain));
        ButterKnife.bind(this, rootView);
        setupListeners();
        mediaType = getArguments().getString("media_type");
        // The first filter group of this media type supplies the category names; both the lists
        // and the preselection below depend on it.
        typeNames = MainDataPresenter.getInstance().findFilterParameters(mediaType).getFilterDataList().get(0).getFilterDataList();
        if (getArguments().getBoolean("isShowDefault", false)) {
            // indexOf returns -1 for an unknown classify, which Math.max turns into 0; for
            // example, a classify missing from the names selects the first category.
            typeIndex = Math.max(0, typeNames.indexOf(getArguments().getString("classify")));
        }
        navigation = getArguments().getString("navigation");
        typeAdapter = new TypeBaseAdapter();
        // fragment must be set before attaching, since binding and counting read typeNames and
        // typeIndex through it.
        typeAdapter.fragment = this;
        vRTypeView.setAdapter(typeAdapter);
        contentAdapter = new ContentBaseAdapter();
        contentAdapter.fragment = this;
        vRContentView.setAdapter(contentAdapter);
        // Called after both adapters are attached; it creates the presenter that the grid adapter
        // counts from.
        loadContent();
        return rootView;
    }

    private void setupListeners() {
        vRTypeView.setSpacingWithMargins(20, 0);
        vRTypeView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView tvRecyclerView, View itemView, int position) {
                CommonUtils
                    .onMoveFocusBorder(MainApp.getFocusBorder(), itemView, 1.0f, CommonUtils.dip2px(getContext(), 20));
                // Example: moving from category 0 to 2 sets previous to 0 and current to 2,
                // rebinds rows 0 and 2 and reloads for the name at 2; reselecting the same row
                // only rebinds it.
                previousTypeIndex = typeIndex;
                typeIndex = position;
                typeAdapter.notifyItemChanged(previousTypeIndex);
                typeAdapter.notifyItemChanged(typeIndex);
                if (typeIndex != previousTypeIndex) {
                    loadContent();
                }
            }

            @Override
            public void onItemClick(TvRecyclerView tvRecyclerView, View itemView, int position) {
                // Unlike selection, a click reloads even when the same category is clicked again.
                previousTypeIndex = typeIndex;
                typeIndex = position;
                typeAdapter.notifyItemChanged(previousTypeIndex);
                typeAdapter.notifyItemChanged(typeIndex);
                loadContent();
            }
        });
        vRTypeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The shared focus border is hidden only when focus leaves this list and the grid
                // does not hold it, so moving between the two lists keeps the border visible.
                if (!b && !vRContentView.hasFocus()) {
                    MainApp.setFocusBorderVisible(b);
                }
            }
        });
        vRContentView.setSpacingWithMargins(40, 20);
        vRContentView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView tvRecyclerView, View itemView, int position) {
                CommonUtils.onMoveFocusBorder(MainApp.getFocusBorder(), itemView, 1.0f, 0);
            }

            @Override
            public void onItemClick(TvRecyclerView tvRecyclerView, View itemView, int position) {
                // position indexes the presenter's mediaGrids, the same list the grid adapter
                // binds from.
                MediaGrid mediaGrid = presenter.mediaGrids.get(position);
                // Only detail cells open the detail screen; the arguments are a JSON object
                // carrying dataFormat, the media id and this fragment's media type. Other grid
                // types are ignored.
                switch (mediaGrid.getGridType()) {
                    case "detail":
                        Intent intent = new Intent(MovieContentFragment.this.getActivity(),
                            VodDetailActivity.class);
                        intent.putExtra("arguments", Kv.by("dataFormat", "douban").set("id", mediaGrid.getMediaId()).set("type", MovieContentFragment.this.mediaType).toJson());
                        intent.putExtra("navigation", MovieContentFragment.this.navigation);
                        intent.putExtra("classify", typeNames.get(typeIndex));
                        MovieContentFragment.this.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        vRContentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Applies the type list's focus rule from the grid's side.
                if (!b && !vRTypeView.hasFocus()) {
                    MainApp.setFocusBorderVisible(b);
                }
            }
        });
        vRContentView.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page after the loaded ones for the current category; finishLoadMore
                // runs on both outcomes, so the list leaves its loading state either way.
                presenter.loadNextPage(typeNames.get(typeIndex),
                    new IPresenterCallback<Map<String, Integer>>() {
                        @Override
                        public void onError(String msg) {
                            ToastUtil.showToast("加载更多失败：" + msg);
                            vRContentView.finishLoadMore();
                        }

                        @Override
                        public void onSuccess(Map<String, Integer> deltaCount) {
                            // A null delta skips the redraw. Otherwise the appended items are
                            // inserted. More pages are allowed until the presenter reports endReached.
                            if (deltaCount != null) {
                                contentAdapter
                                    .notifyItemRangeInserted(deltaCount.get("start"), deltaCount.get("end"));
                            }
                            vRContentView
                                .setHasMoreData(!presenter.endReached);
                            vRContentView.finishLoadMore();
                        }
                    });
            }
        });
    }

    /**
     * Requests the first page for the currently selected category; success redraws the grid
     * through refreshContent, and failure only shows a toast with the message.
     */
    private void loadContent() {
        if (presenter == null) {
            presenter = new MovieContentFragmentPresenter(mediaType);
        }
        presenter.loadFirstPage(typeNames.get(typeIndex), new IPresenterCallback() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast("加载失败:" + msg);
            }

            @Override
            public void onSuccess(Object data) {
                refreshContent();
            }
        });
    }

    /**
     * Redraws the whole grid for a new first page, returns it to the top, allows further pages
     * again and ends any pending load-more.
     */
    private void refreshContent() {
        contentAdapter.notifyDataSetChanged();
        vRContentView.scrollToPosition(0);
        vRContentView.setHasMoreData(true);
        vRContentView.finishLoadMore();
    }

    /**
     * 开启定时器
     */
    private void startTimer() {
        // Cancelling first keeps at most one timer alive per fragment.
        cancelTimer();
        timer = new Timer();
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Category list adapter: one row per entry in typeNames, highlighted when its position equals
     * typeIndex.
     */
    class TypeBaseAdapter extends RecyclerView.Adapter {
        MovieContentFragment                     fragment;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.adapter_movie_type, viewGroup, false);
            return new MovieTypeAdapter(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ((MovieTypeAdapter) viewHolder).setSelectedState(fragment.typeIndex == i, fragment.typeNames.get(i));
        }

        @Override
        public int getItemCount() {
            return fragment.typeNames.size();
        }
    }

    /**
     * Grid adapter: one cell per entry in the presenter's mediaGrids.
     */
    class ContentBaseAdapter extends RecyclerView.Adapter {
        MovieContentFragment                     fragment;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.adapter_movie_content, viewGroup, false);
            return new MovieContentAdapter(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            SpannableGridLayoutManager.LayoutParams lp =
                (SpannableGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            // Every cell spans four rows and three columns of the spannable grid.
            lp.rowSpan = 4;
            lp.colSpan = 3;
            viewHolder.itemView.setLayoutParams(lp);
            ((MovieContentAdapter) viewHolder).bindGrid(fragment.presenter.mediaGrids.get(i));
        }

        @Override
        public int getItemCount() {
            return fragment.presenter.mediaGrids.size();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // vRContentView is null until the view is bound, since this hint can arrive before
        // onCreateView; when visible, the grid is reset to its first item and the timer restarted.
        if (isVisibleToUser) {
            if (vRContentView != null) {
                ((SpannableGridLayoutManager) vRContentView.getLayoutManager()).scrollToPositionWithOffset(0,
                    0);
                vRContentView.scrollToPosition(0);
                startTimer();
            }
        } else {
            // When hidden, any running timer is cancelled.
            cancelTimer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept root from its old parent lets onCreateView return it into a new
        // container; a view that still has a parent cannot be added elsewhere.
        if (rootView != null) {
            Log.e(TAG, "释放view");
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        // Stops any timer before the fragment goes away.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Callback that reports failures as a toast with the message and ignores success results.
     */
    static class LoadErrorToastCallback implements IPresenterCallback {
        @Override
        public void onError(String msg) {
            ToastUtil.showToast("加载失败:"+msg);
        }

        @Override
        public void onSuccess(Object result) {

        }
    }
}
