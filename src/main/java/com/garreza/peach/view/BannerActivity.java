/*
 * Shows a swipeable image banner built from a StandGrid passed as the "data" extra. Once
 * BaseActivity reports that data has loaded, it sets the layout, binds the banner and configures
 * it with manual paging, a depth-page animation and a FIT_XY image loader. It then feeds in the
 * image strings. The view binding is undone in onDestroy.
 */
package com.garreza.peach.view;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.commonControler.ImageLoader;
import com.garreza.peach.entity.StandGrid;
import com.facebook.drawee.drawable.ScalingUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.Arrays;
import java.util.List;

public class BannerActivity extends BaseActivity {

    @Bind(R.id.banner)
    Banner banner;
    private final String TAG = "BannerActivity";

    private StandGrid standGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_banner);
        ButterKnife.bind(this);

        standGrid = (StandGrid) getIntent().getSerializableExtra("data");
        configureBanner();
        loadImages();
    }

    private void configureBanner() {
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader(ScalingUtils.ScaleType.FIT_XY));
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(false);
        // The delay only matters when autoplay is on, which the line above turns off.
        banner.setDelayTime(5000);
    }

    /**
     * 准备轮播图数据
     */
    private void loadImages() {
        // The data string is comma-separated; for example, "a,b,c" gives three pages. Setting the
        // offscreen limit to the page count keeps every page loaded.
        List<String> images = Arrays.asList(standGrid.getData().split(","));
        banner.setOffscreenPageLimit(images.size());
        banner.setImages(images);
        banner.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the banner field after the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
