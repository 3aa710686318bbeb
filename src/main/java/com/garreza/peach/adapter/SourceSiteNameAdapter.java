/*
 * Shows one source site in a RecyclerView row as a title and an icon. After the constructor binds
 * both views, bindData fills them from the "title" and "icon" entries of a Kv.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.view.HotVodActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ruffian.library.widget.RTextView;

public class SourceSiteNameAdapter extends RecyclerView.ViewHolder {

    @Bind(R.id.txtTitle)
    RTextView txtTitle;
    @Bind(R.id.imgIcon)
    SimpleDraweeView imgIcon;

    private FocusBorder focusBorder;

    public SourceSiteNameAdapter(View view, HotVodActivity activity, FocusBorder focusBorder) {
        super(view);
        DisplayManager.scaleViewGroup((ViewGroup) view);
        ButterKnife.bind(this, view);
        // Keeps a reference to the FocusBorder passed in for as long as the holder lives.
        this.focusBorder = focusBorder;
    }

    /**
     * This bindData is the holder's own method, not an override, because the class extends
     * RecyclerView.ViewHolder directly. Callers must call it themselves after creating or reusing
     * the holder.
     */
    public void bindData(Kv keyValue) {
        txtTitle.setText(keyValue.getStr("title"));
        imgIcon.setImageURI(keyValue.getStr("icon"));
    }
}
