package com.garreza.peach.commonControler;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.garreza.peach.R;

class SlideShowViewPage$2 implements ViewPager.OnPageChangeListener {
	 SlideShowViewPage page;
	 private int lastPosition = 0;

	  @Override
	  public void onPageSelected(int position) {
	    // Returning on an empty list avoids a modulo by zero.
	    if (page.pageViews.size() == 0) {
	      return;
	    }

	    // Reduces the endless position to a dot index. lastPosition remembers which dot to turn
	    // off next time.
	    page.currentIndex = position % page.pageViews.size();

	    ImageView iv = (ImageView) page.dotViews.get(lastPosition);
	    iv.setBackgroundResource(R.drawable.wkd_notcurrent_point);

	    iv = (ImageView) page.dotViews.get(position % page.pageViews.size());
	    iv.setBackgroundResource(R.drawable.wkd_current_point);

	    lastPosition = position % page.pageViews.size();
	  }

	  @Override
	  public void onPageScrollStateChanged(int state) {
	  }

	  @Override
	  public void onPageScrolled(int arg0, float arg1, int arg2) {
	  }
	}
