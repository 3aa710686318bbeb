/*
 * Stand-in for com.to.aboomy.banner (not served by any registry): a page banner over the support
 * ViewPager. Each page's view comes from the HolderCreator; the pager holds the pages plus a copy
 * of the last one first and of the first one last so it loops; an Indicator shows the current
 * page; while attached it turns to the next page every 3 seconds (a Handler).
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class Banner extends RelativeLayout {

    private static final long TURNING_TIME = 3000;

    private final ViewPager viewPager;
    private HolderCreator holderCreator;
    private Indicator indicator;
    private final List<Object> items = new ArrayList<>();
    private int currentPage;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                viewPager.setCurrentItem(currentPage + 1);
                handler.postDelayed(turning, TURNING_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        viewPager.setFocusable(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (indicator != null && !items.isEmpty()) {
                    indicator.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && items.size() > 1) {
                    if (currentPage == 0) {
                        viewPager.setCurrentItem(items.size(), false);
                    } else if (currentPage == items.size() + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator.getView());
        }
        this.indicator = indicator;
        if (indicator != null) {
            View view = indicator.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, indicator.getParams());
            indicator.initIndicatorCount(items.size());
        }
        return this;
    }

    public Banner setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public void setPages(List<?> pages) {
        items.clear();
        if (pages != null) {
            items.addAll(pages);
        }
        if (indicator != null) {
            indicator.initIndicatorCount(items.size());
        }
        viewPager.setAdapter(new PageAdapter());
        currentPage = items.size() > 1 ? 1 : 0;
        viewPager.setCurrentItem(currentPage, false);
        startTurning();
    }

    private int toRealPosition(int position) {
        if (items.size() <= 1) {
            return 0;
        }
        int real = (position - 1) % items.size();
        return real < 0 ? real + items.size() : real;
    }

    private void startTurning() {
        handler.removeCallbacks(turning);
        if (items.size() > 1 && getWindowToken() != null) {
            handler.postDelayed(turning, TURNING_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turning);
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size() > 1 ? items.size() + 2 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = toRealPosition(position);
            View view = holderCreator.createView(container.getContext(), real, items.get(real));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
