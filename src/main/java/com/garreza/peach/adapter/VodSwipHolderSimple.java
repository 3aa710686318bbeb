/*
 * Holds a banner bound from a given view, along with an image URL list and a focus border supplied
 * by the caller, plus a page creator for that banner. It is not a list holder, and it neither
 * scales the view nor configures the banner. Its inner creator reaches imageUrls, focusBorder and
 * banner through its own holder field rather than through the enclosing instance.
 */
package com.garreza.peach.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.HolderCreator;

import java.util.List;

/**
 * 轮播图Holder（简单版）
 */
public class VodSwipHolderSimple {
    /**
     * Set by its ViewBinder, which the constructor runs.
     */
    @Bind(R.id.banner)
    Banner banner;
    /**
     * The caller's list is kept by reference, so pages built later see any changes the caller
     * makes to it.
     */
    private List<String> imageUrls;
    private FocusBorder focusBorder;

    public VodSwipHolderSimple(View view, List<String> imageUrls, FocusBorder focusBorder) {
        ButterKnife.bind(this, view);
        this.imageUrls = imageUrls;
        this.focusBorder = focusBorder;
    }

    public class ImageHolderCreator implements HolderCreator {

        /**
         * Every lookup in createView goes through this field, so it must refer to a holder before
         * the banner creates pages.
         */
        VodSwipHolderSimple holder;

        @Override
        public View createView(Context context, int pos, Object data) {
            SimpleDraweeView sdv = new SimpleDraweeView(context);
            sdv.setScaleType(ImageView.ScaleType.FIT_XY);
            sdv.setFocusable(true);
            sdv.setImageURI(holder.imageUrls.get(pos));

            sdv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        // The border frames the whole banner, not the focused page.
                        CommonUtils.onMoveFocusBorder(holder.focusBorder, holder.banner, 1f, 2f);
                    }
                }
            });
            sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toast shows the page index, for example "2" for the third page.
                    ToastUtil.showToast(pos + "");
                }
            });
            return sdv;
        }
    }
}
