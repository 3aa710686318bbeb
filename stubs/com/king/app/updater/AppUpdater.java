// Stand-in for AppUpdater (com.king.app.updater, not served by any registry): downloads its url with
// okhttp into the app's files dir on a worker thread and reports to the UpdateCallback on the main
// thread. Installing the APK is a device step: this stand-in only logs it.
package com.king.app.updater;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.king.app.updater.callback.UpdateCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppUpdater {
    private static final String TAG = "AppUpdater";
    private static boolean isDownloading;

    private final Context mContext;
    private final String mUrl;
    private UpdateCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private AppUpdater(Context context, String url) {
        mContext = context.getApplicationContext();
        mUrl = url;
    }

    public AppUpdater setUpdateCallback(UpdateCallback callback) {
        mCallback = callback;
        return this;
    }

    public void start() {
        if (isDownloading) {
            if (mCallback != null) {
                mCallback.onDownloading(true);
            }
            return;
        }
        isDownloading = true;
        if (mCallback != null) {
            mCallback.onDownloading(false);
        }
        // The download runs here on a plain thread, with no service and no notification, whereas
        // AppUpdater downloads in a service and can show the download's progress in a
        // notification.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, TAG).start();
    }

    private void download() {
        post(new Runnable() {
            @Override
            public void run() {
                mCallback.onStart(mUrl);
            }
        });
        try {
            String fileName = Uri.parse(mUrl).getLastPathSegment();
            if (TextUtils.isEmpty(fileName)) {
                fileName = "update.apk";
            }
            final File file = new File(mContext.getFilesDir(), fileName);
            Response response = new OkHttpClient().newCall(new Request.Builder().url(mUrl).build()).execute();
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response.code());
                }
                ResponseBody body = response.body();
                final long total = body.contentLength();
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    long progress = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        progress += len;
                        int percent = total > 0 ? (int) (progress * 100 / total) : -1;
                        final boolean isChange = percent != lastPercent;
                        lastPercent = percent;
                        final long current = progress;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onProgress(current, total, isChange);
                            }
                        });
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
            isDownloading = false;
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onFinish(file);
                }
            });
            Log.i(TAG, "install " + file.getAbsolutePath() + " (APK install is not done by this stand-in)");
        } catch (final Exception e) {
            isDownloading = false;
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onError(e);
                }
            });
        }
    }

    private void post(final Runnable runnable) {
        if (mCallback != null) {
            mHandler.post(runnable);
        }
    }

    public static class Builder {
        private String mUrl;

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public AppUpdater build(Context context) {
            return new AppUpdater(context, mUrl);
        }
    }
}
