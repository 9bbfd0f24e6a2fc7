package com.dravenex.kejibeidou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页适配器: one page per fragment, titled by the title at the same index. The lists are kept
 * as given, so a caller that adds a fragment and its title and then calls notifyDataSetChanged
 * gets a new tab.
 */
public class TabAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    private List<String> titles;

    public TabAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are held by reference, not copied.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives a pager with no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing titles list, or one shorter than the fragments, gives an empty tab label
        // instead of an exception.
        if (titles == null || position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }
}
