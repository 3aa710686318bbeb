package com.garreza.peach.logger;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

final class Utils {


    private Utils() {

    }

    static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    static boolean isSameText(CharSequence first, CharSequence second) {
        if (first == second) {
            return true;
        } else if (first == null) {
            return false;
        } else if (second == null) {
            return false;
        } else {
            int length = first.length();
            if (length != second.length()) {
                return false;
            }
            if (first instanceof String && second instanceof String) {
                return first.equals(second);
            }
            for (int i = 0; i < length; ++i) {
                if (first.charAt(i) != second.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
    }

    static String levelName(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
        }
        return "UNKNOWN";
    }

    @NonNull
    static <T> T requireNonNull(@Nullable T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
