/*
 * Presents a home-screen tile that shows a carousel of images and acts as one focusable unit. The
 * constructor scales and binds the item view and wires lloFocusView: gaining focus moves the
 * shared focus border onto the whole tile, losing it hides the border, and a click opens
 * BannerActivity with the current grid. bindData splits the grid's data string into image URLs and
 * hands them to the banner, whose pages come from ImageHolderCreator. The click handler and the
 * creator both read the state bindData stores, so bindData must run first.
 */
package com.garreza.peach.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.entity.StandGrid;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.view.BannerActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.HolderCreator;
import com.to.aboomy.banner.IndicatorView;

import java.util.Arrays;
import java.util.List;

/**
 * 首页 定制做的banner
 * 里面有一个焦点
 */

public class HomeBannerAdapter extends BaseHolder<StandGrid> {

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.lloFocusView)
    LinearLayout lloFocusView;
    private StandGrid grid;
    private List<String> imageUrls;
    private IndicatorView indicatorView;

    public HomeBannerAdapter(final View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
        lloFocusView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // The border is fitted to itemView rather than lloFocusView, at scale 1 and
                    // with a 10 dp margin converted to pixels.
                    CommonUtils.onMoveFocusBorder(MainApp.getFocusBorder(), itemView, 1f, CommonUtils.dip2px(MainApp.getContext(), 10));
                } else {
                    MainApp.setFocusBorderVisible(false);
                }
            }
        });
        lloFocusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainApp.getCurrentActivity(), BannerActivity.class);
                // The whole StandGrid travels as the "data" extra, and the activity is only
                // started when one is current.
                intent.putExtra("data", grid);
                if (MainApp.getCurrentActivity() != null) {
                    MainApp.getCurrentActivity().startActivity(intent);
                }

            }
        });
        initIndicator();
    }

    private void initIndicator() {
        indicatorView = new IndicatorView(itemView.getContext())
                .setIndicatorColor(Color.DKGRAY)
                .setIndicatorSelectorColor(Color.WHITE);
    }

    @Override
    public void bindData(StandGrid grid) {
        this.grid = grid;
        // The data string is comma-separated, e.g. "a.jpg,b.jpg" gives two pages, and an empty
        // string gives one empty URL; Arrays.asList returns a fixed-size list backed by the split
        // array.
        imageUrls = Arrays.asList(grid.getData().split(","));
        banner.setIndicator(indicatorView)
                .setHolderCreator(new ImageHolderCreator())
                .setPages(imageUrls);
    }


    public class ImageHolderCreator implements HolderCreator {
        @Override
        public View createView(Context context, final int position, Object data) {
            SimpleDraweeView imageView = new SimpleDraweeView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setFocusable(true);
            // A position past the end of the URL list falls back to a placeholder drawable, so a
            // banner asking for more pages than there are URLs still gets a view.
            if (position < imageUrls.size()) {
                imageView.setImageURI(imageUrls.get(position));
            } else {
                imageView.setImageResource(R.drawable.icon_place_landscape);
            }
            return imageView;
        }
    }
}
