/*
 * Serves a caller-built list of PhotoViewFragment pages to a ViewPager, returning the stored
 * fragment for each position. getItemPosition is not overridden, so existing pages keep their
 * positions when notifyDataSetChanged is called. A null list counts as zero pages.
 */
package com.dravenex.kejibeidou.ui.common.photoview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 图片浏览ViewPager的适配器，每页一个PhotoViewFragment
 */
public class PhotoViewAdapter extends FragmentStatePagerAdapter {

    private List<PhotoViewFragment> fragmentList;

    public PhotoViewAdapter(FragmentManager fm, List<PhotoViewFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
