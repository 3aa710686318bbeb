/*
 * Shows a single hot search word from a Kv map. Only txtWord is filled; lloMain is bound but not
 * touched here.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;

public class VodHotWordsHolder extends VodBaseHolder {
    @Bind(R.id.txtWord)
    TextView txtWord;

    @Bind(R.id.lloMain)
    LinearLayout lloMain;

    public VodHotWordsHolder(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Kv data) {
        // Reads the word key on each bind, replacing any text the holder showed before.
        txtWord.setText(data.getStr("word"));
    }
}
