/*
 * Base pager adapter that creates one tab per TagEntity, titles it with the entity's name and
 * tracks which fragment is the current page. setPrimaryItem switches user-visible hints so that
 * only the current page is marked visible. notifyDataSetChanged forgets the tracked fragment, so
 * the next setPrimaryItem call treats the primary page as new. Subclasses supply getItem.
 */
package com.calbedor.plugin.koubei.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.calbedor.plugin.koubei.bean.TagEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsTabFragmentAdapter extends FragmentStatePagerAdapter {
    protected Fragment mCurrent = null;
    protected List<TagEntity> mTagEntities = new ArrayList<>();

    /**
     * The given list replaces the empty default; with a null list getCount throws, while
     * getPageTitle still returns an empty title.
     */
    public AbsTabFragmentAdapter(FragmentManager fm, List<TagEntity> tagEntities) {
        super(fm);
        this.mTagEntities = tagEntities;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTagEntities == null || mTagEntities.isEmpty()) {
            return "";
        }
        // An out-of-range position gets an empty title instead of an exception.
        if (position < 0 || position >= mTagEntities.size()) {
            return "";
        }
        return mTagEntities.get(position).getName();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = ((Fragment) object);
        if (fragment != mCurrent) {
            if (null != mCurrent && mCurrent.isAdded()) {
                mCurrent.setUserVisibleHint(false);
            }
            if (null != fragment && fragment.isAdded()) {
                fragment.setUserVisibleHint(true);
            }
            // A fragment that is not yet added is not recorded, so a later call for it tries the
            // hint again once it has been added.
            if (fragment != null && fragment.isAdded()){
                setCurrentFragment(fragment);
            }
        }
    }

    @Override
    public int getCount() {
        return mTagEntities.size();
    }

    private void setCurrentFragment(Fragment f) {
        mCurrent = f;
    }
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mCurrent = null;
    }
}
