package com.garreza.peach.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garreza.peach.R;
import com.garreza.peach.listener.DialogListener;

/**
 * Shows one image (an ad) in a dialog over the activity. OK on the image or BACK closes it.
 */
public class ImageDialog {

    public void show(Activity activity, String imageUrl) {
        Dialog dialog = new Dialog(activity, R.style.NormalDialogStyle);
        SimpleDraweeView image = new SimpleDraweeView(activity);
        image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        image.setFocusable(true);
        image.setImageURI(imageUrl);

        ImageDialogClickListener clickListener = new ImageDialogClickListener();
        clickListener.dialog = dialog;
        clickListener.listener = new DialogListener() {
            @Override
            public void onDialogAction() {
            }
        };
        image.setOnClickListener(clickListener);

        // The image takes two thirds of the screen in each direction.
        int width = activity.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int height = activity.getResources().getDisplayMetrics().heightPixels * 2 / 3;
        dialog.setContentView(image, new ViewGroup.LayoutParams(width, height));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
        dialog.show();
        image.requestFocus();
    }
}
