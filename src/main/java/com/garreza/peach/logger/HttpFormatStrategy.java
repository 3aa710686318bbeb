package com.garreza.peach.logger;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.LogcatLogStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HttpFormatStrategy implements FormatStrategy {

    private static final String lineSeparator = System.getProperty("line.separator");

    @NonNull
    private final Date date;
    @NonNull
    private final SimpleDateFormat dateFormat;
    @NonNull
    private final LogStrategy logStrategy;
    @Nullable
    private final String tag;

    private HttpFormatStrategy(@NonNull Builder builder) {
        Utils.requireNonNull(builder);
        date = builder.date;
        dateFormat = builder.dateFormat;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void log(int priority, @Nullable String onceOnlyTag, @NonNull String message) {
        Utils.requireNonNull(message);

        String tag = formatTag(onceOnlyTag);
        date.setTime(System.currentTimeMillis());

        StringBuilder builder = new StringBuilder();


        // timestamp, level and tag
        builder.append(dateFormat.format(date))
                .append(",")
                .append(Utils.levelName(priority))
                .append(",")
                .append(tag);


        message = message.contains(lineSeparator) ? message.replaceAll(lineSeparator, " <br> ") : message;
        builder.append(",").append(message)
               .append(lineSeparator);

        logStrategy.log(priority, tag, builder.toString());
    }

    @Nullable
    private String formatTag(@Nullable String tag) {
        if (!Utils.isEmpty(tag) && !Utils.isSameText(this.tag, tag)) {
            return this.tag + "-" + tag;
        }
        return this.tag;
    }

    public static final class Builder {


        Date date;
        SimpleDateFormat dateFormat;
        LogStrategy logStrategy;
        String tag = "";

        private Builder() {
        }

        @NonNull
        public HttpFormatStrategy build() {
            if (date == null) {
                date = new Date();
            }
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK);
            }
            if (logStrategy == null) {
                logStrategy = new LogcatLogStrategy();
            }

            return new HttpFormatStrategy(this);
        }

    }
}
