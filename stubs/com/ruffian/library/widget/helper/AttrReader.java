/*
 * Stand-in for com.ruffian.library.widget (not served by any registry): reads the widgets' XML
 * attributes by name (they are declared by the app's resources).
 */
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.Arrays;

final class AttrReader {

    private final TypedArray array;
    /** Index in array of each name, or -1 when the app declares no such attribute. */
    private final int[] index;

    private AttrReader(TypedArray array, int[] index) {
        this.array = array;
        this.index = index;
    }

    static AttrReader read(Context context, AttributeSet attrs, String[] names) {
        if (attrs == null) {
            return null;
        }
        int[] ids = new int[names.length];
        int found = 0;
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (ids[i] != 0) {
                found++;
            }
        }
        int[] sorted = new int[found];
        int n = 0;
        for (int id : ids) {
            if (id != 0) {
                sorted[n++] = id;
            }
        }
        Arrays.sort(sorted);
        int[] index = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            index[i] = ids[i] == 0 ? -1 : Arrays.binarySearch(sorted, ids[i]);
        }
        return new AttrReader(context.obtainStyledAttributes(attrs, sorted), index);
    }

    boolean has(int i) {
        return index[i] >= 0 && array.hasValue(index[i]);
    }

    Integer color(int i) {
        return has(i) ? array.getColor(index[i], 0) : null;
    }

    float dimension(int i, float defaultValue) {
        return has(i) ? array.getDimension(index[i], defaultValue) : defaultValue;
    }

    int integer(int i, int defaultValue) {
        return has(i) ? array.getInt(index[i], defaultValue) : defaultValue;
    }

    Drawable drawable(int i) {
        return has(i) ? array.getDrawable(index[i]) : null;
    }

    void recycle() {
        array.recycle();
    }
}
