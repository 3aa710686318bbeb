/*
 * Stand-in for com.to.aboomy.banner (not served by any registry): a page indicator that a Banner
 * places over its pages and tells of the page count and page changes.
 */
package com.to.aboomy.banner;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

public interface Indicator extends ViewPager.OnPageChangeListener {

    void initIndicatorCount(int pagerCount);

    View getView();

    RelativeLayout.LayoutParams getParams();
}
