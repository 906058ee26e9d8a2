/*
 * Supplies a ViewPager with the fragments of a caller's list, one page each in list order. The
 * page count is the list size, and getItem() returns the stored instance rather than building a
 * new one.
 */
package com.elvitro.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a tabbed list screen, one fragment per tab.
 */
public class XQAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;

    public XQAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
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
