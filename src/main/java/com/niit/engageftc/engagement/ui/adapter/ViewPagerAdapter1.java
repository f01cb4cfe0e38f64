/*
 * Backs a tab pager with two parallel lists that grow together, so one position gives both the
 * page and its title.
 */
package com.niit.engageftc.engagement.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter holding the pages and their tab titles in the order they were added.
 */
public class ViewPagerAdapter1 extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter1(FragmentManager manager) {
        super(manager);
    }

    /**
     * Adding page and title in one call keeps both lists the same length, which getItem and
     * getPageTitle rely on; a position past the end throws IndexOutOfBoundsException.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the page list alone; adding pages after the pager has read it needs
        // notifyDataSetChanged.
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
