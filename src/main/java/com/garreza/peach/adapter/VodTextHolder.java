/*
 * A plain list holder for one text row. bindItem shows the item's "title" and paints the row with
 * a selection colour or a transparent drawable. The constructor scales the views before binding
 * the two fields.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;

//文字条目Holder
public class VodTextHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.txtItem)
    TextView txtItem;
    @Bind(R.id.lloMain)
    LinearLayout lloMain;

    public VodTextHolder(View view) {
        super(view);
        DisplayManager.scaleViewGroup((ViewGroup) view);
        ButterKnife.bind(this, view);
    }

    public void bindItem(Kv item, boolean selected) {
        // With a null or empty title, the text from the previous bind is cleared.
        if (item.getString("title") != null && !item.getString("title").isEmpty()) {
            txtItem.setText(item.getString("title"));
        } else {
            txtItem.setText("");
        }
        // The background is set on every call in both states, so a recycled row never keeps a
        // previous row's selection colour.
        lloMain.setBackgroundResource(selected ? R.color.selected_text_background : R.drawable.transparent);
    }
}
