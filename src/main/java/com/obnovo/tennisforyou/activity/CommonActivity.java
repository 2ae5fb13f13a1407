/*
 * Base for the YouTube-capable screens. onCreate sets the shared layout with an ad banner, a title
 * label and a main container (mMainLayout), which subclasses fill with their own views. The action
 * bar is built in onCreateOptionsMenu from a set of flags: subclasses clear flags with the hide
 * methods, and the result shows when the menu is next created. The share items appear only when
 * videoId is non-empty, and they share a YouTube watch link. Menu selections for news, settings,
 * bookmarks and cache clearing go to private helpers. A chosen sort item is remembered in
 * mSortMode, and its icon is copied onto the sort action.
 */
package com.obnovo.tennisforyou.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obnovo.tennisforyou.BookmarkManager;
import com.obnovo.tennisforyou.Common;
import com.obnovo.tennisforyou.R;
import com.obnovo.tennisforyou.util.DialogUtil;
import com.obnovo.tennisforyou.youtube.YouTubeFailureRecoveryActivity;

public abstract class CommonActivity extends YouTubeFailureRecoveryActivity implements View.OnClickListener,
		SearchView.OnQueryTextListener {

	/**
	 * Request id passed to the error dialogs so the dialog listener can recognise them.
	 */
	public static final int NETWORK_ERROR = 1;
	private LinearLayout menuLayout;
	private ImageButton rssBtn;
	private TextView titleLabel;
	protected LinearLayout mMainLayout;

	private boolean isMenuNews;
	private boolean isMenuSort;
	private boolean isMenuBookmark;
	private boolean isMenuSearch;
	private boolean isMenuEdit;
	private boolean isMenuAdd;

	protected LayoutInflater mInflater;
	protected CommonHeaderTitle mTitle;

	/** Create */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.common);

		// Admob
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// A new default ad request is built and loaded on every onCreate.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		titleLabel = (TextView) findViewById(R.id.titleLabel);
		mMainLayout = (LinearLayout) findViewById(R.id.common_main_layout);
		menuLayout = (LinearLayout) findViewById(R.id.menu_layout);

		// Only the bookmark flag starts true. The other flags are fields left at false, so their
		// items stay hidden unless set.
		isMenuBookmark = true;

	}

	public LinearLayout getMainLayout() {
		return mMainLayout;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			break;
		}
	}

	public void hideTitle() {
	}

	/**
	 * Needs onCreate to have run first, because menuLayout is only assigned there.
	 */
	public void hideMenu() {
		menuLayout.setVisibility(View.GONE);
	}

	public void setTitleBarString(String titleString) {
		setTitle(titleString);
	}

	private void atpNews() {
		Intent intent = new Intent(this, AtpRssActivity.class);
		startActivity(intent);
	}

	private void clearCache() {

		// The disc cache clear is placed between DialogUtil's disabled and enabled notifications,
		// in that order.
		DialogUtil.notifiedDisabled(this);
		Common.imageLoader.clearDiscCache();
		DialogUtil.notifiedEnabled();
	}

	private void bookmark() {
		// Bookmark
		if (Common.bookmarkPm.getList().size() == 0) {
			DialogUtil.showMessage(getString(R.string.no_item_bookmark), this);
		} else {
			Intent i = new Intent(this, YouTubeListActivity.class);
			i.putExtra(BookmarkManager.BOOK_LIST, BookmarkManager.BOOK_LIST);
			startActivity(i);
		}
	}

	private void settings() {
		DialogUtil.showMessage(R.string.info_message, this);
	}

	/** Click event */
	@Override
	public void onClick(View view) {
	}

	/**
	 * Handling Action Item selection
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each handled id returns true to consume the event. Any other id goes to the superclass.
		switch (item.getItemId()) {
		case R.id.menu_news:
			atpNews();
			return true;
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.actions, menu);

		// 1. SearchView 처리
		final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		searchView.setOnQueryTextListener(this);

		MenuItem actionEditItem = menu.findItem(R.id.action_edit);
		MenuItem actionSearchItem = menu.findItem(R.id.action_search);
		MenuItem actionSortItem = menu.findItem(R.id.action_sort);
		MenuItem actionAddItem = menu.findItem(R.id.action_add);
		MenuItem actionBookmarkItem = menu.findItem(R.id.menu_bookmark);

		// Each flag sets its item's visibility both ways, so the menu always matches the current
		// flag values.
		if (isMenuEdit) {
			actionEditItem.setVisible(true);
		} else {
			actionEditItem.setVisible(false);
		}

		if (isMenuSearch) {
			actionSearchItem.setVisible(true);
		} else {
			actionSearchItem.setVisible(false);
		}

		if (isMenuSort) {
			actionSortItem.setVisible(true);
		} else {
			actionSortItem.setVisible(false);
		}

		if (isMenuAdd) {
			actionAddItem.setVisible(true);
		} else {
			actionAddItem.setVisible(false);
		}

		if (isMenuBookmark) {
			actionBookmarkItem.setVisible(true);
		} else {
			actionBookmarkItem.setVisible(false);
		}
		
		// 2. Share 처리
		MenuItem actionItem = menu.findItem(R.id.action_share);
		MenuItem overflowItem = menu.findItem(R.id.menu_item_share_action_provider_overflow);
		// videoId starts as "", so sharing stays hidden until a subclass sets it. A later change
		// only shows once the menu is rebuilt, for example through invalidateOptionsMenu.
		if (videoId.length() < 1) {
			actionItem.setVisible(false);
			overflowItem.setVisible(false);
		} else {
			// ActionBar 에서 보이도록 처리

			ShareActionProvider actionProvider = (ShareActionProvider) actionItem.getActionProvider();
			actionProvider.setShareIntent(createShareIntent());

			// Overflow popup 에서 보이도록 처리
			ShareActionProvider overflowProvider = (ShareActionProvider) overflowItem.getActionProvider();
			// The overflow provider keeps its share history in its own file. Both providers get
			// the same intent, built in createShareIntent.
			overflowProvider.setShareHistoryFileName("share_history.xml");
			overflowProvider.setShareIntent(createShareIntent());
		}

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// -1 means no sort item has been chosen. Otherwise mSortMode holds the chosen item's id,
		// and that item's icon is copied onto the sort action.
		if (mSortMode != -1) {
			Drawable drawable = menu.findItem(mSortMode).getIcon();
			// Set the menu icon to the displayed icon
			menu.findItem(R.id.action_sort).setIcon(drawable);
		}
		return super.onPrepareOptionsMenu(menu);

	}

	int mSortMode = -1;

	/**
	 * Saves the chosen item's id. invalidateOptionsMenu then makes onPrepareOptionsMenu run again,
	 * which applies the icon.
	 */
	public void onSort(MenuItem item) {
		mSortMode = item.getItemId();
		// Set the menu icon
		invalidateOptionsMenu();
	}

	protected String videoId = "";

	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning true marks text changes as handled without doing anything.
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		Toast.makeText(this, "Searching for: " + query + "...", Toast.LENGTH_SHORT).show();
		return true;
	}

	private Intent createShareIntent() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		// The text is the watch URL for the current videoId, and the subject carries the Play
		// Store link.
		shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.youtube.com/watch?v=" + videoId);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,
				"https://play.google.com/store/apps/details?id=com.obnovo.tennisforyou&hl=ko");

		return shareIntent;
	}

	/**
	 * The hide methods only change flags. They take effect the next time onCreateOptionsMenu runs.
	 */
	public void hideSearchMenu() {
		isMenuSearch = false;
	}

	public void hideEditMenu() {
		isMenuEdit = false;
	}

	public void hideBookmarkMenu() {
		isMenuBookmark = false;
	}

	public void hideNewsMenu() {
		isMenuNews = false;
	}
}
