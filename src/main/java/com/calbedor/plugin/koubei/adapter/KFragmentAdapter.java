/*
 * Serves ViewPager pages from two parallel lists, with fragments giving the pages and titles
 * giving the tab labels. The page count comes from the fragments list alone. setListFragments
 * swaps both lists and notifies the pager; because getItemPosition returns POSITION_NONE, every
 * page is rebuilt on each change.
 */
package com.calbedor.plugin.koubei.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calbedor.mainlib.common.view.BaseFragment;

import java.util.List;

/**
 * ViewPager pages with their tab titles; titles.get(i) names fragments.get(i).
 */
public class KFragmentAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitles;
    private List<BaseFragment> mFragments;

    public KFragmentAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    /**
     * Swaps in new pages; the old fragments are destroyed and the new ones created.
     */
    public void setListFragments(List<String> titles, List<BaseFragment> fragments) {
        mTitles = titles;
        mFragments = fragments;
        // After this call the pager asks getItemPosition for each live page and finds it no longer
        // placed.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every object makes notifyDataSetChanged remove all existing
        // pages, so replaced fragment lists show up.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must have at least as many entries as fragments, because getCount uses only the
        // fragments list.
        return mTitles.get(position);
    }
}
