package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.StandGrid;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.HistoryDataPresenter;
import com.garreza.peach.presenter.MainDataPresenter;

/**
 * The "last viewed" home tile: shows the newest history record (its picture, title and episode);
 * with no history it shows the tile's own picture and title.
 */
public class lastVideoAdapter extends BaseHolder<StandGrid> {
    SimpleDraweeView imvTitle;
    TextView txtTitle;
    TextView txtDescribe;

    public lastVideoAdapter(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        imvTitle = ButterKnife.findById(itemView, R.id.imvTitle);
        txtTitle = ButterKnife.findById(itemView, R.id.txtTitle);
        txtDescribe = ButterKnife.findById(itemView, R.id.txtDescribe);
    }

    @Override
    public void bindData(StandGrid grid) {
        HistoryDataPresenter history = MainDataPresenter.getInstance().getHistory();
        if (history != null && history.size() > 0) {
            Kv last = history.getItemAt(0);
            // Records saved by the player keep the video's own data under "detail".
            Kv detail = last.containsKey("detail") ? last.getAsKv("detail") : last;
            imvTitle.setImageURI(detail.getStr("image"));
            txtTitle.setText(detail.getStr("title"));
            txtDescribe.setText(last.getStr("episodeTitle"));
        } else {
            imvTitle.setImageURI(grid.getImageUrl());
            txtTitle.setText(grid.getTitle());
            txtDescribe.setText("");
        }
    }
}
