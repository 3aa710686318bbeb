/*
 * Serves as the base RecyclerView adapter for VOD grids built from a list of Kv records. Each
 * record's gridType chooses its view type, and onCreateViewHolder maps that type to a layout and a
 * holder class. onBindViewHolder stores the record as the item view's tag so other code can read
 * it back. setItems swaps the list without telling RecyclerView, so callers must post a change
 * notification themselves.
 */
package com.garreza.peach.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreza.peach.Constants;
import com.garreza.peach.Process.EventProcess;
import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

public abstract class VodBaseAdapter extends RecyclerView.Adapter {
    /**
     * The list may be null or empty, and getItemCount reports 0 in either case. getItemViewType
     * and getItem index into it directly.
     */
    private List<Kv> items;
    /**
     * The focus border is passed only to the holder for the trailers-ext type.
     */
    private FocusBorder focusBorder;
    private EventProcess eventProcess;

    public VodBaseAdapter(List<Kv> items, FocusBorder focusBorder, EventProcess eventProcess) {
        this.items = items;
        this.focusBorder = focusBorder;
        this.eventProcess = eventProcess;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the record's gridType read as an int, or VOD_GRID_TYPE_UNKNOWN when the
        // key is absent. RecyclerView passes this value back as the i argument of
        // onCreateViewHolder and reuses holders only within the same type.
        return items.get(position).getToInt("gridType",Constants.VOD_GRID_TYPE_UNKNOWN);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every layout is inflated with attachToRoot false so that RecyclerView can attach it
        // itself. Any type value without its own case gets the placeholder layout.
        switch (i) {
            case Constants.VOD_GRID_TYPE_CELEBRITY:
                View brief = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_celebrity, viewGroup, false);
                return new CelebrityAdapter(brief);
            case Constants.VOD_GRID_TYPE_TRAILERS:
                View trailers = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_trailers, viewGroup, false);
                return new TrailersAdapter(trailers);
            case Constants.VOD_GRID_TYPE_PHOTOS:
                View photos = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_photos, viewGroup, false);
                return new PhotosAdapter(photos);
            case Constants.VOD_GRID_TYPE_RECOMMENDATIONS:
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_recommendations, viewGroup, false);
                return new RecommendationsAdapter(v);
            case Constants.VOD_GRID_TYPE_SOURCE_SITE:
                View l = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_source_site, viewGroup, false);
                return new VodSourceSiteHolder(l);
            case Constants.VOD_GRID_TYPE_EPISODE:
                // Episodes reuse the recommendations layout and holder, so an episode row is built
                // the same way as a recommendation row.
                View vod = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_recommendations, viewGroup, false);
                return new RecommendationsAdapter(vod);
            case Constants.VOD_GRID_TYPE_VOD_ITEM:
                View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_item, viewGroup, false);
                return new VodItemHolder(item);
            case Constants.VOD_GRID_TYPE_BUTTON:
                View title = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_button, viewGroup, false);
                return new VodButtonHolder(title);
            case Constants.VOD_GRID_TYPE_GRADIENT_BUTTON:
                View source = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_text, viewGroup, false);
                return new VodIconGradientHolder(source);
            case Constants.VOD_GRID_TYPE_SWITCH:
                View textSwitch = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_text_switch, viewGroup, false);
                return new VodTextSwitchHolder(textSwitch);
            case Constants.VOD_GRID_TYPE_VOD_HISTORY_ITEM:
                View history = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_history_item, viewGroup, false);
                return new VodHistoryItemHolder(history);
            case Constants.VOD_GRID_TYPE_SEARCH_RESULT:
                View detailSimple = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_detail_simple, viewGroup, false);
                return new VodDetailSimpleHolder(detailSimple);
            case Constants.VOD_GRID_TYPE_SEARCH_QRCODE:
                View vodSearchResultQrcode = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_search_qrcode, viewGroup, false);
                return new VodSearchResultQrcodeHolder(vodSearchResultQrcode);
            case Constants.VOD_GRID_TYPE_HOT_WORDS:
                View hotWords = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_hot_words, viewGroup, false);
                return new VodHotWordsHolder(hotWords);
            case Constants.VOD_GRID_TYPE_HOT_MOVIE:
                View hotRecommendations = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_hot_recommendations, viewGroup, false);
                return new VodHotRecommendationsHolder(hotRecommendations);
            case Constants.VOD_GRID_TYPE_AD_IMAGE_LANDSCAPE:
                View adImageLandscape = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_ad_image_landscape, viewGroup, false);
                return new VodAdLandscapeHolder(adImageLandscape);
            case Constants.VOD_GRID_TYPE_EXT_SEARCH:
                View updateSource = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_update_source, viewGroup, false);
                return new VodUpdateSourceHolder(updateSource);
            case Constants.VOD_GRID_TYPE_TRAILERS_EXT:
                View videoPlay = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_video_play, viewGroup, false);
                // This is the only holder built with the focus border.
                return new VodVideoAdapter(focusBorder,videoPlay);
            case Constants.VOD_GRID_TYPE_DOUBLE_TEXT:
                View doubleText = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_double_text, viewGroup, false);
                return new VodDoubleTextHolder(doubleText);
            case Constants.VOD_GRID_TYPE_CROSS_SEARCH_RESULT:
                View simpleButton = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vod_detail_simple_button, viewGroup, false);
                return new VodDetailSimpleButtonHolder(simpleButton);
            default:
                View placeholder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_placeholder, viewGroup, false);
                return new PlaceholderAdapter(placeholder);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Kv item = items.get(position);
        // Only the record is stored as the tag here. This method touches no child views, so
        // filling in content has to happen in an override or in code that reads the tag.
        viewHolder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        // The null check keeps a missing list from throwing here, and an empty list also yields 0.
        return  ObjectUtils.isNotEmpty(items) ? items.size() : 0;
    }

    /**
     * The list to show from now on, for a holder that rebinds its adapter with new data.
     */
    public void setItems(List<Kv> items) {
        this.items = items;
    }

    public Kv getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(i);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Logs the recycled holder's view type under the VodDetailActivity tag, then continues
        // with normal recycling.
        Log.d("VodDetailActivity","onViewRecycled:"+holder.getItemViewType());
        super.onViewRecycled(holder);
    }
}
