// Stand-in for Alerter (com.tapadoo.alerter, not served by any registry): a banner with a title and a text
// on a coloured background, added at the top of the activity's window over its content, removed after
// the duration, then the hide listener is called.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Alerter {
    private static final long DEFAULT_DURATION = 3000L;

    private final Activity activity;
    private final LinearLayout alert;
    private final TextView tvTitle;
    private final TextView tvText;
    private long duration = DEFAULT_DURATION;
    private OnHideAlertListener onHideListener;

    private Alerter(Activity activity) {
        this.activity = activity;
        alert = new LinearLayout(activity);
        alert.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        alert.setPadding(padding, padding, padding, padding);
        alert.setBackgroundColor(Color.DKGRAY);
        tvTitle = new TextView(activity);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setVisibility(View.GONE);
        tvText = new TextView(activity);
        tvText.setTextColor(Color.WHITE);
        tvText.setVisibility(View.GONE);
        alert.addView(tvTitle);
        alert.addView(tvText);
    }

    /**
     * Unlike the library's Alerter.create, which first clears any alert already on the activity,
     * this stub leaves an earlier banner in place, so a second one shown before the first times
     * out lies over it.
     */
    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public Alerter setText(String text) {
        tvText.setText(text);
        tvText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorResId) {
        alert.setBackgroundColor(ContextCompat.getColor(activity, colorResId));
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public Alerter setOnHideListener(OnHideAlertListener listener) {
        onHideListener = listener;
        return this;
    }

    /**
     * The banner appears and goes at once: the library's slide in from the top and slide back out
     * are not done here, and a tap on the banner does not dismiss it as it does in the library.
     */
    public void show() {
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        decorView.addView(alert, params);
        alert.postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(alert);
                if (onHideListener != null) {
                    onHideListener.onHide();
                }
            }
        }, duration);
    }
}
