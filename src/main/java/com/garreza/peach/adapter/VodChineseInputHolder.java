/*
 * Shows a single word in a grid cell: bindData writes the record's "word" string into txtWord. Its
 * only constructor is protected and passes null to VodBaseHolder as the item view.
 */
package com.garreza.peach.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;

public class VodChineseInputHolder extends VodBaseHolder{
    @Bind(R.id.txtWord)
    TextView txtWord;
    @Bind(R.id.lloMain)
    LinearLayout lloMain;

    @Override
    public void bindData(Kv item) {
        txtWord.setText(item.getString("word"));
    }

    protected VodChineseInputHolder() {
        super(null);
    }
}
