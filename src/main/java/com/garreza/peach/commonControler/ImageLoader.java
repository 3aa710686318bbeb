/*
 * Banner image loader that shows each image through Fresco. createImageView makes a
 * SimpleDraweeView with the chosen scale type, and displayImage hands that view the path as an
 * encoded URI. The no-argument constructor defaults to CENTER_CROP.
 */
package com.garreza.peach.commonControler;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.garreza.peach.utils.CommonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoader extends com.youth.banner.loader.ImageLoader{

    private ScalingUtils.ScaleType scaleType;

    public ImageLoader(ScalingUtils.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ImageLoader() {
        this.scaleType = ScalingUtils.ScaleType.CENTER_CROP;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // An empty or null path leaves the view unchanged. The path must be a String and the view
        // must come from createImageView, because both are cast.
        if (ObjectUtils.isNotEmpty(path)) {
            ((SimpleDraweeView) imageView).setImageURI(Uri.parse(CommonUtils.encodeUrl((String) path)));
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        simpleDraweeView.getHierarchy().setActualImageScaleType(scaleType);
        return simpleDraweeView;
    }

}
