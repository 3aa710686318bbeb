/*
 * Holder for a two-line text row: title and content are each parsed as HTML into their own text
 * view. The border flag decides whether the border view takes part in layout. Construction scales
 * and binds once, and bind applies one item.
 */
package com.garreza.peach.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.manager.DisplayManager;

public class CommonTextDoubleAdapter extends CommonBaseHolder {
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.txtContent)
    TextView txtContent;
    @Bind(R.id.vBorder)
    View vBorder;

    public CommonTextDoubleAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CommonLayoutModel layoutModel) {
        txtTitle.setText(Html.fromHtml(layoutModel.getLayoutData().getString("title")));
        txtContent.setText(Html.fromHtml(layoutModel.getLayoutData().getString("content")));
        // Each bind sets visibility in both directions, so a border hidden for one item does not
        // stay hidden for the next.
        vBorder.setVisibility(layoutModel.getLayoutData().getInteger("border") == 0 ? View.GONE : View.VISIBLE);
    }
}
