/*
 * Builds each news page from its arguments bundle. newInstance copies the item's text into the
 * bundle, and onCreateView reads it back into four TextViews. Keeping the data in arguments lets
 * the framework recreate the page without the RSSItem.
 */
package com.obnovo.tennisforyou.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnovo.tennisforyou.R;
import com.obnovo.tennisforyou.rss.RSSItem;
import com.obnovo.tennisforyou.util.StringUtil;

/**
 * One news page: the item's title, date, link and description, the description without its HTML
 * tags.
 */
public class AtpNewsFragment extends Fragment {

	private static final String TITLE = "TITLE";
	private static final String DATE = "DATE";
	private static final String LINK = "LINK";
	private static final String DESCRIPTION = "DESCRIPTION";

	public static AtpNewsFragment newInstance(RSSItem item) {
		Bundle args = new Bundle();
		args.putString(TITLE, item.getTitle());
		args.putString(DATE, item.getPubDate());
		args.putString(LINK, item.getLink());
		// The description is stripped once here, so every later view creation shows the plain
		// text.
		args.putString(DESCRIPTION, StringUtil.htmlRemove(item.getDescription()));

		AtpNewsFragment fragment = new AtpNewsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container adds the returned view itself.
		View view = inflater.inflate(R.layout.news_page, container, false);
		Bundle args = getArguments();
		((TextView) view.findViewById(R.id.news_title)).setText(args.getString(TITLE));
		((TextView) view.findViewById(R.id.news_date)).setText(args.getString(DATE));
		((TextView) view.findViewById(R.id.news_link)).setText(args.getString(LINK));
		((TextView) view.findViewById(R.id.news_description)).setText(args.getString(DESCRIPTION));
		return view;
	}
}
