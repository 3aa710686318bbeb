/*
 * Shows one storage entry in a RecyclerView row: its name, size and path, plus a mark when it is
 * the selected one. The caller decides the selection and passes it with the Storage on each
 * bindData call.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.Storage;
import com.garreza.peach.manager.DisplayManager;

public class StorageAdapter extends RecyclerView.ViewHolder {
    @Bind(R.id.imvSelected)
    ImageView imvSelected;
    @Bind(R.id.txtName)
    TextView txtName;
    @Bind(R.id.txtSize)
    TextView txtSize;
    @Bind(R.id.txtPath)
    TextView txtPath;

    public StorageAdapter(View view) {
        super(view);
        DisplayManager.scaleViewGroup((ViewGroup) view);
        ButterKnife.bind(this, view);
    }

    public void bindData(Storage storage, boolean selected) {
        // GONE removes the mark from the layout instead of leaving an empty gap. Both states are
        // set on every call, so a reused row never keeps the previous row's mark.
        imvSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
        txtName.setText(storage.getName());
        txtSize.setText(storage.getSize());
        txtPath.setText(storage.getPath());
    }
}
