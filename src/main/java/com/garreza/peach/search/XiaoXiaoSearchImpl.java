/*
 * Handles a search response for another source, using the same Pumpkin decoding as the pumpkin
 * search. parseResults requires code 200, decodes data.response_key through Pumpkin, and reads the
 * "list" array while checking each entry's vod_id. The callback receives either onSuccess with a
 * Kv holding "list" or, when no result list is produced, onError with a fixed message.
 * ParseResultsCallback links an upstream string result to parseResults.
 */
package com.garreza.peach.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.Pumpkin;
import com.garreza.peach.parse.callback.IAppCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XiaoXiaoSearchImpl implements ISearchService {
    private static final Logger logger = LoggerFactory.getLogger(XiaoXiaoSearchImpl.class);

    /**
     * isError only becomes false on the onSuccess path, so exactly one of the two callbacks fires
     * for each parsed response.
     */
    final void parseResults(String jsonStr, IAppCallback<Kv> callback) {
        boolean isError = true;
        JSONObject netResult = JSON.parseObject(jsonStr);
        // A missing code throws when the Integer is unboxed, and any code other than 200 goes
        // straight to the error call.
        if (netResult.getInteger("code") == 200) {
            JSONObject data = netResult.getJSONObject("data");
            String responseKey = data.getString("response_key");
            // The real payload is nested: data.response_key has to be decoded by Pumpkin into JSON
            // before the "list" array can be read.
            String jsonResponse = Pumpkin.getInstance().decodeResponse(responseKey);
            JSONObject dataResult = JSON.parseObject(jsonResponse);
            JSONArray infoList = dataResult.getJSONArray("list");
            if (infoList.size() > 0) {
                List<Kv> resultList = new ArrayList<>();
                for (int i = 0; i < infoList.size(); i++) {
                    JSONObject jsonObject = infoList.getJSONObject(i);
                    String vodId = jsonObject.getString("vod_id");
                    if (StringUtils.isNotEmpty(vodId)) {
                    }
                }
                if (resultList.size() > 0) {
                    CountDownLatch countDownLatch = new CountDownLatch(resultList.size());
                    for (Kv vod : resultList) {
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
        if (isError) callback.onError("无可用数据");
    }

    /**
     * A HashMap from String keys to Object values with no members of its own.
     */
    static class ObjectMap extends HashMap<String, Object> {
    }

    /**
     * Forwards errors unchanged to the outer callback and sends successful string bodies to this
     * service's parseResults.
     */
    static class ParseResultsCallback extends IAppCallback {
        final XiaoXiaoSearchImpl searchService;
        final IAppCallback callback;

        @Override
        public void onError(String errorMsg) {
            this.callback.onError(errorMsg);
        }

        @Override
        public void onSuccess(Object object) {
            // The success payload must be a String body, and any other type fails at this cast.
            this.handleResponse((String)object);
        }

        public void handleResponse(String responseStr) {
            this.searchService.parseResults(responseStr, this.callback);
        }

        ParseResultsCallback(XiaoXiaoSearchImpl searchService, IAppCallback callback) {
            this.searchService = searchService;
            this.callback = callback;
        }
    }
}
