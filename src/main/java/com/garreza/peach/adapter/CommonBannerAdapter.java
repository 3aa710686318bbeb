/*
 * Holder for a banner tile in which each page stands for a layout model, keyed by the id at the
 * same index in ids. A click on the tile sends click_op for the page in currentPosition, and pages
 * shown by the banner itself send timer_op, both through the shared EventProcess. The banner's tag
 * is a flag shared with EventProcess.scrollBanner, which marks its own jumps so they raise no
 * event. bind must run before any click or page change, because both index ids.
 */
package com.garreza.peach.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.Process.EventProcess;
import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.commonControler.ImageLoader;
import com.garreza.peach.entity.CommonLayoutBlock;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.manager.DisplayManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.Arrays;

public class CommonBannerAdapter extends CommonBaseHolder {
    @Bind(R.id.banner)
    Banner banner;
    /**
     * Page ids, index-aligned with images, so page i maps to layout model ids[i].
     */
    private Integer[] ids;
    private String[] images;
    private CommonLayoutModel layoutModel;
    private BannerViewPager viewPager;
    /**
     * Last page reported by onPageSelected while no flag was set.
     */
    private int currentPosition;
    private EventProcess eventProcess;

    public CommonBannerAdapter(final View itemView, final FocusBorder focusBorder, final EventProcess eventProcess) {
        super(itemView);
        this.eventProcess = eventProcess;
        DisplayManager.scaleViewGroup(((ViewGroup) itemView));
        ButterKnife.bind(this, itemView);
        try {
            // Banner's pager is reached through its declared field "viewPager" by reflection. On any
            // failure the exception is only printed and viewPager stays null.
            Field viewPagerFiled = Banner.class.getDeclaredField("viewPager");
            viewPagerFiled.setAccessible(true);
            viewPager = BannerViewPager.class.cast(viewPagerFiled.get(banner));
            viewPager.setTag("C");
        } catch (Exception e) {
            e.printStackTrace();
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolves the id of the current page to its model and fires that block's
                // click_op.
                CommonLayoutModel layoutModel = CommonLayoutBlock.findCommonLayoutModelById(ids[currentPosition]);
                layoutModel.getCommonLayoutBlock().onEvent("click_op", eventProcess);
            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A non-null tag means scrollBanner moved the page, so the flag is cleared and the
                // change is otherwise ignored.
                if (banner.getTag() == null){
                    currentPosition = position;
                    sendBannerEvent(position, "timer_op");
                }else{
                    banner.setTag(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.setBannerStyle(0);
        banner.setImageLoader(new ImageLoader(ScalingUtils.ScaleType.FIT_XY));
        banner.setBannerAnimation(Transformer.FlipVertical);
        // Auto play starts off; EventProcess.scrollBanner and updateBannerAutoPlay turn it on, and
        // pages then change every 3000 ms.
        banner.isAutoPlay(false);
        banner.setDelayTime(3000);
    }

    @Override
    public void bind(CommonLayoutModel commonLayoutModel) {
        this.layoutModel = commonLayoutModel;
        int size = commonLayoutModel.getLayoutData().getJSONArray("ids").size();
        // Both arrays are sized by the id count; with two ids and two images, page 1 shows
        // images[1] and maps to ids[1].
        ids = commonLayoutModel.getLayoutData().getJSONArray("ids").toArray(new Integer[size]);
        images = commonLayoutModel.getLayoutData().getJSONArray("images").toArray(new String[size]);
        // Every page is kept alive off screen.
        banner.setOffscreenPageLimit(ids.length);
        if (ObjectUtils.isNotEmpty(images)) {
            banner.setImages(Arrays.asList(images));
        }
        banner.start();
        // The pager is made non-focusable after start so it cannot take key focus, and the item
        // view handles clicks.
        viewPager.setFocusable(false);
    }

    private void sendBannerEvent(int currentPosition, String op){
        // Uses the shared model map directly and skips the event when the id has no model.
        CommonLayoutModel layoutModel = CommonLayoutBlock.commonLayoutModelHashMap.get(ids[currentPosition]);
        if (layoutModel != null){
            layoutModel.getCommonLayoutBlock().onEvent(op, eventProcess);
        }
    }
}
