/*
 * Loads an RSS feed off the UI thread and hands its items back to the context that created the
 * task. The constructor takes the feed address, casts the context to ReceiveTaskEvent and builds a
 * progress dialog. onPreExecute shows the dialog, doInBackground loads the constructor's feed and
 * ignores the execute arguments, and onPostExecute dismisses the dialog before passing the list to
 * updateUI.
 */
package com.obnovo.tennisforyou.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.obnovo.tennisforyou.R;
import com.obnovo.tennisforyou.rss.RSSFeed;
import com.obnovo.tennisforyou.rss.RSSItem;
import com.obnovo.tennisforyou.rss.RSSReader;
import com.obnovo.tennisforyou.rss.RSSReaderException;

import java.util.List;

public class ChartTask extends AsyncTask<String, Integer, List<RSSItem>>{
	private static final String TAG = "UpdateCheckerTask";

	private ProgressDialog dialog; 
	private SharedPreferences chUpdatePref;
	private static final String UPDATA_TIME = "UPDATA_TIME";
	private String newUpdateDate = "19751103";
	private List<RSSItem> list;
	private String feed;
	
	private Context ctx = null;
	
	ReceiveTaskEvent receiveTaskEvent;
	
	public ChartTask(Context context, String srcFeed) {
		super();
		this.ctx = context;
		this.feed = srcFeed;
		
		// Throws ClassCastException at construction if the context does not implement
		// ReceiveTaskEvent.
		receiveTaskEvent = (ReceiveTaskEvent) context;
		
		dialog = new ProgressDialog(context);

		dialog.setTitle(ctx.getString(R.string.channel_update_title));
		dialog.setMessage(ctx.getString(R.string.channel_update_noti));
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
	}
	
	@Override
    protected List<RSSItem> doInBackground(String... params) {
		try {
			RSSReader reader = new RSSReader();
			RSSFeed rssfeed;
			
			rssfeed = reader.load(feed);
			if (rssfeed != null)
				list = rssfeed.getItems();

		} catch (RSSReaderException e) {
			e.printStackTrace();
		}
		// Stays null when the reader throws or returns no feed, so updateUI must accept null.
		return list;
    }
	
	protected void onProgressUpdate(Integer... progress) {

		super.onProgressUpdate(progress); 
	}
	
	 protected void onPreExecute() {
		 dialog.show();
		 super.onPreExecute();
	 }
	 
	 protected void onPostExecute(List<RSSItem> result) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		
		receiveTaskEvent.updateUI(result);

	 }
	 

}
