/*
 * Presents a paged, filterable content list that starts from an initial result and loads further
 * pages through the site scripts of the hot-sites presenter. The constructor copies "content",
 * reads the page total and sets every filter to its first option. loadPage first asks the site's
 * "dofilter" script function for a page address, built from the selected options and the current
 * page. It then has the site parse that address and appends the parsed records to the list.
 * selectFilter and resetContent set the page back to 1 and advancePage moves it forward. Loads are
 * asynchronous and report only through the callback.
 */
package com.garreza.peach.presenter;

import android.util.Log;

import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.callback.IAppCallback;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可分页数据加载器
 */
public class FilterPageDataPresenter implements IDataPresenter {
    /**
     * A 1-based page number, sent as "page" in each filter request.
     */
    private int currentPage;
    /**
     * Stays 0 when the result has no "pages". A value of 0 makes hasContent false, so the list
     * then reads as empty.
     */
    private int totalPages = 0;
    private List<Kv> filters;
    /**
     * Holds one chosen option index per filter, in the same order as filters.
     */
    private List<Integer> selectedIndexes;
    private Kv baseKv;
    private Kv contentKv;
    private String pageUrl;

    public FilterPageDataPresenter(Kv kv, Kv initialResult) {
        baseKv = kv;
        if (initialResult.containsKey("content")) {
            // The content is copied through JSON text, so appending pages leaves the content
            // inside initialResult unchanged.
            this.contentKv = Kv.fromJson(initialResult.getAsKv("content").toJson());
        }
        currentPage = 1;
        if(initialResult.containsKey("pages")) {
            totalPages = initialResult.getAsKv("pages").getToInt("total", 0);
        }
        selectedIndexes = new ArrayList<>();
        if (initialResult.containsKey("filter")) {
            // Each filter Kv holds its options under "list"; buildRequestKv picks from that list
            // by the stored index.
            filters = initialResult.getAsKv("filter").getAsKvList("data");
            for (int i=0; i<filters.size(); i++) {
                selectedIndexes.add(0);
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return getContentItem(position);
    }

    private boolean hasContent() {
        return ObjectUtils.isNotEmpty(contentKv) && totalPages>0;
    }

    public Kv getContentItem(int pos){
        // A position at or beyond the count returns null instead of throwing.
        return pos<getCount() ? contentKv.getAsKvList("data").get(pos) : null;
    }

    public List<Kv> getContentList() {
        if (hasContent()) {
            return contentKv.getAsKvList("data");
        }
        return new ArrayList<>();
    }

    @Override
    public int getCount() {
        return getContentList().size();
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean hasNextPage() {
        // With totalPages 3, page 2 gives true and page 3 gives false.
        return hasContent() && currentPage<totalPages;
    }

    /**
     * Example with totalPages 3: from page 1 the call moves to 2 and returns true, the next call
     * moves to 3 and returns true; a call past 3 stays on 3 and returns false.
     */
    public boolean advancePage() {
        boolean hasNextPage = false;
        if (hasContent()) {
            currentPage++;
            if (currentPage<=totalPages) {
                hasNextPage = true;
            } else {
                currentPage=totalPages;
            }
        }
        return hasNextPage;
    }

    public void loadPage(boolean isReset, IAppCallback<Kv> callback) {
        // 1. 通过脚本的 dofilter 函数获取页面地址
        // 构建筛选请求参数
        Kv req = buildRequestKv();
        // Both steps of the load go through the same hot-sites presenter, taken from the main
        // presenter singleton.
        final HotSitesDataPresenter hotSites = MainDataPresenter.getInstance().getHotSites();
        hotSites.callFunction(baseKv.getStr("dataFormat"), "dofilter", req, new IAppCallback<Kv>() {
            @Override
            public void onSuccess(Kv kv) {
                Log.d("VIDEO_APP", "获取页面地址成功" + kv.getStr("url"));
                // The base Kv is copied through JSON so that setting "data" leaves baseKv clean
                // for later loads.
                Kv param = Kv.fromJson(baseKv.toJson()).set("data", kv.getStr("url"));
                if (getFilterCount()>0) {
                    // When any filter exists, the page request carries skipHeader in its
                    // parameter.
                    param.set("parameter", Kv.by("skipHeader", true));
                }
                pageUrl = kv.getStr("url");
                // 2. 终端在页面内分析出当前的内容列表
                hotSites.requestData(param, "", new IAppCallback<Kv>() {
                    @Override
                    public void onSuccess(Kv kv) {
                        Log.d("VIDEO_APP", "分析页面完成");
                        if (kv.containsKey("content")) {
                            List<Kv> records = kv.getAsKv("content").getAsKvList("data");
                            if (records.size()>0) {
                                // The list is reset only after records have arrived, so an empty
                                // result or an error keeps the previous list.
                                if (isReset) {
                                    resetContent();
                                }
                                //当前页加入到记录里
                                getContentList().addAll(records);
                                if (kv.containsKey("pages")) {
                                    Kv pages = kv.getAsKv("pages");
                                    // The total is read again from each page result, so it follows
                                    // the latest filter selection.
                                    totalPages = pages.getToInt("total", 0);
                                }
                            } else {
                                // An empty page loses its "content" key, so the callback sees a
                                // result with no content.
                                kv.remove("content");
                            }
                        }
                        callback.onSuccess(kv);
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }
                });
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public int getFilterCount() {
        return filters!=null ? filters.size() : 0;
    }

    public Kv getFilter(int pos) {
        return filters.get(pos);
    }

    public int getSelectedIndex(int position) {
        // An out-of-range position reads as 0, the same as a filter's default option.
        return position<selectedIndexes.size() ? selectedIndexes.get(position) : 0;
    }

    private Kv buildRequestKv() {
        List<Kv> filterList = new ArrayList<>();
        // The loop runs over selectedIndexes, whose size equals the filter count. With no filters,
        // the request sends an empty filterList.
        for (int i=0; i<selectedIndexes.size(); i++) {
            Kv filter = getFilter(i);
            int selectedIndex = selectedIndexes.get(i);
            // This sends the chosen option itself, e.g. a stored index of 2 sends the third entry
            // of that filter's "list".
            filterList.add(filter.getAsKvList("list").get(selectedIndex));
        }
        // The request carries currentPage, so advancePage must run before loadPage to fetch the
        // next page.
        return Kv.by("page", currentPage)
                .set("filterList", filterList)
                .set("dataFormat", baseKv.getStr("dataFormat"))
                .set("dataUrl", baseKv.getStr("dataUrl"));
    }

    public void resetContent() {
        currentPage = 1;
        getContentList().clear();
    }

    public void selectFilter(int position, int itemPos) {
        // Positions out of range are ignored. Any in-range selection returns to page 1, even if it
        // picks the option already chosen.
        if (position<selectedIndexes.size()) {
            if (itemPos != selectedIndexes.get(position)) {
                selectedIndexes.set(position, itemPos);
            }
            currentPage = 1;
        }
    }
}
