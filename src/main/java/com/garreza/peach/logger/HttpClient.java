package com.garreza.peach.logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {
    private OkHttpClient client = new OkHttpClient();
    public static HttpClient getInstance() {
        return HttpClient.httpClientHolder.instance;
    }

    public String fetchBody(String url) throws RuntimeException {

        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new RuntimeException("request no success from remote");
            }

            return response.body()
                    .string();
        } catch (Exception e) {
            throw new RuntimeException("error during request,url=" + url);
        }

    }

    private static class httpClientHolder {
        private static HttpClient instance = new HttpClient();
    }
}
