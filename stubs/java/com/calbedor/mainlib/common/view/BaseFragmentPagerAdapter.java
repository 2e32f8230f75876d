// Stand-in for the host's fragment pager adapter: pages and their titles (callers notify after the setters).
package com.calbedor.mainlib.common.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
	private List<String> titles;
	private List<? extends Fragment> fragments;

	public BaseFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	public void setListFragments(List<? extends Fragment> fragments) {
		this.fragments = fragments;
	}

	public void setTitles(List<String> titles) {
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
