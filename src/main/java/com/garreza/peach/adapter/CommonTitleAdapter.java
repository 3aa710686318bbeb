/*
 * Holder for a title-only row. The constructor scales and binds the item view, and each bind shows
 * the title key parsed from HTML, so tags in the data appear as styling.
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

public class CommonTitleAdapter extends CommonBaseHolder {
    @Bind(R.id.txtTitle)
    TextView txtTitle;

    public CommonTitleAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CommonLayoutModel layoutModel) {
        txtTitle.setText(Html.fromHtml(layoutModel.getLayoutData().getString("title")));
    }

}
