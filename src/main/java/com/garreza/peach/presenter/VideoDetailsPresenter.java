/*
 * Requests the play sources for one video from the remote service and passes the outcome to a
 * callback. The presenter keeps the video's key-value params from construction. loadPlaySources
 * copies selected entries into a JSON payload and sends it as the data query parameter of an
 * asynchronous GET. It then maps the wrapped response onto the callback's success or error.
 */
package com.garreza.peach.presenter;

import com.garreza.peach.Constants;
import com.garreza.peach.MainApp;
import com.garreza.peach.ServiceList;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.entity.PlaySourcesResult;
import com.garreza.peach.entity.ResponseData;
import com.garreza.peach.parse.callback.IAppCallback;
import com.garreza.peach.server.DeviceServer;
import com.garreza.peach.utils.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.util.Map;

public class VideoDetailsPresenter {

    /**
     * Video attributes read by key (title, type, vodId, idsList, dataFormat) and reused by every
     * loadPlaySources call.
     */
    private Kv params;

    public VideoDetailsPresenter(Kv params) {
        this.params = params;
    }

    public void loadPlaySources(int searchMode, final IAppCallback<PlaySourcesResult> callback) {
        // Local map of common request parameters; it shadows the field, so the field is reached
        // through this.params below.
        Map<String, String> params = MainApp.getBaseParams();
        // Search mode 3 needs an ids list; without one there is nothing to load
        if (searchMode == Constants.VOD_SEARCH_BY_SOURCES_ID_LIST && ObjectUtils.isEmpty(this.params.getValue("idsList"))) {
            // A null result reports success with no sources, so callers must accept null here.
            callback.onSuccess(null);
            return;
        }
        Kv keyValue = Kv.by("title", this.params.getValue("title"))
                .set("type", this.params.getValue("type"))
                .set("vodId", this.params.getValue("vodId"))
                .set("idsList", this.params.getValue("idsList"));
        // Appends this device's own IP and the DeviceServer port in host:port form, so the request
        // carries where the local server listens.
        keyValue.set("service", NetworkUtils.getIpAddress(MainApp.getContext())
                + ":" + DeviceServer.port);
        keyValue.set("searchMode", searchMode);
        keyValue.set("dataFormat", this.params.getValue("dataFormat"));

        params.put("data", keyValue.toJson());
        MainApp.getInstance().myOkHttp.get()
                .url(ServiceList.PLAY_SOURCES_URL)
                .params(params)
                .enqueue(new GsonResponseHandler<ResponseData<PlaySourcesResult>>() {
                    @Override
                    public void onSuccess(int statusCode, ResponseData<PlaySourcesResult> response) {
                        handleResponse(statusCode, response);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        callback.onError(error_msg);
                    }

                    public void handleResponse(int statusCode, ResponseData<PlaySourcesResult> response) {
                        // Code 0 is the only success code; any other code passes the server's
                        // message to onError.
                        if (response.getCode() == 0) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onError(response.getMessage());
                        }
                    }
                });
    }
}
