/*
 * Keeps static screen and design metrics and two derived ratios that every scaling call reads. The
 * ratios are computed once in init, either called directly with an activity or run lazily by
 * scaleViewGroup while screenWidth is still 0. setBaseScreenSize and setScaleFactor therefore only
 * take effect if called before that first init. scaleViewGroup walks a view tree depth first,
 * rewriting layout sizes, margins, paddings and text sizes through sx, sy and the smaller ratio.
 */
package com.garreza.peach.manager;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales layouts made for a design screen (1920x1080 at density 2) to the real screen.
 * scale = (screen size / design size) x (design density / screen density), applied to the
 * LayoutParams sizes, margins, paddings and text sizes of a view tree.
 */
public class DisplayManager {
    private static int designWidth = 1920;
    private static int designHeight = 1080;
    private static float designDensity = 2f;

    private static int screenWidth;
    private static int screenHeight;
    private static float screenDensity;

    /**
     * Starting at 1 makes scaleSize return px unchanged until init has run; init overwrites both.
     */
    private static double scaleX = 1;
    private static double scaleY = 1;

    /**
     * Only changes results if called before init, because the ratios are computed there and not
     * recomputed later.
     */
    public static void setBaseScreenSize(int width, int height) {
        designWidth = width;
        designHeight = height;
    }

    public static void setScaleFactor(float density) {
        designDensity = density;
    }

    public static void init(Activity activity) {
        init((Context) activity);
    }

    private static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;
        // The cast makes the division happen in double, avoiding integer truncation. Example: a
        // 1280x720 screen at density 1 gives 1280/1920*2/1 = 1.333 for X, and 720/1080*2/1 = 1.333
        // for Y.
        scaleX = (double) screenWidth / designWidth * designDensity / screenDensity;
        scaleY = (double) screenHeight / designHeight * designDensity / screenDensity;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    public static float getDesignDensity() {
        return designDensity;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static float getScreenDensity() {
        return screenDensity;
    }

    public static double getScaleX() {
        return scaleX;
    }

    public static double getScaleY() {
        return scaleY;
    }

    /** Scales one size in px by the smaller of the two ratios. */
    public static int scaleSize(int px) {
        // Using the smaller ratio keeps square shapes square and inside both axes; with ratios 1.5
        // and 1.2, 100 px becomes 120.
        return (int) Math.round(px * Math.min(scaleX, scaleY));
    }

    /** Scales the whole view tree once: the view itself and every child. */
    public static void scaleViewGroup(View view) {
        if (view == null) {
            return;
        }
        // screenWidth 0 means init has not run, so the metrics are taken from the view's context
        // on first use.
        if (screenWidth == 0) {
            init(view.getContext());
        }
        scaleTree(view);
    }

    private static void scaleTree(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only positive sizes are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 keep
            // their meaning.
            if (lp.width > 0) {
                lp.width = sx(lp.width);
            }
            if (lp.height > 0) {
                lp.height = sy(lp.height);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = sx(mlp.leftMargin);
                mlp.rightMargin = sx(mlp.rightMargin);
                mlp.topMargin = sy(mlp.topMargin);
                mlp.bottomMargin = sy(mlp.bottomMargin);
            }
            // Setting the params back makes the view request a new layout with the changed values.
            view.setLayoutParams(lp);
        }
        view.setPadding(sx(view.getPaddingLeft()), sy(view.getPaddingTop()),
                sx(view.getPaddingRight()), sy(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize is in pixels, so the new size is set in px units; 24 px at a smaller
            // ratio of 1.333 becomes 32 px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textView.getTextSize() * Math.min(scaleX, scaleY)));
        }
        // Children are scaled after their parent, one level at a time; running this twice on the
        // same tree scales every value twice.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleTree(group.getChildAt(i));
            }
        }
    }

    private static int sx(int px) {
        // Rounds to the nearest pixel, so a 1 px margin at ratio 0.4 becomes 0.
        return (int) Math.round(px * scaleX);
    }

    private static int sy(int px) {
        return (int) Math.round(px * scaleY);
    }
}
