/*
 * Turns a JSON search response into a list of Kv video items and reports it through an
 * IAppCallback. JsonBodyHandler receives the raw HTTP result and passes on only bodies that start
 * with "{", and ParseResultsCallback hands that string to parseResults together with the caller's
 * callback. parseResults needs code 0, walks datas.infoList, keeps the entries that have an id,
 * and converts each one with buildVod. The caller's callback gets exactly one answer: either
 * onSuccess with a Kv whose "list" holds the items, or onError with a fixed message.
 */
package com.garreza.peach.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.callback.IAppCallback;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DaiXiongSearchImpl implements ISearchService {
    private static final Logger logger = LoggerFactory.getLogger(DaiXiongSearchImpl.class);


    /**
     * Copies the entry's fields into the shared Kv keys, tagged with dataFormat "daixiong". The id
     * fills both vodId and uuid, and "latest" fills both episodes and updateInfo. Fields absent
     * from the entry are set as null.
     */
    private Kv buildVod(JSONObject jsonObject) {
        Kv vod = Kv.by("title", jsonObject.getString("name"))
                .set("dataFormat", "daixiong")
                .set("score", jsonObject.getString("score"))
                .set("intro", jsonObject.getString("advWords"))
                .set("image", jsonObject.getString("coverImageV"))
                .set("vodId", jsonObject.getString("id"))
                .set("uuid", jsonObject.getString("id"))
                .set("year", jsonObject.getString("year"))
                .set("tags", jsonObject.getString("content"))
                .set("area", jsonObject.getString("areaName"))
                .set("actor", jsonObject.getString("actors"))
                .set("director", jsonObject.getString("director"))
                .set("episodes", jsonObject.getString("latest"))
                .set("updateInfo", jsonObject.getString("latest"));
        return vod;
    }

    /**
     * isError stays true unless a non-empty result list reaches onSuccess. Every other path,
     * including a body that is empty or does not start with "{", ends in the single onError call
     * at the bottom.
     */
    final void parseResults(String jsonStr, IAppCallback<Kv> callback) {
        boolean isError = true;
        if (StringUtils.isNotEmpty(jsonStr) && jsonStr.startsWith("{")) {
            JSONObject netResult = JSON.parseObject(jsonStr);
            // The response must carry a numeric code, because the Integer is unboxed for the
            // comparison. Only 0 goes on to read datas.infoList.
            if (netResult.getInteger("code") == 0) {
                JSONObject data = netResult.getJSONObject("datas");
                Integer total = netResult.getInteger("totalSize");
                Integer totalPage = netResult.getInteger("totalPage");
                Integer currPage = netResult.getInteger("currPage");
                JSONArray infoList = data.getJSONArray("infoList");
                if (infoList.size() > 0) {
                    List<Kv> resultList = new ArrayList<>();
                    for (int i = 0; i < infoList.size(); i++) {
                        JSONObject jsonObject = infoList.getJSONObject(i);
                        String vodId = jsonObject.getString("id");
                        // Entries with an empty or absent id are dropped and never reach the
                        // result list.
                        if (StringUtils.isNotEmpty(vodId)) {
                            resultList.add(buildVod(jsonObject));
                        }
                    }
                    if (resultList.size() > 0) {
                        // The latch is counted down once for each item before the await, so its
                        // count is already zero and the await returns at once without using the
                        // 10-second limit. For example, with 4 items the count goes from 4 to 0
                        // before the wait.
                        CountDownLatch countDownLatch = new CountDownLatch(resultList.size());
                        for (Kv vod : resultList) {
                            countDownLatch.countDown();
                        }
                        try {
                            countDownLatch.await(10, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        isError = false;
                        callback.onSuccess(Kv.by("list", resultList));
                    }
                }
            }
        }
        // This is reached when the body is not JSON, the code is not 0, infoList is empty, or
        // every entry lacked an id.
        if (isError) callback.onError("无可用数据");
    }

    /**
     * Adapts the HTTP response to IAppCallback. A transport failure passes its message through,
     * and the status code is ignored in both methods.
     */
    static class JsonBodyHandler extends RawResponseHandler {
        final IAppCallback callback;

        @Override
        public void onFailure(int statusCode, String error_msg) {
            callback.onError(error_msg);
        }

        @Override
        public void onSuccess(int statCode, String responseString) {
            // A 200-style reply whose body is empty or not a JSON object becomes an error here, so
            // the wrapped callback only ever receives strings that start with "{".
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
     * Links the HTTP step to parsing by forwarding the body string to this service's parseResults.
     * Errors go unchanged to the outer callback, which also receives the final result.
     */
    static class ParseResultsCallback extends IAppCallback {
        final DaiXiongSearchImpl searchService;
        final IAppCallback callback;

        @Override
        public void onError(String errorMsg) {
            this.callback.onError(errorMsg);
        }

        @Override
        public void onSuccess(Object object) {
            // The success payload must be a String, such as the body passed on by JsonBodyHandler.
            // Any other type fails at this cast.
            this.handleResponse((String)object);
        }

        public void handleResponse(String responseStr) {
            this.searchService.parseResults(responseStr, this.callback);
        }

        ParseResultsCallback(DaiXiongSearchImpl searchService, IAppCallback callback) {
            this.searchService = searchService;
            this.callback = callback;
        }
    }
}
