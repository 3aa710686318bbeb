/*
 * Builds a bottom popup with an icon, a title, exit and OK buttons, using a full-width
 * CustomPopupWindow with a scaled 120dp height and a dimmed background. SnackPopupWindowBuilder
 * creates the object and build() calls show(), which inflates the layout, creates the popup, binds
 * the views and applies the icon without displaying anything. showAt then displays the popup at
 * the bottom of the given view's window and focuses OK. The setters store their value, update the
 * bound view when it exists and return this for chaining.
 */
package com.garreza.peach.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.manager.DisplayManager;
import com.blankj.utilcode.util.SizeUtils;
import com.pedaily.yc.ycdialoglib.popupWindow.CustomPopupWindow;

public class SnackPopupWindow {

    private final int layoutId;
    private final Context context;
    /**
     * Height in pixels: 120dp converted to pixels, then passed through DisplayManager.scaleSize.
     */
    private int height;
    private int iconResId;

    @Bind(R.id.imgIcon)
    ImageView imgIcon;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.txtExit)
    TextView txtExit;
    @Bind(R.id.txtOk)
    TextView txtOk;

    private View contentView;
    private String title;

    private CustomPopupWindow popupWindow;

    /**
     * Private, so instances come only from SnackPopupWindowBuilder.
     */
    private SnackPopupWindow(Context context) {
        this.layoutId = R.layout.dialog_snack_bar;
        this.context = context;
        height = DisplayManager.scaleSize(SizeUtils.dp2px(120));
        iconResId = R.drawable.icon_empty;
    }

    public SnackPopupWindow show() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new CustomPopupWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, height)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.5f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create();

        // Binding must follow inflation, because the binder looks the views up inside contentView.
        ButterKnife.bind(this, contentView);
        DisplayManager.scaleViewGroup((ViewGroup) contentView);

        // Applies the icon set in the constructor, now that imgIcon is bound.
        setIconResId(iconResId);

        return this;
    }

    public SnackPopupWindow setIconResId(int iconResId) {
        this.iconResId = iconResId;
        if (imgIcon != null) {
            imgIcon.setImageResource(this.iconResId);
        }
        return this;
    }

    public SnackPopupWindow setTitle(String title) {
        this.title = title;
        if (txtTitle != null) {
            txtTitle.setText(title);
        }
        return this;
    }

    /**
     * Does nothing until show has created popupWindow.
     */
    public SnackPopupWindow showAt(View view) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Focus is requested 100 ms later, after the popup is shown, so OK starts focused;
            // txtOk must be bound by then.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    txtOk.requestFocus();
                }
            }, 100);
        }
        return this;
    }

    public SnackPopupWindow setOkListener(View.OnClickListener l) {
        if (txtOk != null) {
            txtOk.setOnClickListener(l);
        }
        return this;
    }

    public SnackPopupWindow setExitListener(View.OnClickListener l) {
        if (txtExit != null) {
            txtExit.setOnClickListener(l);
        }
        return this;
    }

    /**
     * Delegates to CustomPopupWindow.onDismiss and does nothing before show.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.onDismiss();
        }
    }

    /**
     * The constructor makes the window with its default icon and height; build() runs show and
     * returns the window for further setter calls.
     */
    public static class SnackPopupWindowBuilder {
        private SnackPopupWindow window;

        public SnackPopupWindowBuilder(Context context) {
            window = new SnackPopupWindow(context);
        }

        public SnackPopupWindow build() {
            return window.show();
        }
    }
}
