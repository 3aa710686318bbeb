/*
 * Searches one source and fills each hit with per-item details fetched in parallel before
 * reporting the list. parseResults requires code 200, decodes data.response_key through Pumpkin
 * into JSON with a "list" array, and builds a Kv for each entry that has a vod_id. It then starts
 * fetchDetails for every item on the CPU thread pool. One CountDownLatch is shared by those tasks:
 * it is both the wait signal and the lock that guards changes to the items. After at most 10
 * seconds the caller gets onSuccess with a Kv holding "list", or onError when nothing usable came
 * back.
 */
package com.garreza.peach.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.Pumpkin;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.utils.OkHttpRequestUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NanGuaSearchImpl implements ISearchService {
    private static final Logger logger = LoggerFactory.getLogger(NanGuaSearchImpl.class);

    /**
     * intro starts empty and the type is resolved through Pumpkin from t_id. episodes and
     * updateInfo both come from vod_continu. fetchDetails may later overwrite intro and episodes
     * and add area, updateTime and playlist.
     */
    private Kv buildVod(JSONObject jsonObject) {
        Kv vod = Kv.by("title", jsonObject.getString("vod_name"))
                .set("dataFormat", "nangua")
                .set("type", Pumpkin.getInstance().getTypeName(jsonObject.getString("t_id")))
                .set("score", jsonObject.getString("vod_scroe"))
                .set("intro", "")
                .set("image", jsonObject.getString("vod_pic"))
                .set("vodId", jsonObject.getString("vod_id"))
                .set("uuid", jsonObject.getString("vod_id"))
                .set("actor", jsonObject.getString("vod_actor"))
                .set("director", jsonObject.getString("vod_director"))
                .set("year", jsonObject.getString("vod_year"))
                .set("episodes", jsonObject.getString("vod_continu"))
                .set("updateInfo", jsonObject.getString("vod_continu"));
        return vod;
    }

    /**
     * The body is parsed directly, and a missing code fails when it is unboxed. The items sent to
     * onSuccess are the same Kv objects that the detail tasks change.
     */
    void parseResults(String jsonStr, IAppCallback<Kv> callback) {
        boolean isError = true;
        JSONObject netResult = JSON.parseObject(jsonStr);
        // Code 200 means success here; the payload is carried in data.response_key and has to be
        // decoded before the list can be read.
        if (netResult.getInteger("code") == 200) {
            JSONObject data = netResult.getJSONObject("data");
            String responseKey = data.getString("response_key");
            String jsonResponse = Pumpkin.getInstance().decodeResponse(responseKey);
            JSONObject dataResult = JSON.parseObject(jsonResponse);
            JSONArray infoList = dataResult.getJSONArray("list");
            if (infoList.size() > 0) {
                List<Kv> resultList = new ArrayList<>();
                for (int i = 0; i < infoList.size(); i++) {
                    JSONObject jsonObject = infoList.getJSONObject(i);
                    String vodId = jsonObject.getString("vod_id");
                    if (StringUtils.isNotEmpty(vodId)) {
                        resultList.add(buildVod(jsonObject));
                    }
                }
                if (resultList.size() > 0) {
                    // The latch count equals the number of items, and each detail task counts it
                    // down once when its body finishes. For example, with 3 items, if 2 fetches
                    // finish within 10 seconds the await times out with a count of 1.
                    CountDownLatch countDownLatch = new CountDownLatch(resultList.size());
                    for (Kv vod : resultList) {
                        fetchDetails(vod, countDownLatch);
                    }
                    try {
                        // Waits at most 10 seconds. Items whose details are not back by then are
                        // delivered with only the search fields, and a fetch that finishes later
                        // leaves the delivered Kv objects untouched.
                        countDownLatch.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Draining the count to zero under the latch's monitor closes the window for
                    // updates. Each task only changes its vod while holding the same monitor and
                    // seeing a count above zero. In the 3-item example, the third fetch later
                    // finds 0 and leaves its item alone, so no list already passed to onSuccess is
                    // changed.
                    synchronized (countDownLatch) {
                        while (countDownLatch.getCount() > 0) countDownLatch.countDown();
                    }
                    isError = false;
                    callback.onSuccess(Kv.by("list", resultList));
                }
            }
        }
        if (isError) callback.onError("无可用数据");
    }

    /**
     * Runs in the background and returns at once. It posts the vod_id, encoded by Pumpkin, to
     * Pumpkin's interface URL with Pumpkin's headers. Every path, whether success, bad reply,
     * exception or cancel, counts the latch down, so parseResults is never held past its timeout
     * by a lost task.
     */
    public void fetchDetails(Kv vod, CountDownLatch countDownLatch) {
        Kv words = Pumpkin.getInstance().buildParams("vod_id", vod.getStr("vodId"));
        {
            String interface_url = Pumpkin.getInstance().getInterfaceUrl();
            ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
                @Override
                public Void doInBackground() throws Throwable {
                    try {
                        String jsonStr = OkHttpRequestUtils.doPost(interface_url, Pumpkin.getInstance().getHeaders(), Pumpkin.getInstance().encodeParams(words));
                        if (StringUtils.isNotEmpty(jsonStr) && jsonStr.startsWith("{")) {
                            JSONObject netResult = JSON.parseObject(jsonStr);
                            if (netResult.getInteger("code") == 200) {
                                JSONObject data = netResult.getJSONObject("data");
                                String responseKey = data.getString("response_key");
                                String jsonResponse = Pumpkin.getInstance().decodeResponse(responseKey);
                                // Only the first entry of the decoded list is used. An empty list
                                // throws here, and the catch below absorbs it, leaving the item
                                // with its search fields only.
                                Kv kv = Kv.fromJson(jsonResponse).getAsKvList("list").get(0);
                                // The lock and the count check together ensure the vod is only
                                // changed before parseResults drains the latch and delivers the
                                // list.
                                synchronized (countDownLatch) {
                                if (countDownLatch.getCount() > 0 && ObjectUtils.isNotEmpty(kv)) {
                                    vod.set("intro", kv.getStr("vod_use_content"))
                                            .set("area", kv.getStr("vod_area"))
                                            .set("updateTime", kv.getStr("vod_addtime"));
                                    List<Kv> urlList = kv.getAsKvList("vod_urlArr");
                                    if (ObjectUtils.isNotEmpty(urlList)) {
                                        // episodes changes from the vod_continu text to the number
                                        // of playable entries. For example, 12 entries in
                                        // vod_urlArr give 12.
                                        vod.set("episodes", urlList.size());
                                        List<Kv> episodeList = new ArrayList<>();
                                        int episode = 1;
                                        for (Kv url : urlList) {
                                            // Episode numbers start at 1 and follow list order.
                                            // Each url is built from the vodId and that number, so
                                            // the third entry of vod 42 gets index 3.
                                            episodeList.add(Kv.by("title", url.getStr("vod_key"))
                                                    .set("play", url.getStr("vod_play"))
                                                    .set("url", String.format("https://pumpkin.com/id/%s/index/%d", vod.getStr("vodId"), episode))
                                                    .set("episode", episode));
                                            episode++;
                                        }
                                        vod.set("playlist", episodeList);
                                    }
                                }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // release the waiting search whether or not the details could be loaded
                        countDownLatch.countDown();
                    }
                    return null;
                }

                @Override
                public void onSuccess(Void result) {

                }

                // A task cancelled before it runs never reaches the finally block, so this
                // countdown is what releases the waiting search.
                @Override
                public void onCancel() {
                    countDownLatch.countDown();
                }

                // If the finally block has already counted down, this extra call either lowers the
                // shared count early or does nothing once the latch is at zero.
                @Override
                public void onFail(Throwable t) {
                    countDownLatch.countDown();
                }
            });
        }
    }

    /**
     * Same filter as the search response handler: only non-empty bodies starting with "{" are
     * passed on, and anything else becomes an error.
     */
    static class JsonBodyHandler extends RawResponseHandler {
        final IAppCallback callback;

        @Override
        public void onFailure(int statusCode, String error_msg) {
            callback.onError(error_msg);
        }

        @Override
        public void onSuccess(int statCode, String responseString) {
            if (StringUtils.isNotEmpty(responseString) && responseString.startsWith("{")) {
                callback.onSuccess(responseString);
            } else {
                callback.onError("搜索失败...");
            }
        }

        JsonBodyHandler(IAppCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Forwards the body string to parseResults, which sends the final result or error to the
     * stored callback.
     */
    static class ParseResultsCallback extends IAppCallback {
        final NanGuaSearchImpl searchService;
        final IAppCallback callback;

        @Override
        public void onError(String errorMsg) {
            this.callback.onError(errorMsg);
        }

        @Override
        public void onSuccess(Object object) {
            this.handleResponse((String)object);
        }

        public void handleResponse(String responseStr) {
            this.searchService.parseResults(responseStr, this.callback);
        }

        ParseResultsCallback(NanGuaSearchImpl searchService, IAppCallback callback) {
            this.searchService = searchService;
            this.callback = callback;
        }
    }
}
