/*
 * Runs one page of a YouTube keyword search off the UI thread and delivers the parsed items to the
 * context. The constructor stores the title, search text and start index and casts the context to
 * ReceiveTaskEvent. onPreExecute builds and shows a progress dialog; doInBackground builds the
 * query URL, opens a stream with retries, parses it with YoutubeSearchParser and records the
 * reported total; onPostExecute passes the list to updateUI and then dismisses the dialog. The
 * paging getters expose the start index and the last known total.
 */
package com.obnovo.tennisforyou.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.obnovo.tennisforyou.R;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

public class YoutubeSearchTask extends AsyncTask<String, Integer, ArrayList<EntryItem>>{

	private final String TAG = "TotalSearch";

	/**
	 * Sent as max-results, so each request asks for ten items.
	 */
	private final int PAGE_RESULT = 10;
	private ArrayList<EntryItem> searchEntryItemList_ = null;
	private int curIndex_ = 1;
	/**
	 * -1 means no total is known yet, which lets the first request through.
	 */
	private int totalResultCount_ = -1;
	private int cpIndex_;
	
	private ProgressDialog dialog; 
	private Context ctx = null;
	private String title;
	private String searchKeyword_;
	private String searchString;
	ReceiveTaskEvent receiveTaskEvent;

	public YoutubeSearchTask(Context context, String title, String search, int startIdx) {
		super();
		this.ctx = context;
		this.title = title;
		this.searchString = search;
		this.curIndex_ = startIdx;
		
		receiveTaskEvent = (ReceiveTaskEvent) context;

	}

	@Override
    protected ArrayList<EntryItem> doInBackground(String... strings) {

		ArrayList<EntryItem> youtubeEntryList = null;

		// Once the start index passes a known total, no request is made and null is returned.
		if (totalResultCount_ != -1 && curIndex_ > totalResultCount_) {
			// youtube end page...
		} else {
			// The title and search text are joined with one space into a single query.
			String searchUrl = makeConnURL(title + " " + searchString, curIndex_, 0, 0);
			Log.d("YouTube", "searchUrl : " + searchUrl);
			// If the URL cannot be built, getUrl returns null, each openConnection attempt throws
			// and is caught, and the stream stays null, so null is delivered.
			InputStream is = getInputStream(getUrl(searchUrl));
			if (is != null) {
				IParser<EntryItem> parser = new YoutubeSearchParser();

				if (parser != null) {
					youtubeEntryList = parser.run(is);
					String resultCount = parser.getData("totalResultCount");
					if (resultCount != null) {
						// A feed without totalResults yields the parser's default of 1.
						totalResultCount_ = Integer.valueOf(resultCount);
					}
				}
			}
		}
		return youtubeEntryList;
	}
	
	protected void onCancelled() {
		super.onCancelled(); 
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
	
	
	protected void onPreExecute() {
		// Built here on the UI thread just before showing, not in the constructor.
		dialog = new ProgressDialog(ctx);
		dialog.setTitle(ctx.getString(R.string.channel_update_title));
		dialog.setMessage(ctx.getString(R.string.channel_update_noti));
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);

		 dialog.show();
		 super.onPreExecute();
	 }
	 
	 protected void onPostExecute(ArrayList<EntryItem> result) {
		 // The ArrayList static type selects the EntryItem overload of updateUI; the callback runs
		 // before the dialog closes.
		 receiveTaskEvent.updateUI(result);
		 
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();

	 }
	 
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress); 
	}

	 // one attempt plus up to three retries
	 private InputStream getInputStream(URL url) {
			URLConnection con;
			InputStream is = null;

			for (int i = 0; i <= 3; i++) {
				try {
					con = url.openConnection();
					// Both timeouts are 300000 ms, five minutes each, so four failed attempts can
					// take a long time.
					con.setReadTimeout(300000);
					con.setConnectTimeout(300000);
					is = con.getInputStream();

				} catch (Exception e) {
					// Retries immediately with no delay; after the fourth failure null is
					// returned.
					continue;
				}
				break;
			}

			return is;
		}	 
	  private String makeConnURL(String szKeyWord, int nPage, int sort, int orderBy) {
			String szUrl = null;
				try {
						// With keyword "tennis serve" and nPage 11 this gives
						// "...videos?max-results=10&start-index=11&q=tennis+serve", since
						// URLEncoder turns spaces into plus signs.
						szUrl = ConstData.SEARCH_URL_YOUTUBE + "max-results=" + PAGE_RESULT + "&" + "start-index=" + nPage + "&" + "q=" + URLEncoder.encode(szKeyWord, "UTF-8");					

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// Null only if UTF-8 encoding is unsupported.
				return szUrl;
			}
		  
		  private URL getUrl(String szUrl)
		  {
				URL url = null;
				try
				{
					url = new URL(szUrl);
				} catch (MalformedURLException e)
				{
					e.printStackTrace();
				}

				return url;
		  }

		  public int getCurIndex() {
			  return curIndex_;
		  }
		  
		  public int getTotalResultCount() {
			  return totalResultCount_;
		  }


}
