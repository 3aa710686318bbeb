package com.garreza.peach.utils;

import com.garreza.peach.MainApp;

import java.io.File;

/**
 * Paths in the app's internal storage.
 */
public class FileSystem {
    public static String getInternalStorageFileName(String fileName) {
        return new File(MainApp.getContext().getFilesDir(), fileName).getAbsolutePath();
    }
}
