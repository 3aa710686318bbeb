/*
 * Turns TvRecyclerView focus and click callbacks into named events on each item's layout block,
 * each passed the shared EventProcess. The callback's position indexes straight into layoutModels,
 * so the list must stay in step with the adapter's item order or get may throw or address the
 * wrong block. Focus changes also call hooks on CommonBaseHolder rows and animate the item's
 * scale.
 */
package com.garreza.peach.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garreza.peach.Process.EventProcess;
import com.garreza.peach.adapter.CommonBaseHolder;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.CommonLayoutModel;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class CommonRecyclerViewItemListener implements TvRecyclerView.OnItemListener {
    private List<CommonLayoutModel> layoutModels;
    private FocusBorder focusBorder;
    private EventProcess eventProcess;

    public CommonRecyclerViewItemListener(List<CommonLayoutModel> layoutModels, FocusBorder focusBorder, EventProcess eventProcess) {
        this.layoutModels = layoutModels;
        this.focusBorder = focusBorder;
        this.eventProcess = eventProcess;
    }

    /**
     * For the pre-selected item, calls the holder's onAttached hook, animates the view back to
     * normal size and sends "unfocus_op" to its block.
     */
    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
        RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(itemView);
        if(childViewHolder instanceof CommonBaseHolder){
            ((CommonBaseHolder) childViewHolder).onAttached();
        }
        itemView.animate().scaleX(1.0f).scaleY(1.0f).start();
        layoutModels.get(position).getCommonLayoutBlock().onEvent("unfocus_op",eventProcess);
    }

    /**
     * For the newly selected item, calls onDetached, grows the view by ten percent (scale 1.1) and
     * sends "focus_op" to its block.
     */
    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(itemView);
        if(childViewHolder instanceof CommonBaseHolder){
            ((CommonBaseHolder) childViewHolder).onDetached();
        }
        itemView.animate().scaleX(1.1f).scaleY(1.1f).start();
        layoutModels.get(position).getCommonLayoutBlock().onEvent("focus_op",eventProcess);
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        // A click only dispatches "click_op", with no scaling or holder hook.
        layoutModels.get(position).getCommonLayoutBlock().onEvent("click_op",eventProcess);
    }
}
