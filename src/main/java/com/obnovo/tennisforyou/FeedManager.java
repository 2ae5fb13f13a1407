/*
 * Holds a preset list of ten player feeds keyed by view resource id, starts a ChartTask fetch for
 * a chosen feed, and passes the fetched RSS items to the Context that started it. getNetworkFeed
 * must come before updateUI(List), which reads the task and context it saved.
 */
package com.obnovo.tennisforyou;

import android.content.Context;

import com.obnovo.tennisforyou.rss.RSSItem;
import com.obnovo.tennisforyou.task.ChartTask;
import com.obnovo.tennisforyou.task.EntryItem;
import com.obnovo.tennisforyou.task.ReceiveTaskEvent;
import com.obnovo.tennisforyou.util.DialogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class FeedManager implements ReceiveTaskEvent{

	public ArrayList<Feed> feedList = new ArrayList<Feed>();
	public ArrayList<Feed> womanList = new ArrayList<Feed>(); 
	private ChartTask chartTask;
	private static final int NETWORK_ERROR=1;
	private Context ctx;
	
	public void init(){
		// The size check keeps repeated init calls from adding the ten entries again.
		if (feedList.size() == 0) {
			feedList.add(new Feed("Djokovic, Novak \n(SRB)", "Djokovic", R.id.no1, Feed.SEX_TYPE_MAN));
			feedList.add(new Feed("Federer, Roger \n(SUI)", "Federer", R.id.no2, Feed.SEX_TYPE_MAN));
			feedList.add(new Feed("Murray, Andy \n(GBR)", "Murray", R.id.no3, Feed.SEX_TYPE_MAN));
			feedList.add(new Feed("Nadal, Rafael \n(ESP)", "Nadal", R.id.no4, Feed.SEX_TYPE_MAN));
			feedList.add(new Feed("Ferrer, David \n(ESP)", "Ferrer", R.id.no5, Feed.SEX_TYPE_MAN));
			feedList.add(new Feed("Berdych, Tomas \n(CZE)", "Berdych", R.id.no6, Feed.SEX_TYPE_MAN));
			feedList.add(new Feed("Del Potro, Juan Martin \n(ARG)", "Del Potro", R.id.no7, Feed.SEX_TYPE_MAN));
			feedList.add(new Feed("Tsonga, Jo-Wilfried \n(FRA)", "Tsonga", R.id.no8, Feed.SEX_TYPE_MAN));
			feedList.add(new Feed("Tipsarevic, Janko \n(SRB)", "Tipsarevic", R.id.no9, Feed.SEX_TYPE_MAN));
			feedList.add(new Feed("Gasquet, Richard \n(FRA)", "Gasquet", R.id.no10, Feed.SEX_TYPE_MAN));
		}
	}
	
	//id에 맞는 Feed를 찾는다.
	public Feed getFeed(int id) {
		// Linear scan; returns the first feed whose resid matches, or null.
		Feed feed = null;
		
		Iterator<Feed> it = feedList.iterator();
		while (it.hasNext()) {
			Feed f = it.next();
			if (f.resid == id) {
				feed = f;
				break;
			}
		}
		
		return feed;
	}
	
	public void getNetworkFeed(Context context, Feed feed) {
		chartTask = new ChartTask(context, feed.player);
		ctx = context;
		chartTask.execute("");
	}

    @Override
    public void updateUI(ArrayList<EntryItem> title) {
    }

    @Override
    public void updateDB(boolean result) {
    }

	@Override
	public void updateUI(List<RSSItem> rssList) {
		List<RSSItem> list;
		
		try {
			// get() blocks until the task finishes, and the rssList argument goes unused; a null
			// result shows an error dialog, otherwise ctx is cast to ReceiveTaskEvent, so the
			// context given to getNetworkFeed must implement it.
			list = chartTask.get();
			if (list == null) {
				DialogUtil.showAlertDialogOneButton(ctx, ctx.getString(R.string.chart_list_error) , FeedManager.NETWORK_ERROR);
			} else {
	            ((ReceiveTaskEvent) ctx).updateUI(list);
			}
		} catch (InterruptedException e) {
			// Interruption or task failure is only printed, so the caller gets neither a list nor
			// a dialog.
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}
}
