/*
 * Feeds a ViewPager with news pages from its own copy of the item list, which grows through
 * addAll.
 */
package com.obnovo.tennisforyou.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obnovo.tennisforyou.rss.RSSItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One AtpNewsFragment page per news item; the item's title is the page title that
 * TitlePageIndicator shows.
 */
public class AtpNewsFragmentAdapter extends FragmentPagerAdapter {

	private final ArrayList<RSSItem> list;

	public AtpNewsFragmentAdapter(Context context, FragmentManager fm, ArrayList<RSSItem> list) {
		super(fm);
		// Copies the list, so later changes to the caller's list do not change the pages.
		this.list = new ArrayList<RSSItem>(list);
	}

	/**
	 * Items the adapter already holds are not added again.
	 */
	public void addAll(List<RSSItem> items) {
		for (RSSItem item : items) {
			// contains uses equals, which RSSItem does not override, so only the same object
			// counts as already held.
			if (!list.contains(item)) {
				list.add(item);
			}
		}
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when it has no fragment for that position yet.
		return AtpNewsFragment.newInstance(list.get(position));
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return list.get(position).getTitle();
	}
}
