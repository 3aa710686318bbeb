/*
 * Holder for a plain text row: the title is rendered from HTML, and a border view is shown or
 * removed according to the data's border flag.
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

public class CommonTextAdapter extends CommonBaseHolder {
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.vBorder)
    View vBorder;

    public CommonTextAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CommonLayoutModel layoutModel) {
        txtTitle.setText(Html.fromHtml(layoutModel.getLayoutData().getString("title")));
        // A border value of 0 removes the border with GONE, so it takes no space. Any other
        // number, such as 1 or 2, shows it.
        vBorder.setVisibility(layoutModel.getLayoutData().getInteger("border") == 0 ? View.GONE : View.VISIBLE);
    }
}
