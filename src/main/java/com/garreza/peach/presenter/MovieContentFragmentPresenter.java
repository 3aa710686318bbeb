/*
 * Loads one media type's grid items page by page from the media list service into the public
 * mediaGrids list. loadFirstPage records the current classify and resets paging, and loadNextPage
 * appends the following page. Each response first checks that its classify still equals
 * currentClassify, so answers that arrive after the classify has changed are dropped. endReached
 * turns true when a page comes back empty.
 */
package com.garreza.peach.presenter;

import com.garreza.peach.MainApp;
import com.garreza.peach.ServiceList;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.MediaGrid;
import com.garreza.peach.entity.ResponseData;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieContentFragmentPresenter {
    /**
     * Shared with the view. It is cleared only by a successful first-page response, so earlier
     * items stay in place until then.
     */
    public List<MediaGrid> mediaGrids;
    public boolean endReached;
    private int page;
    private String vodType;
    private String currentClassify;

    public MovieContentFragmentPresenter(String vodType) {
        mediaGrids = new ArrayList<>();
        this.vodType = vodType;
    }

    public void loadFirstPage(final String classify, final IPresenterCallback callback) {
        currentClassify = classify;
        this.endReached = false;
        this.page = 1;
        Map params = MainApp.getCommonParams();
        // The parameters travel as one data JSON string, with page sent as text. For example, page
        // 1, vodType movie and classify drama become data holding page 1, vodType movie and
        // classify drama.
        params.put("data", Kv.by("page", String.valueOf(this.page))
            .set("vodType", this.vodType).set("classify", classify).toJson());

        MainApp.getInstance().myOkHttp.get().url(ServiceList.mediaListUrl).params(params)
            .enqueue(new GsonResponseHandler<ResponseData<List<MediaGrid>>>() {
                @Override
                public void onSuccess(int statusCode, ResponseData<List<MediaGrid>> response) {
                    onFirstPageResponse(statusCode, response);
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    // A failure for a classify that is no longer current is dropped silently.
                    if (currentClassify.equals(classify)) {
                        callback.onError(error_msg);
                    }
                }

                public void onFirstPageResponse(int statusCode, ResponseData<List<MediaGrid>> data) {
                    if (currentClassify.equals(classify)) {
                        if (data.getCode() == 0) {
                            // The list is cleared only on success, then refilled. An empty first
                            // page leaves the list empty with endReached set, and the callback
                            // still gets onSuccess with null.
                            mediaGrids.clear();
                            if (data.getData().size() == 0) {
                                endReached = true;
                            } else {
                                mediaGrids.addAll(data.getData());
                            }
                            callback.onSuccess(null);
                        } else {
                            callback.onError(data.getMessage());
                        }
                    }
                }
            });
    }

    /**
     * Must follow loadFirstPage, which sets the currentClassify these callbacks read. page is
     * advanced before sending, and this request sends separate page, mediaType and classify
     * parameters rather than a data JSON.
     */
    public void loadNextPage(final String classify, final IPresenterCallback callback) {
        this.page++;
        Map params = MainApp.getCommonParams();
        MainApp.getInstance().myOkHttp.get().url(ServiceList.mediaListUrl).params(params)
            .addParam("page", String.valueOf(this.page))
            .addParam("mediaType", this.vodType)
            .addParam("classify", classify)
            .enqueue(new GsonResponseHandler<ResponseData<List<MediaGrid>>>() {
                @Override
                public void onSuccess(int statusCode, ResponseData<List<MediaGrid>> response) {
                    onNextPageResponse(statusCode, response);
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    if (currentClassify.equals(classify)) {
                        // A failed request for the current classify steps page back, so the next
                        // call asks for the same page. The error is passed to the callback even
                        // when the classify is stale.
                        page--;
                    }
                    callback.onError(error_msg);
                }

                public void onNextPageResponse(int statusCode, ResponseData<List<MediaGrid>> data) {
                    if (currentClassify.equals(classify)) {
                        if (data.getCode() == 0) {
                            if (data.getData().size() == 0) {
                                endReached = true;
                                callback.onSuccess(null);
                            } else {
                                // start is the list size before appending, and end is the number
                                // of new items, not an end index. With 20 items held and 10
                                // arriving, start is 20, end is 10, and the list then holds 30.
                                int start = mediaGrids.size();
                                int end = data.getData().size();
                                mediaGrids.addAll(data.getData());
                                HashMap ok = new HashMap();
                                ok.put("start", start);
                                ok.put("end", end);
                                callback.onSuccess(ok);
                            }
                        } else {
                            callback.onError(data.getMessage());
                        }
                    }
                }
            });
    }
}
