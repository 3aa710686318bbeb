package com.garreza.peach.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Small cached text files in the app's cache dir.
 */
public class FileCacheUtil {
    /**
     * Writes content as UTF-8 to the file name; mode Context.MODE_APPEND appends, any other mode
     * replaces the file.
     */
    public static void save(Object content, Context context, String fileName, int mode) {
        try {
            FileUtils.writeStringToFile(new File(context.getCacheDir(), fileName), String.valueOf(content),
                    "UTF-8", (mode & Context.MODE_APPEND) != 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file's text, or "" when it does not exist.
     */
    public static String read(Context context, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        if (!file.isFile()) {
            return "";
        }
        try {
            return FileUtils.readFileToString(file, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Deletes every cached file.
     */
    public static void clean(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
