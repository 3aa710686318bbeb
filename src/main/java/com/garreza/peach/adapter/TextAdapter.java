/*
 * Shows a text option in a RecyclerView row whose look follows its selection state.
 * setSelectedState sets the container's background, the label colour and the text in a single
 * call.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.manager.DisplayManager;

public class TextAdapter extends RecyclerView.ViewHolder {
    @Bind(R.id.lloMain)
    LinearLayout lloMain;
    @Bind(R.id.txtTitle)
    TextView txtTitle;

    public TextAdapter(View view) {
        super(view);
        DisplayManager.scaleViewGroup((ViewGroup) view);
        ButterKnife.bind(this, view);
    }

    public void setSelectedState(boolean selected, String source) {
        // Both branches set the background and the text colour. A recycled row therefore always
        // matches the state passed in: a rounded background with #3A3F50 text when selected, a
        // transparent background with #787D89 text when not.
        if (selected) {
            lloMain.setBackgroundResource(R.drawable.border_backgroundf0f0f0_radiu10);
            txtTitle.setTextColor(Color.parseColor("#3A3F50"));
        } else {
            lloMain.setBackgroundResource(R.color.transparent);
            txtTitle.setTextColor(Color.parseColor("#787D89"));
        }
        // The text is set after the styling, whichever state was chosen.
        txtTitle.setText(source);
    }
}
