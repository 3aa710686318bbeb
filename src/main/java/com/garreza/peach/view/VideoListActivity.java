/*
 * Shows a row of filter type names and a grid of media items for the type picked there.
 * onDataLoaded reads the intent, binds the views and creates the presenter and both adapters, then
 * loads the first page. The adapters read this activity's typeNames, selectedPosition and
 * presenter.mediaGrids through their activity field, so those must be set before data reaches the
 * lists. Selecting or clicking a type updates selectedPosition, redraws the old and new rows and
 * reloads page one. Scrolling the grid to its end appends the next page and notifies only the
 * inserted range.
 */
package com.garreza.peach.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.adapter.MovieContentAdapter;
import com.garreza.peach.adapter.MovieTypeAdapter;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.MediaGrid;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.IPresenterCallback;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.presenter.MovieContentFragmentPresenter;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;
import java.util.Map;

public class VideoListActivity extends BaseActivity {

    @Bind(R.id.lloMain)
    LinearLayout lloMain;
    @Bind(R.id.vRTypeView)
    TvRecyclerView vRTypeView;
    @Bind(R.id.vRContentView)
    TvRecyclerView vRContentView;
    @Bind(R.id.txtTitle)
    TextView txtTitle;

    private String title;
    private String mediaType;

    private TypeBaseAdapter typeAdapter;
    private ContentBaseAdapter contentAdapter;

    private MovieContentFragmentPresenter presenter;

