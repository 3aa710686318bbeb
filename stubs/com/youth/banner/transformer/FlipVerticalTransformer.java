/*
 * Stand-in for com.youth.banner 1.4.x (not served by any registry): page animation that flips the
 * pages over their horizontal axis.
 */
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FlipVerticalTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float rotation = -180f * position;
        page.setTranslationX(page.getWidth() * -position);
        page.setRotationX(rotation);
        page.setAlpha(rotation > 90f || rotation < -90f ? 0f : 1f);
        page.setVisibility(rotation > 90f || rotation < -90f ? View.INVISIBLE : View.VISIBLE);
    }
}
