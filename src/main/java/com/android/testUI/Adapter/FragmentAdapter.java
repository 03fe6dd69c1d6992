/*
 * Serves pager pages straight from the list it was given: page n is element n and the page count
 * is the list size, both read on each call.
 */
package com.android.testUI.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 主界面 ViewPager 的页面：按给定列表的顺序
 */
public class FragmentAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> list;

	public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