    private List<String> typeNames;
    /**
     * Both are indexes into typeNames. lastSelected keeps the previous selection so that its row
     * can be redrawn as unselected.
     */
    private int lastSelected = 0;
    private int selectedPosition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_video_list);
        // Must follow setContentView, because binding looks up the views in the layout just
        // inflated.
        ButterKnife.bind(this);
        DisplayManager.scaleViewGroup(lloMain);

        initFocusBorder(2,18);
        mediaType = getIntent().getStringExtra("media_type");
        title = getIntent().getStringExtra("title");
        // Runs after title is read, because it sets txtTitle from it.
        initListeners();
        // The type names are the first filter group for this media type. get(0) throws if that
        // list is empty.
        typeNames = MainDataPresenter.getInstance().findFilterParameters(mediaType).getFilterDataList().get(0).getFilterDataList();
        typeAdapter = new TypeBaseAdapter();
        // The adapter reads typeNames and selectedPosition through this reference, so it is set
        // before setAdapter lets the list ask for items.
        typeAdapter.activity = this;
        vRTypeView.setAdapter(typeAdapter);
        // Created before contentAdapter is attached, because getItemCount reads
        // presenter.mediaGrids.
        presenter = new MovieContentFragmentPresenter(mediaType);
        contentAdapter = new ContentBaseAdapter();
        contentAdapter.activity = this;
        vRContentView.setAdapter(contentAdapter);
        // Loads page one for selectedPosition 0.
        loadContent();
        initEmpty();
    }

    private void initListeners() {
        txtTitle.setText(title);
        vRTypeView.setSpacingWithMargins(20, 0);
        vRTypeView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1.0f, CommonUtils.dip2px(VideoListActivity.this, 20.0f));
                // Example: focus moves from type 2 to type 3. lastSelected becomes 2 and
                // selectedPosition becomes 3, rows 2 and 3 are rebound to swap the highlight, and
                // content reloads. If focus lands on the already selected type, both are equal and
                // nothing reloads.
                lastSelected = selectedPosition;
                selectedPosition = position;
                typeAdapter.notifyItemChanged(lastSelected);
                typeAdapter.notifyItemChanged(selectedPosition);
                if (selectedPosition!=lastSelected)
                    loadContent();
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Unlike selection, a click reloads even when the same type is clicked again.
                lastSelected = selectedPosition;
                selectedPosition = position;
                typeAdapter.notifyItemChanged(lastSelected);
                typeAdapter.notifyItemChanged(selectedPosition);
               loadContent();
            }
        });

        vRContentView.setSpacingWithMargins(40, 20);
        vRContentView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1.0f, 0.0f);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // position indexes the same list that ContentBaseAdapter binds, so item and data
                // line up.
                MediaGrid mediaGrid = presenter.mediaGrids.get(position);
                String type = mediaGrid.getGridType();
                // Only "detail" grids open anything. Other grid types do nothing on click.
                switch (type) {
                    case "detail":
                        Intent intent = new Intent(VideoListActivity.this, VodDetailActivity.class);
                        intent.putExtra("title", mediaGrid.getTitle());
                        // The detail screen gets a JSON string holding dataFormat "douban", the
                        // item's media id and this screen's media type. classify passes the
                        // current type name.
                        intent.putExtra("arguments", Kv.by("dataFormat", "douban").set("id", mediaGrid.getMediaId()).set("type", mediaType).toJson());
                        intent.putExtra("classify", typeNames.get(selectedPosition));
                        startActivity(intent);
                        break;
                }
            }
        });
        vRContentView.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Captured before the request so the appended range can be worked out. Example: 20
                // items before and 32 after gives notifyItemRangeInserted(20, 12).
                final int oldSize = presenter.mediaGrids.size();
                presenter.loadNextPage(typeNames.get(selectedPosition), new IPresenterCallback<Map<String, Integer>>() {
                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast("加载更多失败：" + error);
                        // Called on failure too, so the list leaves its loading state and can try
                        // again.
                        vRContentView.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(Map<String, Integer> updateRange) {
                        // A null range means nothing to redraw. Otherwise the items appended after
                        // the previous end are notified as inserted.
                        if (updateRange != null && presenter.mediaGrids.size() > oldSize) {
                            contentAdapter.notifyItemRangeInserted(oldSize, presenter.mediaGrids.size() - oldSize);
                        }
                        // presenter.endReached stops further load-more calls once the last page
                        // has arrived.
                        vRContentView.setHasMoreData(!presenter.endReached);
                        vRContentView.finishLoadMore();
                    }
                });

            }
        });
    }
    /**
     * Fetches page one for the current type name. On success the whole grid is redrawn. On failure
     * a toast is shown and the old items stay.
     */
    private void loadContent(){
        if (presenter==null){
            presenter= new MovieContentFragmentPresenter(mediaType);
        }
        presenter.loadFirstPage(typeNames.get(selectedPosition), new IPresenterCallback() {
            @Override
            public void onSuccess(Object result) {
                refreshContent();
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast("加载失败:" + error);
            }
        });
    }
    /**
     * A new first page replaces all items. So the grid is redrawn whole, scrolled back to the top
     * and reopened for load-more.
     */
    private void refreshContent() {
        contentAdapter.notifyDataSetChanged();    // refresh ui
        vRContentView.scrollToPosition(0);
        vRContentView.setHasMoreData(true);
        vRContentView.finishLoadMore();
    }

    /**
     * One row per type name. The row at selectedPosition is bound as selected.
     */
    class TypeBaseAdapter extends RecyclerView.Adapter{
        VideoListActivity activity;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.adapter_movie_type, parent, false);
            return new MovieTypeAdapter(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((MovieTypeAdapter) holder).setSelectedState(activity.selectedPosition == position, activity.typeNames.get(position));
        }

        @Override
        public int getItemCount() {
            return activity.typeNames.size();
        }
    }

    /**
     * Lists presenter.mediaGrids. Every item spans 4 rows by 3 columns.
     */
    class ContentBaseAdapter extends RecyclerView.Adapter{
        VideoListActivity activity;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.adapter_movie_content, parent, false);
            return new MovieContentAdapter(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast needs the item's layout params to be
            // SpannableGridLayoutManager.LayoutParams.
            SpannableGridLayoutManager.LayoutParams lp = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.rowSpan=4;
            lp.colSpan=3;
            holder.itemView.setLayoutParams(lp);
            ((MovieContentAdapter) holder).bindGrid(activity.presenter.mediaGrids.get(position));
        }

        @Override
        public int getItemCount() {
            return activity.presenter.mediaGrids.size();
        }
    }
    private void initEmpty(){

    }
}
