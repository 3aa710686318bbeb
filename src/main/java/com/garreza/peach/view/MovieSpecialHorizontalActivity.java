/*
 * Shows an album of videos as a horizontal TV list. When onDataLoaded runs, it inflates the
 * layout, binds and scales the views, and reads the id and navigation extras from the intent.
 * Selecting an item moves the focus border and shows that album entry's poster as the background
 * and its HTML info as text. Clicking an item opens the detail screen with that entry's media id
 * and type. Every listener callback and the inner adapter index into the shared page field, so it
 * must hold an album before any item is selected or clicked.
 */
package com.garreza.peach.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.adapter.MovieSpecialHorizontalAdapter;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.SpecialHorizontalPage;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.utils.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * 显示专题视频
 */
public class MovieSpecialHorizontalActivity extends BaseActivity {
    /**
     * Positions from the list index straight into getAlbum(), so the album order must match the
     * order of the list rows.
     */
    SpecialHorizontalPage page;

    /**
     * Both come from the intent in onDataLoaded; navigation is passed on unchanged to the detail
     * screen.
     */
    private String itemId, navigation;

    @Bind(R.id.rloMain)
    RelativeLayout rloMain;
    @Bind(R.id.imvBackground)
    SimpleDraweeView imvBackground;
    @Bind(R.id.rvhContent)
    TvRecyclerView rvhContent;
    @Bind(R.id.txtInfo)
    TextView txtInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void onDataLoaded() {
        // Layout and binding happen here and not in onCreate, so the bound fields stay null until
        // onDataLoaded runs.
        setContentView(R.layout.activity_movie_special_horizontal);
        ButterKnife.bind(this);

        // Scaling runs after binding because it needs the bound root layout.
        DisplayManager.scaleViewGroup(rloMain);
        initFocusBorder(2, 18);

        itemId = getIntent().getStringExtra("id");
        navigation = getIntent().getStringExtra("navigation");

        initListeners();
        loadData();
    }

    private void initListeners() {
        // Every layout pass pulls focus back to the list, so the remote keeps navigating inside it
        // after the content changes.
        rvhContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                rvhContent.requestFocus();
            }
        });

        rvhContent.setSpacingWithMargins(0, 40);
        rvhContent.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                CommonUtils.onMoveFocusBorder(getFocusBorder(), itemView, 1.2f, 0f);

                String poster = page.getAlbum().get(position).getPoster();
                // An entry with no poster keeps the previous background instead of clearing it.
                if (!TextUtils.isEmpty(poster)) {
                    imvBackground.setImageURI(poster);
                }
                // Info holds HTML markup and is rendered as styled text.
                txtInfo.setText(Html.fromHtml(page.getAlbum().get(position).getInfo()));
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                SpecialHorizontalPage.SpecialHorizontalData data = page.getAlbum().get(position);

                Intent intent = new Intent(MovieSpecialHorizontalActivity.this, VodDetailActivity.class);
                // The arguments extra carries dataFormat douban together with this entry's media
                // id and type as one JSON string.
                intent.putExtra("arguments", Kv.by("dataFormat", "douban").set("id", data.getMedia_id()).set("type", data.getMedia_type()).toJson());
                intent.putExtra("navigation", navigation);
                startActivity(intent);
            }
        });
    }

    private void loadData() {
    }

    /**
     * Reads album entries through its activity field, which must be set before the list asks for a
     * count or binds a row.
     */
    class MyBaseAdapter extends RecyclerView.Adapter {
        MovieSpecialHorizontalActivity activity;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_movie_content, parent, false);
            return new MovieSpecialHorizontalAdapter(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every item spans 13 rows by 11 columns; the cast requires the list to use
            // SpannableGridLayoutManager.
            SpannableGridLayoutManager.LayoutParams lp = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.rowSpan = 13;
            lp.colSpan = 11;
            holder.itemView.setLayoutParams(lp);

            ((MovieSpecialHorizontalAdapter) holder).bindData(activity.page.getAlbum().get(position));
        }

        @Override
        public int getItemCount() {
            // The row count equals the album size, so a row exists for each entry and no others.
            return activity.page.getAlbum().size();
        }
    }
}
