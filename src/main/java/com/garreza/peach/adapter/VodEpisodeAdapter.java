/*
 * Holds one episode cell: it shows the episode's label and picks a bordered background from a flag
 * passed in by the caller.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;

public class VodEpisodeAdapter extends RecyclerView.ViewHolder {
  @Bind(R.id.txtEpisode) TextView txtEpisode;
  @Bind(R.id.txtVip) TextView txtVip;

  public VodEpisodeAdapter(View itemView) {
    super(itemView);
    DisplayManager.scaleViewGroup((ViewGroup) itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bindEpisode(boolean flag, Kv item) {
    // A non-empty title is shown. When the title is null or empty, the value under "episode" is
    // shown instead.
    if (item.getStr("title") != null && !item.getStr("title").isEmpty()) {
      txtEpisode.setText(item.getStr("title"));
    } else {
      txtEpisode.setText(item.getStr("episode"));
    }
    // True selects the first border drawable and false the second.
    txtEpisode.setBackgroundResource(
        flag ? R.drawable.border_backgrounda99221_radiu5 : R.drawable.border_background80000000_radiu5);
    // The VIP label is hidden on every bind, whatever the item holds.
    txtVip.setVisibility(View.GONE);
  }
}
