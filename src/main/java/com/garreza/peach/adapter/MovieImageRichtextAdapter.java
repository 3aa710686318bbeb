/*
 * A MovieGroupBaseHolder for CommonLayoutModel rows holding a title text, an image view and the
 * enclosing layout; its constructor calls no ButterKnife.bind itself and only hands the item view
 * to the superclass.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garreza.peach.R;
import com.garreza.peach.entity.CommonLayoutModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class MovieImageRichtextAdapter extends MovieGroupBaseHolder<CommonLayoutModel> {
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.imvTitle)
    SimpleDraweeView imvTitle;
    @Bind(R.id.lloMain)
    LinearLayout lloMain;

    public MovieImageRichtextAdapter(View itemView) {
        super(itemView);
    }
}
