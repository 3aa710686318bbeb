/*
 * Stand-in for com.youth.banner 1.4.x (not served by any registry): the page animations a Banner
 * takes by name (setBannerAnimation).
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DepthPageTransformer;
import com.youth.banner.transformer.FlipVerticalTransformer;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
    public static Class<? extends ViewPager.PageTransformer> FlipVertical = FlipVerticalTransformer.class;
}
