/*
 * Executes UI commands against one page's outer TvRecyclerView, where each section view is found
 * by an integer tag. Most methods find the tagged section, then a named child inside it (an inner
 * list with id trvContentView or a Banner with id banner), and act on that child. moveFocusBorder
 * instead moves the app-wide focus border onto the tagged view. The banner holders in this
 * document pass an instance to CommonLayoutBlock.onEvent, and navigate reads a JSON command and
 * starts the matching activity from the current activity held by MainApp.
 */
package com.garreza.peach.Process;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.utils.CommonUtils;
import com.garreza.peach.utils.ViewUtils;
import com.garreza.peach.view.HistoryActivity;
import com.garreza.peach.view.SearchActivity;
import com.garreza.peach.view.SelectMediaActivity;
import com.garreza.peach.view.SettingActivity;
import com.garreza.peach.view.VodDetailActivity;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.view.VideoListCommonActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.view.BannerViewPager;

public class EventProcess {
    /**
     * Root for every tag lookup, fixed at construction.
     */
    private TvRecyclerView recyclerView;
    public EventProcess(TvRecyclerView recyclerView){
        this.recyclerView = recyclerView;
    }

    /**
     * Rebinds one item of the inner list inside the tagged section through notifyItemChanged, and
     * does nothing when that inner view is missing or is not a RecyclerView.
     */
    public void refreshItemByTag(int position, int tag){
        View recyclerViewTag = ViewUtils.findViewByTag(recyclerView, tag);
        View child = ViewUtils.findViewById(recyclerViewTag, R.id.trvContentView);
        if (child != null && child instanceof RecyclerView){
            RecyclerView.Adapter adapter = ((RecyclerView)child).getAdapter();
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Looks the tag up directly on the outer list and skips silently when no view carries it.
     */
    public void moveFocusBorder(int tag , float fScale, float durationMs){
        View view = recyclerView.findViewWithTag(tag);
        if (view != null){
            CommonUtils.onMoveFocusBorder(MainApp.getFocusBorder(), view, fScale, durationMs);
        }
    }

    /**
     * Starts auto play, then jumps the pager to position+1, so item position 2 lands on pager
     * index 3.
     */
    public void scrollBanner(int tag, int position){
        View recyclerViewTag = ViewUtils.findViewByTag(recyclerView, tag);
        Banner banner = (Banner)ViewUtils.findViewById(recyclerViewTag, R.id.banner);
            if (banner != null){
            banner.startAutoPlay();
            BannerViewPager viewPager = (BannerViewPager)banner.findViewWithTag("viewPager");
            if (viewPager != null){
                // The tag acts as a one-shot flag: the banner holders' onPageSelected sees it and
                // clears it, and for this jump they neither update their current position nor send
                // timer_op.
                banner.setTag(true);
                viewPager.setCurrentItem(position+1);
            }
        }
    }

    /**
     * Only 0 stops auto play. Any other value, negative included, starts it.
     */
    public void updateBannerAutoPlay(int tag, int isAutoPlay){
        View recyclerViewTag = ViewUtils.findViewByTag(recyclerView, tag);
        Banner banner = (Banner)ViewUtils.findViewById(recyclerViewTag, R.id.banner);
        if (banner != null){
            if (isAutoPlay == 0){
                banner.stopAutoPlay();
            }else{
                banner.startAutoPlay();
            }
        }
    }

    /**
     * Unlike refreshItemByTag, this needs the inner view to be a TvRecyclerView, because
     * setItemActivated belongs to that class.
     */
    public void setItemActivatedByTag(int tag, int position){
        View recyclerViewTag = ViewUtils.findViewByTag(recyclerView, tag);
        View child = ViewUtils.findViewById(recyclerViewTag, R.id.trvContentView);
        if (child != null && child instanceof TvRecyclerView){
            ((TvRecyclerView)child).setItemActivated(position);
        }
    }

    /**
     * view_type picks the target, and unknown values return without starting anything; for example
     * {"view_type":"history"} opens HistoryActivity with the extra menu=history.
     */
    public void navigate(String param){
        Intent intent = null;
        Activity activity = null;
        JSONObject jsonObject = JSONObject.parseObject(param);
        String view_type = jsonObject.getString("view_type");
        switch(view_type) {
            // Builds and starts its own intent, then returns, so it skips the shared startActivity
            // below; the target gets one JSON string extra, arguments, holding dataFormat douban
            // plus the given id and type.
            case "detail":
                String id = jsonObject.getString("id");
                String type = jsonObject.getString("type");
                Intent detailsIntent = new Intent(MainApp.getCurrentActivity(), VodDetailActivity.class);
                detailsIntent.putExtra("arguments", Kv.by("dataFormat", "douban").set("id", id).set("type", type).toJson());
                MainApp.getCurrentActivity().startActivity(detailsIntent);
                return;
            case "classify":
                intent = new Intent(MainApp.getCurrentActivity(), SelectMediaActivity.class);
                intent.putExtra("key", jsonObject.getString("key"));
                intent.putExtra("data", jsonObject.getString("data"));
                activity = MainApp.getCurrentActivity();
                break;
            case "history":
                activity = MainApp.getCurrentActivity();
                intent = new Intent(MainApp.getCurrentActivity(), HistoryActivity.class);
                intent.putExtra("menu", "history");
                break;
            case "search":
                activity = MainApp.getCurrentActivity();
                intent = new Intent(MainApp.getCurrentActivity(), SearchActivity.class);
                break;
            case "setting":
                activity = MainApp.getCurrentActivity();
                intent = new Intent(MainApp.getCurrentActivity(), SettingActivity.class);
                break;
            // Passes page_name on as the only extra.
            case "common":
                intent = new Intent(MainApp.getCurrentActivity(), VideoListCommonActivity.class);
                intent.putExtra("page_name", jsonObject.getString("page_name"));
                activity = MainApp.getCurrentActivity();
                break;
            default:
                return;
        }
        // Reached only by cases that set both intent and activity.
        activity.startActivity(intent);
    }
}
