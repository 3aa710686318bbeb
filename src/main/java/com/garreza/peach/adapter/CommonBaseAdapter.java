/*
 * Turns a list of CommonLayoutModel entries into RecyclerView rows: each model's grid type string
 * picks an integer view type, that view type picks a layout to inflate and a holder class, and
 * binding tags each row view with its model id. The model list is held by reference, so the row
 * count and types follow whatever the owner puts in it. CommonGroupAlbumsAdapter,
 * CommonGroupSpannableAdapter and CommonGroupStaggeredAdapter subclass it with their own children
 * list and call notifyDataSetChanged after refilling that list. Subclasses add the real content
 * binding on top of the id tag.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreza.peach.Process.EventProcess;
import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.CommonLayoutModel;

import java.util.List;

public abstract class CommonBaseAdapter extends RecyclerView.Adapter {


    /**
     * Stored as the caller's own list object, not a copy; get(position) and size() read it live,
     * so changes show only after the owner notifies the adapter.
     */
    private List<CommonLayoutModel> models;
    /**
     * This and focusBorder are handed only to the holders of view types 0, 1, 5, 6 and 12; every
     * other holder receives just its view.
     */
    private EventProcess eventProcess;
    private FocusBorder focusBorder;

    public CommonBaseAdapter(List<CommonLayoutModel> models, FocusBorder focusBorder, EventProcess eventProcess) {
        this.models = models;
        this.focusBorder = focusBorder;
        this.eventProcess = eventProcess;
    }

    // Maps the grid type of a model to a view type; unknown types give -1.
    @Override
    public int getItemViewType(int position) {
        // getGridType() must not return null, because a switch on a null String throws
        // NullPointerException; matching is exact and case-sensitive.
        String type = models.get(position).getGridType();
        switch (type) {
            case "common_group_spannable":
                return 0;
            case "common_group_staggered":
                return 1;
            case "common_text":
                return 2;
            case "common_video_in":
                return 3;
            case "common_title":
                return 4;
            case "common_group_albums":
                return 5;
            case "common_banner":
                return 6;
            case "common_text_double":
                return 7;
            case "common_richtext":
                return 8;
            case "common_image":
                return 9;
            case "common_video_on":
                return 10;
            case "common_video_in_radius":
                return 11;
            case "common_banner_radius":
                return 12;
            case "common_text_radius":
                return 13;
            case "common_icon_text_radius":
                return 14;
            case "common_background_icon_text_radius":
                return 15;
        }
        return -1;
    }

    /**
     * Each case inflates its layout into parent without attaching it, because RecyclerView
     * attaches the row itself. Example: "common_banner" gives view type 6, which inflates
     * adapter_common_banner and returns a CommonBannerAdapter that also gets focusBorder and
     * eventProcess.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_group_spannable, parent, false);
                return new CommonGroupSpannableAdapter(view,focusBorder,eventProcess);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_group_staggered, parent, false);
                return new CommonGroupStaggeredAdapter(view,focusBorder,eventProcess);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_text, parent, false);
                return new CommonTextAdapter(view);
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_video_in, parent, false);
                return new CommonVideoInAdapter(view);
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_title, parent, false);
                return new CommonTitleAdapter(view);
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_group_albums, parent, false);
                return new CommonGroupAlbumsAdapter(view,focusBorder,eventProcess);
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_banner, parent, false);
                return new CommonBannerAdapter(view,focusBorder,eventProcess);
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_text_double, parent, false);
                return new CommonTextDoubleAdapter(view);
            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_richtext, parent, false);
                return new CommonRichtextAdapter(view);
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_image, parent, false);
                return new CommonImageAdapter(view);
            case 10:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_video_on, parent, false);
                return new CommonVideoOnAdapter(view);
            case 11:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_video_in_radius, parent, false);
                return new CommonVideoInRadiusAdapter(view);
            case 12:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_banner_radius, parent, false);
                return new CommonBannerRadiusAdapter(view,focusBorder,eventProcess);
            case 13:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_text_radius, parent, false);
                return new CommonTextRadiusAdapter(view);
            case 14:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_icon_text_radius, parent, false);
                return new CommonIconTextRadiusAdapter(view);
            case 15:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_background_icon_text_radius, parent, false);
                return new CommonBackgroundIconTextRadiusAdapter(view);
        }
        // Any view type without a case, including -1 for an unknown grid type, gets the
        // placeholder layout, so an unknown model still takes a row instead of failing.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_placeholder, parent, false);
        return new PlaceholderAdapter(view);
    }

    /**
     * Only tags the row view with the model id and does not call bind on the holder, so subclasses
     * that want content must bind it themselves after calling super.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonLayoutModel model =  models.get(position);
        holder.itemView.setTag(model.getId());
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size; an empty list yields zero rows.
        return models.size();
    }


}
