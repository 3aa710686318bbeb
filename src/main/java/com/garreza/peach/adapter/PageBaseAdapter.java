/*
 * An abstract RecyclerView.Adapter that declares no members of its own.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class PageBaseAdapter extends RecyclerView.Adapter {
}
