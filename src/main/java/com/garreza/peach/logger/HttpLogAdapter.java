package com.garreza.peach.logger;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogAdapter;

public class HttpLogAdapter implements LogAdapter {

    @NonNull
    private final FormatStrategy formatStrategy;

    public HttpLogAdapter() {
        formatStrategy = HttpFormatStrategy.builder()
                .build();
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        formatStrategy.log(priority, tag, message);
    }

    @Override
    public boolean isLoggable(int priority, @Nullable String tag) {
        return true;
    }
}
