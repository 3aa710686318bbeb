/*
 * Holds a grid cell whose corner label text and color come from lists in the cell's JSON data,
 * with a description line showing the installed version name. bindData loads the image and parses
 * the data into a Kv. It may ask CheckUpdatePresenter for update info, then picks the label
 * entries at index status and writes the Kv back into the grid.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.StandGrid;
import com.garreza.peach.entity.UpdateInfo;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.presenter.CheckUpdatePresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.othershe.cornerlabelview.CornerLabelView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 多功能封装
 */

public class ImageAndDynamicSuperScriptHolder extends BaseHolder<StandGrid> {

    @Bind(R.id.imgSuperscript)
    CornerLabelView cornerLabelView;
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.txtDescribe)
    TextView txtDescribe;

    public ImageAndDynamicSuperScriptHolder(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(final StandGrid grid) {
        imvTitle.setImageURI(grid.getImageUrl());
        final Kv keyValue = Kv.fromJson(grid.getData());

        // Only cells whose data has onBind equal to "checkUpdate" start an update check.
        // StringUtils.equals accepts a null value.
        if (StringUtils.equals(keyValue.getString("onBind"), "checkUpdate")) {
            CheckUpdatePresenter.getInstance().checkUpdate(new IAppCallback<UpdateInfo>() {
                @Override
                public void onSuccess(UpdateInfo updateInfo) {
                    int curVersionCode = MainApp.getInstance().getVersionCode();
                    // When the reported version code is above the installed one, status becomes 1
                    // in the same keyValue that the label code below reads.
                    if (updateInfo.getVersionCode() > curVersionCode) {
                        keyValue.set("status", 1);
                    }
                }

                @Override
                public void onError(String error) {
                }
            });
        }

        // "status" selects the label text and color shown in the corner
        int status = keyValue.getToInt("status", 0);
        // status indexes both lists, so title and color need an entry at every status in use. For
        // example, status 1 requires at least two entries in each list.
        List<String> title = keyValue.getAs("title");
        List<String> color = keyValue.getAs("color");
        // Stores the Kv, including any status written by the callback by this point, back into the
        // grid's data string.
        grid.setData(keyValue.toJson());
        cornerLabelView.setText1(title.get(status));
        cornerLabelView.setFillColor(Color.parseColor(color.get(status)));

        // The text is the fixed prefix 当前版本:v followed by the version name from MainApp.
        txtDescribe.setText("当前版本:v" + MainApp.getInstance().getVersionName());
    }


    public void setSuperScriptVisible(boolean visible) {
    }
}
