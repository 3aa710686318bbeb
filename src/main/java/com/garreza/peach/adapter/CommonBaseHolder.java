/*
 * Base row holder for CommonLayoutModel items: subclasses must implement bind, while onAttached
 * and onDetached are empty hooks they may override.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garreza.peach.entity.CommonLayoutModel;

public abstract class CommonBaseHolder extends RecyclerView.ViewHolder {

    public CommonBaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(CommonLayoutModel layoutModel);

    public  void  onAttached(){

    }

    public  void onDetached(){

    }
}
