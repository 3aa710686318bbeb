/*
 * Looks up a pair of integers by string key in a static map and logs each lookup. A key with no
 * entry gives null.
 */
package com.garreza.peach.video;

import android.util.Log;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class OptionUtils {

    private static Map<String, Pair<Integer,Integer>> categories = new HashMap<>();

    public static Pair<Integer,Integer> getCategory(String key) {
        Log.d("DotJee.OptionUtils", "getCategory:" + key);
        return categories.get(key);
    }
}
