/*
 * Holds label, txtMore and GridView fields plus the FocusBorder that
 * PageContentHolderSimpleFocusListener moves; no code in it binds the views itself.
 */
package com.garreza.peach.adapter;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;

public class PageContentHolderSimple {
    @Bind(R.id.txtLabel)
    TextView txtLabel;
    @Bind(R.id.txtMore)
    TextView txtMore;
    @Bind(R.id.tvSection)
    GridView tvSection;

    FocusBorder focusBorder;

    public class PlaceholderAdapter extends VodKvHolder {
        @Bind(R.id.txtTitle)
        TextView txtTitle;
    }
}
