/*
 * Shows a title and one image, picked by a status index from a semicolon-separated list of image
 * addresses.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;

public class VodTextSwitchHolder extends VodBaseHolder {
    @Bind(R.id.lloMain)
    RelativeLayout roundView;
    @Bind(R.id.imgSwitch)
    SimpleDraweeView imgSwitch;
    @Bind(R.id.txtTitle)
    TextView txtTitle;

    public VodTextSwitchHolder(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Kv data) {
        // "data"为按状态排列、以";"分隔的图片地址
        String[] dataArr = data.getString("data").split(";");
        // status defaults to 0, so an item without it shows the first address.
        int status = data.getToInt("status", 0);
        // For example, "a.png;b.png" with status 1 shows b.png, and status 2 hides the image.
        // String.split drops trailing empty parts, so "a.png;b.png;" also gives two entries.
        if (status < dataArr.length) {
            imgSwitch.setImageURI(dataArr[status]);
            imgSwitch.setVisibility(View.VISIBLE);
        } else {
            imgSwitch.setVisibility(View.GONE);
        }
        txtTitle.setText(data.getString("title"));
    }

}
