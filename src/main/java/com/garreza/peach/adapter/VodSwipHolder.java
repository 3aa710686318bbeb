/*
 * Shows a carousel of images from a Kv inside a list item, framed by a shared focus border.
 * bindData copies the "image" value of each entry under "data" into imageUrls. It then hands that
 * list to the banner, together with the one indicator built in the constructor and a new
 * ImageHolderCreator. The inner creator reads the holder's imageUrls, focusBorder and banner, so
 * its pages follow the list the latest bindData filled. Focus on the banner or on any page moves
 * the border around the whole banner. Losing banner focus hides the border.
 */
package com.garreza.peach.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.HolderCreator;
import com.to.aboomy.banner.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图Holder
 */
public class VodSwipHolder extends VodBaseHolder {
    @Bind(R.id.banner)
    Banner banner;
    /**
     * This list is reused across binds. It is cleared only when the new Kv has a "data" key, so a
     * Kv without that key keeps the previous item's URLs.
     */
    private List<String> imageUrls;
    private FocusBorder focusBorder;
    /**
     * Built once, so every bind passes the same indicator instance to the banner.
     */
    private IndicatorView indicator;

    //数据
    private Kv data;

    public VodSwipHolder(View itemView, FocusBorder focusBorder) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
        imageUrls = new ArrayList<>();
        this.focusBorder = focusBorder;

        indicator = new IndicatorView(itemView.getContext())
                .setIndicatorColor(Color.DKGRAY).setIndicatorSelectorColor(Color.WHITE);

        banner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The border frames the banner itself, not the page view that holds focus.
                    CommonUtils.onMoveFocusBorder(VodSwipHolder.this.focusBorder, banner, 1f, 2f);
                } else {
                    VodSwipHolder.this.focusBorder.setVisible(false);
                }
            }
        });
    }

    @Override
    public void bindData(Kv data) {
        this.data = data;
        //data:the data to display by banner
        if (data.containsKey("data")) {
            imageUrls.clear();
            List<Kv> list = data.getAsKvList("data");
            for (Kv childKv : list) {
                String url = childKv.getString("image");
                imageUrls.add(url);
            }
        }
        //设置指示器和图片
        banner.setIndicator(indicator).setHolderCreator(new ImageHolderCreator()).setPages(imageUrls);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public class ImageHolderCreator implements HolderCreator {
        public ImageHolderCreator() {
        }


        @Override
        public View createView(Context context, int pos, Object data) {
            SimpleDraweeView sdv = new SimpleDraweeView(context);
            sdv.setScaleType(ImageView.ScaleType.FIT_XY);
            sdv.setFocusable(true);
            // pos indexes imageUrls, so it is valid only while the list still holds the entries
            // that were passed to setPages.
            sdv.setImageURI(imageUrls.get(pos));

            sdv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        CommonUtils.onMoveFocusBorder(focusBorder, banner, 1f, 2f);
                    }
                }
            });
            sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click shows the page index as a toast, for example "0" for the first page.
                    ToastUtil.showToast(pos + "");
                }
            });
            return sdv;
        }
    }
}
