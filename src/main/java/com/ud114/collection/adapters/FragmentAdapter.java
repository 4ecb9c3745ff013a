/*
 * Serves a ViewPager's pages from a list of fragments, page i being list.get(i), with the page
 * count following the list's size.
 */
package com.ud114.collection.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * ViewPager的Fragment页面Adapter
 * 
 */
public class FragmentAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> list;

	/**
	 * 构造函数，页面切换的监听由调用者自己设置
	 * 
	 */
	public FragmentAdapter(FragmentManager fm, ViewPager pager,
			ArrayList<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter asks for a fragment only when it holds none for that page, and gets
		// the list's own instance.
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
