package com.garreza.peach.commonControler;

import android.view.KeyEvent;
import android.view.View;

class SlideShowViewPage$3 implements View.OnKeyListener {
	  SlideShowViewPage page;

	  @Override
	  public boolean onKey(View view, int keyCode, KeyEvent event) {
	    // Left and right act on key down only. They move one page and restart the 10-second timer
	    // so auto-play does not fire just after a manual move. Other keys are not consumed.
	    switch (keyCode) {
	    case KeyEvent.KEYCODE_DPAD_LEFT:
	      if (event.getAction() == KeyEvent.ACTION_DOWN) {
	        page.currentIndex = page.viewPager.getCurrentItem() - 1;
	        page.viewPager.setCurrentItem(page.currentIndex);
	        page.restartAutoPlay();
	        return true;
	      } else {
	        return false;
	      }
	    case KeyEvent.KEYCODE_DPAD_RIGHT:
	      if (event.getAction() == KeyEvent.ACTION_DOWN) {
	        page.currentIndex = page.viewPager.getCurrentItem() + 1;
	        page.viewPager.setCurrentItem(page.currentIndex);
	        page.restartAutoPlay();
	        return true;
	      } else {
	        return false;
	      }
	    }
	    return false;
	  }

	}
