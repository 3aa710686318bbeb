/*
 * Full-screen image viewer. onCreate reads a list of image URLs and a starting index from the
 * intent and shows that image; the left and right keys step through the list. Each step goes
 * through loadImage, which builds a Fresco request sized to the screen and swaps it into the
 * single drawee view. currentIndex is the only position state, and the key handler keeps it inside
 * the list bounds.
 */
package com.garreza.peach.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.utils.ScreenSizeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

public class PhotoActivity extends BaseActivity {
    private ArrayList<String> imageList = new ArrayList<>();
    private int currentIndex = 0;

    private SimpleDraweeView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        imageView = (SimpleDraweeView) findViewById(R.id.imageView);
        // The list must be non-empty and current a valid index, because get runs at once with no
        // bounds check.
        imageList = getIntent().getStringArrayListExtra("imageList");
        currentIndex = getIntent().getIntExtra("current", 0);
        loadImage(imageList.get(currentIndex));
    }

    private void loadImage(String url) {
            // Resize options limit decoding to the screen width and height, so large photos are
            // downsampled instead of decoded at full size; auto-rotate applies the image's
            // orientation.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setAutoRotateEnabled(true)
                    .setResizeOptions(new ResizeOptions(ScreenSizeUtils.getInstance(MainApp.getContext()).getScreenWidth(), ScreenSizeUtils.getInstance(MainApp.getContext()).getScreenHeight()))
                    .build();
            // Passing the old controller lets Fresco reuse it when switching images; animated
            // images start playing on their own.
            AbstractDraweeController controller =  Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(imageView.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            imageView.setController(controller);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // RIGHT moves forward and LEFT moves back, both wrapping around. With 3 images,
                // RIGHT from index 2 goes to 0, and LEFT from index 0 goes to 2.
                currentIndex++;
                if (currentIndex >= imageList.size()) {
                    currentIndex = 0;
                }
                loadImage(imageList.get(currentIndex));
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = imageList.size() - 1;
                }
                loadImage(imageList.get(currentIndex));
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the activity and then still falls through to super.onKeyDown.
                finish();
                break;
            default:
                break;
        }

        // Every key other than left and right, back included, reaches the default handling.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Left empty because this screen loads everything in onCreate.
     */
    @Override
    void onDataLoaded() {

    }
}
