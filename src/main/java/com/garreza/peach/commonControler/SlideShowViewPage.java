/*
 * Endless image carousel on a ViewPager. LinkPageAdapter reports Integer.MAX_VALUE pages and maps
 * each position onto the image list by modulo, decoding the raw image resource into the view when
 * no recycled view is available. AutoPlayHandler advances one page every 10 s, PageKeyListener
 * moves left or right on D-pad presses and restarts that delay, and DotPageChangeListener
 * highlights the dot for the current slide. The helper classes share currentIndex, viewPager,
 * dotViews and pageViews through their page field.
 */
package com.garreza.peach.commonControler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import com.garreza.peach.R;

public class SlideShowViewPage {
  /**
   * 滚动图片的资源ID数组
   */
  private int[] imageResIds;
  /**
   * 用于放置小圆点图片的View集合
   */
  List dotViews;
  /**
   * 滚动图片的View集合
   */
  List pageViews;
  // / 顶部滚动条的当前位置标示
  int currentIndex = 0;
  ViewPager viewPager;
  private Activity activity;
  @SuppressLint("HandlerLeak")
  private Handler autoPlayHandler;

  final void restartAutoPlay() {
    stopAutoPlay();

    // Removing the pending message before posting a new one means the next automatic advance comes
    // a full 10,000 ms after the last key press.
    autoPlayHandler.sendEmptyMessageDelayed(0, 10000);
  }

  /**
   * 停止自动播放
   */
  public void stopAutoPlay() {
    autoPlayHandler.removeMessages(0);
  }


  /**
   * 无限循环的图片适配器
   */
  class LinkPageAdapter extends PagerAdapter {
    /**
     * 滚动图片的ImageView集合
     */
    private List views;
    /**
     * 被移进移出用作复用的ImageView集合
     */
    private LinkedList recycledViews;
    private SlideShowViewPage owner;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Positions are wrapped by modulo, so the view for the real slide is removed.
      container.removeView((View) views.get(position % views.size()));
    }

    @Override
    public int getItemPosition(Object object) {
      return super.getItemPosition(object);
    }

    @SuppressLint("NewApi")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

      Log.d("DotJee.SlideShowView", "instantiateItem:" + position);
      int slideSize = views.size();
      ImageView iv;
      // With no recycled view, the view for the position gets a freshly decoded bitmap; e.g. with
      // 3 images, position 7 uses views[1] and imageResIds[1].
      if (recycledViews.isEmpty()) {
        iv = (ImageView) views.get(position % views.size());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        InputStream is = owner.activity.getResources().openRawResource(
            owner.imageResIds[position % slideSize]);
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // inSampleSize 1 keeps full resolution, and ARGB_4444 uses half the memory per pixel of
        // ARGB_8888 at a lower colour depth.
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        try {
          bitmap = BitmapFactory.decodeStream(is, null, options);
        } finally {
          try {
            is.close();
          } catch (IOException e) {
            Log.w("DotJee.SlideShowView", "close image stream failed", e);
          }
        }
        iv.setImageBitmap(bitmap);
        iv.setLayoutParams(lp);
      } else {
        iv = (ImageView) recycledViews.pop();
      }
      // Index 0 inserts the page at the front of the container's children.
      container.addView(iv, 0);
      return views.get(position % views.size());// 此处在面对多个views时可通过用
      // 取模运算（求余数）的方式求出在views中的正确位置，最终返回view时一定要对应好，否则会错位；很容易错成views.get(position)，这是错误的
    }

    @Override
    public int getCount() {
      // A huge page count makes the pager appear endless, which is why every position is wrapped
      // by modulo.
      return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      // instantiateItem returns the page view itself, so an identity check is enough.
      return arg0 == arg1;
    }

  }

  /**
   * 以固定时长滚动的Scroller
   */
  public class FixedSpeedScroller extends Scroller {

    private int scrollDuration;

    protected FixedSpeedScroller(Context context) {
      super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
      // Both overloads replace any requested duration with scrollDuration, so every page change
      // scrolls for the same length of time.
      super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
      super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
  }

  static class AutoPlayHandler extends Handler {
    SlideShowViewPage page;

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Message 0 advances one page and posts itself again, looping every 10 s until stopAutoPlay
      // removes it.
      switch (msg.what) {
      case 0:
        page.currentIndex = page.viewPager.getCurrentItem() + 1;
        page.viewPager.setCurrentItem(page.currentIndex);
        sendEmptyMessageDelayed(0, 10000);
        break;
      default:
        break;
      }
    }
  }

  static class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    SlideShowViewPage page;
    private int lastPosition = 0;

    @Override
    public void onPageSelected(int position) {
      // Returns early when there are no pages, which also avoids a modulo by zero below.
      if (page.pageViews.size() == 0) {
        return;
      }

      // Wraps the pager position to a slide index; e.g. with 4 slides, position 9 lights dot 1
      // after the previous dot is reset.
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

  static class PageKeyListener implements View.OnKeyListener {
    SlideShowViewPage page;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
      // Only ACTION_DOWN moves the pager; the matching up events and all other keys return false,
      // so they are not consumed.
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
}
