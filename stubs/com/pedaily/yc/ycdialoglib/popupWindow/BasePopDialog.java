// Stand-in for YCDialog (com.pedaily.yc.ycdialoglib, not served by any registry): a PopupWindow that
// inflates its subclass's layout, lets the subclass set up the view, and can dim the activity behind it.
package com.pedaily.yc.ycdialoglib.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopDialog extends PopupWindow {
    protected final Context mContext;

    public BasePopDialog(Context context) {
        super(context);
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBgAlpha(1f);
            }
        });
        initView(contentView);
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public void setBgAlpha(float bgAlpha) {
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }
}
