/*
 * Applies one setup to a ConvenientBanner: optional auto-turning, right-aligned indicator dots,
 * and manual paging.
 */
package com.dravenex.kejibeidou.utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dravenex.kejibeidou.R;

/**
 * banner 帮助类
 */
public class BannerUtils {

    public static void setBannerProperty(final ConvenientBanner banner,long cycletime, boolean canLoop) {
        if(canLoop) {
            banner.setCanLoop(canLoop);
            // cycletime is in seconds, so 0 gives 5000 ms and 3 gives 3000 ms. When canLoop is
            // false, neither looping nor turning is set here.
            banner.startTurning(cycletime == 0 ? 5 * 1000 : 1000 * cycletime);
        }
        //设置指示器图标
        banner.setPageIndicator(new int[]{R.drawable.shape_oval_banner_indicator_normal, R.drawable.shape_oval_banner_indicator_focus});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);//指示点位置
        banner.setManualPageable(true);//手动轮播
    }

    /**
     * Shorthand that always enables looping.
     */
    public static void setBannerProperty(final ConvenientBanner banner, long cycletime) {
        setBannerProperty(banner, cycletime, true);
    }

}
