/*
 * Fragment-based base activity. It sets the shared common layout and exposes mMainLayout for
 * subclasses to add their views to. Its menu comes from activity_main, with the news item hidden.
 * The settings, bookmark and clear-cache items are handled the same way as in CommonActivity, and
 * any other id goes to the superclass.
 */
package com.obnovo.tennisforyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.obnovo.tennisforyou.BookmarkManager;
import com.obnovo.tennisforyou.Common;
import com.obnovo.tennisforyou.R;
import com.obnovo.tennisforyou.util.DialogUtil;

public abstract class CommonFragmentActivity extends FragmentActivity {
	
	/**
	 * This constant is -1, while CommonActivity's is 1. Subclasses such as AtpRssActivity use this
	 * value as their dialog request id.
	 */
	public static final int NETWORK_ERROR = -1;
	private LinearLayout menuLayout;
	protected LinearLayout mMainLayout;

	protected LayoutInflater mInflater;
	protected CommonHeaderTitle mTitle;
	
	/** Create */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// The content view must be set before findViewById, or mMainLayout would be null.
		setContentView(R.layout.common);
		
		mMainLayout = (LinearLayout) findViewById(R.id.common_main_layout);
	}

	public LinearLayout getMainLayout() {
		return mMainLayout;
	}

	public void hideTitle() {
	}
	
	public void setTitleBarString(String titleString) {
		setTitle(titleString);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		
		MenuItem menuNews = menu.findItem(R.id.menu_news);
		// The news item from the inflated menu is always hidden in activities built on this class.
		menuNews.setVisible(false);
		
		return true;
	}
	
	/**
	 * Handling Action Item selection
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case R.id.menu_settings:
	        settings();
	        return true;
	    case R.id.menu_bookmark:
	        bookmark();
	    	return true;
	    case R.id.menu_clear_cache:
	    	clearCache();
	    	return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	private void clearCache() {
		
		DialogUtil.notifiedDisabled(this);
		Common.imageLoader.clearDiscCache();
		DialogUtil.notifiedEnabled();
	}
	
	private void bookmark() {
		// Bookmark
        if (Common.bookmarkPm.getList().size() == 0){
            DialogUtil.showMessage(getString(R.string.no_item_bookmark), this);
        } else {
            Intent i = new Intent(this, YouTubeListActivity.class);
            i.putExtra(BookmarkManager.BOOK_LIST , BookmarkManager.BOOK_LIST);
            startActivity(i);	
        }
	}
	
	private void settings() {
		DialogUtil.showMessage(R.string.info_message, this);
	}
}
