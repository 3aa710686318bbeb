package com.garreza.peach.logger;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.LogStrategy;

public class HttpLogStrategy implements LogStrategy {

    @NonNull
    private Handler handler;

    public HttpLogStrategy(@NonNull Handler handler) {
        this.handler = handler;
    }

    @Override
    public void log(int level, @Nullable String tag, @NonNull String message) {
        Utils.requireNonNull(message);
        handler.sendMessage(handler.obtainMessage(level, message));
    }

    static class WriteHandler extends Handler {

        @NonNull
        private String url;

        WriteHandler(@NonNull Looper looper, @NonNull String url) {
            super(looper);
            this.url = url;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            String content = (String) msg.obj;
            try {
                this.upload(content);
            } catch (RuntimeException ignored) {

            }
        }

        private void upload(@NonNull String content) throws RuntimeException {
            Utils.requireNonNull(content);
            HttpClient.getInstance()
                      .fetchBody(url + "?content=" + Uri.encode(content));
        }

    }
}
