/*
 * Builds a page from the layout model stored under the page_name intent extra plus "Page". Its
 * children become the items of a spannable grid whose orientation, cell count and spacing come
 * from the page model. The activity, the item listener and the adapter all share layoutItems by
 * reference. eventProcess must exist before the listener and adapter are made, because both
 * receive it.
 */
package com.garreza.peach.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garreza.peach.presenter.MainDataPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.owen.tvrecyclerview.TwoWayLayoutManager;
import com.owen.tvrecyclerview.widget.SpannableGridLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideoListCommonActivity extends BaseActivity {
    @Bind(R.id.imvBackground)
    SimpleDraweeView imvBackground;
    @Bind(R.id.imvTitle1)
    SimpleDraweeView imvTitle1;
    @Bind(R.id.txtTitle1)
    TextView txtTitle1;
    @Bind(R.id.imvTitle2)
    SimpleDraweeView imvTitle2;
    @Bind(R.id.txtTitle2)
    TextView txtTitle2;
    @Bind(R.id.imvTitle3)
    SimpleDraweeView imvTitle3;
    @Bind(R.id.txtTitle3)
    TextView txtTitle3;
    @Bind(R.id.trvContentView)
    TvRecyclerView trvContentView;
    @Bind(R.id.rloTitle)
    RelativeLayout rloTitle;

    /**
     * Filled in title order, so index 0 holds title 1 and index 2 holds title 3.
     */
    private List<SimpleDraweeView> titleImages = new ArrayList<>();
    private List<TextView> titleTexts = new ArrayList<>();

    /**
     * The page's children. The same list object is handed to the item listener and the adapter.
     */
    private List<CommonLayoutModel> layoutItems = new ArrayList<>();
    private CommonLayoutModel pageModel;
    private EventProcess eventProcess;
    private String pageName;
    private MyBaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_video_list_common);
        ButterKnife.bind(this);
        initFocusBorder(2, 18);
        pageName = getIntent().getStringExtra("page_name");
        bindTitles();
        loadLayout();
    }

    private void bindTitles() {
        titleImages.add(imvTitle1);
        titleImages.add(imvTitle2);
        titleImages.add(imvTitle3);
        titleTexts.add(txtTitle1);
        titleTexts.add(txtTitle2);
        titleTexts.add(txtTitle3);

        trvContentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Every layout change of the grid moves the selection back to the first item.
                trvContentView.setSelection(0);
            }
        });
    }

    private void loadLayout() {
        // Example: page_name "movie" reads the entry "moviePage". If no entry comes back, the next
        // line throws.
        pageModel = MainDataPresenter.getInstance().getServiceData().getAs(pageName+"Page");
        layoutItems.addAll(pageModel.getChild());
        // Runs after addAll, so it gets the full child list.
        CommonLayoutBlock.initHashMap(layoutItems);
        setupRecycler();
    }

    private void setupRecycler() {
        eventProcess = new EventProcess(trvContentView);
        // Set once eventProcess exists. It receives layoutItems by reference, so it sees the items
        // added in loadLayout.
        trvContentView.setOnItemListener(new CommonRecyclerViewItemListener(layoutItems, MainApp.getFocusBorder(), eventProcess));

        trvContentView.setSpacingWithMargins(pageModel.getVerticalSpacing(), pageModel.getHorizontalSpacing());
        // Orientation 0 gives a vertical grid and any other value a horizontal one. getSize is
        // passed for both count arguments.
        SpannableGridLayoutManager gridLayoutManager = new SpannableGridLayoutManager(
                pageModel.getOrientation()==0? TwoWayLayoutManager.Orientation.VERTICAL: TwoWayLayoutManager.Orientation.HORIZONTAL,
                pageModel.getSize(),
                pageModel.getSize());
        trvContentView.setLayoutManager(gridLayoutManager);

        // Made after eventProcess, because the constructor passes both it and layoutItems on.
        adapter = new MyBaseAdapter();
        trvContentView.setAdapter(adapter);
    }

    class MyBaseAdapter extends CommonBaseAdapter {

        public MyBaseAdapter() {
            super(layoutItems, getFocusBorder(), eventProcess);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Reads from pageModel's children, which were copied into layoutItems in the same
            // order, so positions match.
            final CommonLayoutModel model = pageModel.getChild().get(position);
            SpannableGridLayoutManager.LayoutParams lp = (SpannableGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.rowSpan = model.getRow();
            lp.colSpan = model.getCol();
            holder.itemView.setLayoutParams(lp);
            // Holders of other types get their span set but no model bound.
            if (holder instanceof CommonBaseHolder)
                ((CommonBaseHolder) holder).bind(model);
        }
    }
}
