/*
 * Holder for a banner tile inside a rounded frame that pairs each page with a layout model through
 * the id at the same index. Clicks send click_op for the current page, and page changes made by
 * the banner send timer_op through the shared EventProcess. The banner's tag lets
 * EventProcess.scrollBanner mark its own jumps so they are skipped. Corner style follows the same
 * zero versus nonzero radius rule as the icon tile.
 */
package com.garreza.peach.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.MainApp;
import com.garreza.peach.Process.EventProcess;
import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.commonControler.ImageLoader;
import com.garreza.peach.commonControler.RoundFrameLayout;
import com.garreza.peach.entity.CommonLayoutBlock;
import com.garreza.peach.entity.CommonLayoutModel;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.utils.CommonUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.Arrays;

public class CommonBannerRadiusAdapter extends CommonBaseHolder {
    @Bind(R.id.vBorder)
    View vBorder;
    @Bind(R.id.roundView)
    RoundFrameLayout roundView;
    @Bind(R.id.banner)
    Banner banner;
    private EventProcess eventProcess;

    /**
     * Ids are stored as Double and cut to int for lookups, so 12.0 becomes key 12.
     */
    private Double[] ids;
    private String[] images;
    private CommonLayoutModel layoutModel;
    /**
     * Page last reported by onPageSelected while the tag flag was clear; the click handler reads
     * it.
     */
    private int currentPosition;

    private BannerViewPager viewPager;

    public CommonBannerRadiusAdapter(View itemView, FocusBorder focusBorder, final EventProcess eventProcess) {
        super(itemView);
        this.eventProcess = eventProcess;
        DisplayManager.scaleViewGroup(((ViewGroup) itemView));
        ButterKnife.bind(this, itemView);
        try {
            // Reaches the banner's private pager by reflection; on failure the stack trace is
            // printed and viewPager stays null.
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
                // Converts the current page's id to int before looking up its model and firing
                // click_op.
                CommonLayoutModel layoutModel = CommonLayoutBlock.findCommonLayoutModelById(ids[currentPosition].intValue());
                layoutModel.getCommonLayoutBlock().onEvent("click_op", eventProcess);
            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A tag set by scrollBanner marks that jump, and it is cleared here instead of
                // updating currentPosition or sending timer_op.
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
        // Auto play stays off until EventProcess starts it, and the delay between pages is 3000
        // ms.
        banner.isAutoPlay(false);
        banner.setDelayTime(3000);
    }

    @Override
    public void bind(CommonLayoutModel commonLayoutModel) {
        this.layoutModel = commonLayoutModel;
        int radius = layoutModel.getLayoutData().getIntValue("radius");
        vBorder.setBackgroundResource(radius == 0 ? R.drawable.selector_border_white : R.drawable.selector_border_white_radius);
        // Any nonzero radius gives a 10dp corner, and zero gives square corners.
        roundView.setRadius(CommonUtils.dip2px(MainApp.getContext(), radius == 0 ? 0f : 10f));
        int size = commonLayoutModel.getLayoutData().getJSONArray("ids").size();
        ids = commonLayoutModel.getLayoutData().getJSONArray("ids").toArray(new Double[size]);
        // images is sized by the id count, which keeps page i aligned with ids[i].
        images = commonLayoutModel.getLayoutData().getJSONArray("images").toArray(new String[size]);
        banner.setOffscreenPageLimit(ids.length);
        // Unlike the plain banner holder, this sets images with no emptiness check.
        banner.setImages(Arrays.asList(images));
        banner.start();
        // The pager is made non-focusable after start so it cannot take key focus.
        viewPager.setFocusable(false);
    }

    private void sendBannerEvent(int currentPosition, String op){
        // An id with no entry in the shared model map sends nothing.
        CommonLayoutModel layoutModel = CommonLayoutBlock.commonLayoutModelHashMap.get(ids[currentPosition].intValue());
        if (layoutModel != null){
            layoutModel.getCommonLayoutBlock().onEvent(op, eventProcess);
        }
    }
}
