/*
 * Serves the given fragment list to a pager, one page per fragment in list order.
 */
package com.sx.gymlink.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of given fragments.
 */
public class CustomViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public CustomViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is held by reference, so its contents at each call decide the pages, and
        // getCount must stay in step with getItem.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
