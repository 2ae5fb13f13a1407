/*
 * Shows ATP news items in a swipeable pager with a title indicator. onCreate adds the themed
 * layout to the shared container and starts a ChartTask on Common.ATP_RSS_URL, passing this
 * activity. When the task calls back through updateUI(List), the result is read again from the
 * task. The activity then copies the items, builds the adapter and binds the pager and the
 * indicator to it. A null result shows an error dialog instead.
 */
package com.obnovo.tennisforyou.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.obnovo.tennisforyou.Common;
import com.obnovo.tennisforyou.R;
import com.obnovo.tennisforyou.adapter.AtpNewsFragmentAdapter;
import com.obnovo.tennisforyou.rss.RSSItem;
import com.obnovo.tennisforyou.task.ChartTask;
import com.obnovo.tennisforyou.task.EntryItem;
import com.obnovo.tennisforyou.task.ReceiveTaskEvent;
import com.obnovo.tennisforyou.util.DialogUtil;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class AtpRssActivity extends CommonFragmentActivity implements ReceiveTaskEvent {
	private ChartTask chartTask;
	private ArrayList<RSSItem> list = new ArrayList<RSSItem>();
    AtpNewsFragmentAdapter mAdapter;
    ViewPager mPager;
    PageIndicator mIndicator;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        mInflater = LayoutInflater.from(this);
        mMainLayout.addView(mInflater.inflate(R.layout.themed_titles, mMainLayout, false));
		list.clear();
		chartTask = new ChartTask(this, Common.ATP_RSS_URL);
		chartTask.execute("");
	}

	@Override
	public void updateUI(ArrayList<EntryItem> chartList) {

	}

	@Override
	public void updateDB(boolean isDBInsert) {

	}

	@Override
	public void updateUI(List<RSSItem> chartList2) {
		try {

			// The result comes from chartTask.get() and not from the callback parameter, which is
			// not used.
			List<RSSItem> chartList = chartTask.get();
			if (chartList == null) { // network error..
				DialogUtil.showAlertDialogOneButton(this, getString(R.string.chart_list_error), NETWORK_ERROR);
			} else {
				for (RSSItem rssItem : chartList) {
					list.add(rssItem);
				}	        
		        
				mAdapter = new AtpNewsFragmentAdapter(this, getSupportFragmentManager(), list);

		        mPager = (ViewPager)findViewById(R.id.pager);
		        mPager.setAdapter(mAdapter);
		        
		        // The view with id indicator must be a TitlePageIndicator, or this cast fails.
		        mIndicator = (TitlePageIndicator)findViewById(R.id.indicator);
		        mIndicator.setViewPager(mPager);
		        
		        mAdapter.addAll(list);
		        mAdapter.notifyDataSetChanged();
		        
		        // After the data is loaded, the pager starts on the first news item.
		        mPager.setCurrentItem(0);
			}

		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

	}

}
