/*
 * Handles focus and click events for a TvRecyclerView whose items are Kv maps, and keeps one item
 * marked as selected. Focus changes call the VodBaseHolder pre-select and select hooks, then move
 * the shared focus border onto the focused view. A click moves the selected state from the
 * previously clicked holder and Kv to the new one. It then reads the item's "onClick" Kv and
 * routes its action string to an RxBus2 event, a toast or the update screen. Positions index
 * kvList directly.
 */
package com.garreza.peach.listener;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garreza.peach.MainApp;
import com.garreza.peach.adapter.VodBaseHolder;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.rxjava.ClickEvent;
import com.garreza.peach.rxjava.KvActionEvent;
import com.garreza.peach.rxjava.OpenDetailEvent;
import com.garreza.peach.rxjava.OpenPlayEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.rxjava.SwitchContentEvent;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ToastUtil;
import com.garreza.peach.view.UpdateActivity;
import com.blankj.utilcode.util.ObjectUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

public class KvRecyclerViewItemListener implements TvRecyclerView.OnItemListener {

    private List<Kv> kvList;
    private FocusBorder focusBorder;
    /**
     * Weak references let a recycled holder or a removed Kv be collected. A cleared reference
     * makes the deselect step skip that item.
     */
    private WeakReference<Kv> selectedKv;
    private WeakReference<VodBaseHolder> selectedHolder;
    /**
     * Corner radius passed to the focus border. It is 2 unless the three-argument constructor sets
     * it.
     */
    private int borderRadius = 2;

    public KvRecyclerViewItemListener(List<Kv> kvList, FocusBorder focusBorder) {
        this.kvList = kvList;
        this.focusBorder = focusBorder;
    }


    public KvRecyclerViewItemListener(List<Kv> kvList, FocusBorder focusBorder,int borderRadius) {
        this.kvList = kvList;
        this.focusBorder = focusBorder;
        this.borderRadius = borderRadius;
    }

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
        RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(itemView);
        if(childViewHolder instanceof VodBaseHolder){
            ((VodBaseHolder) childViewHolder).preSelect();
        }

    }

    /**
     * After the holder's select hook runs, the border is moved onto itemView at scale 1.0,
     * matching the view's unscaled size.
     */
    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(itemView);
        if(childViewHolder instanceof VodBaseHolder){
            ((VodBaseHolder) childViewHolder).select();
        }
        CommonUtils.onMoveFocusBorder(focusBorder,itemView,1.0f,borderRadius);
    }

    /**
     * The view side and the data side are updated separately. A row without a VodBaseHolder still
     * gets its Kv marked and its action run.
     */
    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        //holder
        RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(itemView);
        if (childViewHolder instanceof VodBaseHolder) {
            // Both checks are needed: the reference is null before the first click, and get()
            // returns null once the old holder is collected.
            if (ObjectUtils.isNotEmpty(selectedHolder) && ObjectUtils.isNotEmpty(selectedHolder.get()))
                selectedHolder.get().onDeselected();
            VodBaseHolder holder = (VodBaseHolder) childViewHolder;
            holder.onSelected();
            selectedHolder = new WeakReference<>(holder);
        }

        //data
        if (ObjectUtils.isNotEmpty(selectedKv) && ObjectUtils.isNotEmpty(selectedKv.get()))
            selectedKv.get().set("selected", 0);
        // Example: if position 1 was clicked before and position 3 is clicked now, item 1's
        // "selected" becomes 0 and item 3's becomes 1.
        Kv kv = kvList.get(position);

        selectedKv = new WeakReference<>(kv);
        selectedKv.get().set("selected", 1);
        //event action
        if (kv.containsKey("onClick")) {
            Kv actionKv = kv.getAs("onClick");
            // A missing "status" counts as 0, so the action runs. Any other value, such as 1,
            // blocks every action, although the selection change above still happens.
            if (kv.getToInt("status", 0) == 0 && actionKv.getString("action") != null) {
                // The condition above ensures getString is not null before the string switch.
                switch (actionKv.getString("action")) {
                    case "detail":
                        RxBus2.getInstance().post(new OpenDetailEvent(actionKv));
                        break;
                    case "play":
                        RxBus2.getInstance().post(new OpenPlayEvent(position, kv));
                        break;
                    case "toast":
                        ToastUtil.showToast(actionKv.getString("data"));
                        break;
                    case "switchContent":
                        // The clicked position is written into the action Kv itself before
                        // posting, so the SwitchContentEvent receiver can read it.
                        actionKv.set("position", position);
                        RxBus2.getInstance().post(new SwitchContentEvent(actionKv));
                        break;
                    case "kvAction":
                        RxBus2.getInstance().post(
                                new KvActionEvent(
                                        actionKv.getString("event"),
                                        actionKv.getAsKv("data")
                                )
                        );
                        break;
                    case "view://update":
                        {
                            // With no application context, the update screen is silently not
                            // opened.
                            if (ObjectUtils.isNotEmpty(MainApp.getContext())) {
                                Intent i = new Intent(MainApp.getContext(), UpdateActivity.class);
                                // The application context is not an Activity, so starting an
                                // activity from it needs FLAG_ACTIVITY_NEW_TASK.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MainApp.getContext()
                                        .startActivity(i);
                            }
                            break;
                        }
                    // Any unrecognised action string is posted as a generic ClickEvent carrying
                    // the whole item Kv, not just the action Kv.
                    default:
                        RxBus2.getInstance().post(new ClickEvent(actionKv.getString("action"), kv));
                        break;
                }
            }
        }
    }
}
