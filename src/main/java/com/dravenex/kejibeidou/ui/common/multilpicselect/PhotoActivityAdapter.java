/*
 * Pages a list of PhotoActivityFragment instances that the caller creates and owns. The list is
 * held by reference, so the caller edits it and then calls notifyDataSetChanged; getItem returns
 * the stored instance rather than building a new one.
 */
package com.dravenex.kejibeidou.ui.common.multilpicselect;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 已选图片浏览（PhotoActivity）的ViewPager适配器。
 * 删除或裁剪后列表里的fragment会被移除或替换，所以getItemPosition返回POSITION_NONE，
 * notifyDataSetChanged时重新创建所有页面。
 */
public class PhotoActivityAdapter extends FragmentStatePagerAdapter {

    private List<PhotoActivityFragment> fragmentList;

    public PhotoActivityAdapter(FragmentManager fm, List<PhotoActivityFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
