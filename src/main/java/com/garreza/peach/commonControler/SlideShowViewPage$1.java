package com.garreza.peach.commonControler;

import android.os.Handler;
import android.os.Message;

class SlideShowViewPage$1 extends Handler {
  SlideShowViewPage page;

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
    case 0:
      // Moves forward one page and re-posts itself, so auto-play runs until message 0 is removed.
      page.currentIndex = page.viewPager.getCurrentItem() + 1;
      page.viewPager.setCurrentItem(page.currentIndex);
      sendEmptyMessageDelayed(0, 10000);
      break;
    default:
      break;
    }
  }
}
