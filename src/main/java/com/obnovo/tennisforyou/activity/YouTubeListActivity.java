/*
 * Drives one list screen from two sources. In bookmark mode the adapter is built on the bookmark
 * manager's own list; otherwise it starts from an empty list that updateUI fills after a
 * YoutubeSearchTask runs. The player arrives asynchronously through onInitializationSuccess and is
 * kept for handling taps. A tap loads a video into that player, a long press toggles the entry in
 * Common.bookmarkPm, and a failed search leads through an alert to finishing the screen.
 */
package com.obnovo.tennisforyou.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.obnovo.tennisforyou.BookmarkManager;
import com.obnovo.tennisforyou.Common;
import com.obnovo.tennisforyou.R;
import com.obnovo.tennisforyou.rss.RSSItem;
import com.obnovo.tennisforyou.task.EntryItem;
import com.obnovo.tennisforyou.task.ReceiveTaskEvent;
import com.obnovo.tennisforyou.task.YoutubeSearchTask;
import com.obnovo.tennisforyou.util.DialogUtil;
import com.obnovo.tennisforyou.util.OnAlertDialogClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos found for a player's lesson, or the bookmarks when started with the
 * "BOOK_LIST" extra. A tap plays the video above the list; a long press adds or removes the
 * bookmark.
 */
public class YouTubeListActivity extends CommonActivity implements ReceiveTaskEvent, OnAlertDialogClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Null until onInitializationSuccess runs, and onItemClick needs it to be set.
	 */
	private YouTubePlayer player;
	private ArrayAdapter<EntryItem> adapter;
	/**
	 * playerName and lesson stay null in bookmark mode, because they are read from the intent only
	 * for a search.
	 */
	private String playerName;
	private String lesson;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The inflater must exist before setAdapter, whose getView uses it for every row.
		mInflater = LayoutInflater.from(this);
		mMainLayout.addView(mInflater.inflate(R.layout.youtube_list, mMainLayout, false));

		ListView listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		if (getIntent().hasExtra(BookmarkManager.BOOK_LIST)) {
			// The adapter shows the bookmark list itself, so a removal shows at once.
			setAdapter(listView, Common.bookmarkPm.getList());
			super.setTitleBarString(getString(R.string.menu_bookmark));
		} else {
			playerName = getIntent().getStringExtra("PLAYER_EXTRA");
			lesson = getIntent().getStringExtra("TITLE_EXTRA");
			setAdapter(listView, new ArrayList<EntryItem>());
			super.setTitleBarString(playerName + " - " + lesson);
			// The list starts empty, and updateUI(ArrayList) appends the entries that come back.
			new YoutubeSearchTask(this, playerName, getIntent().getStringExtra("SINGER_EXTRA"), 1).execute("");
		}
	}

	private void setAdapter(ListView listView, List<EntryItem> items) {
		adapter = new ArrayAdapter<EntryItem>(this, 0, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled row when one is given. Every field is set again below, so a
				// reused row never shows the previous entry.
				View view = convertView != null ? convertView : mInflater.inflate(R.layout.youtube_item, parent, false);
				EntryItem item = getItem(position);
				((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
				((TextView) view.findViewById(R.id.author)).setText(item.getAuthor());
				((TextView) view.findViewById(R.id.view_count)).setText(String.valueOf(item.getWatcherCount()));
				Common.imageLoader.displayImage(item.getThumbnailURL(), (ImageView) view.findViewById(R.id.thumbnail),
						Common.options);
				return view;
			}
		};
		listView.setAdapter(adapter);
	}

	/**
	 * Gives the base class the player view to initialize after onCreate.
	 */
	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return (YouTubePlayerView) findViewById(R.id.youtube_view);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		this.player = player;
	}

	@Override
	public void updateUI(ArrayList<EntryItem> result) {
		if (result == null) { // network error..
			// NETWORK_ERROR tags this dialog, so onPositiveButtonClick knows to finish the screen.
			DialogUtil.showAlertDialogOneButton(this, getString(R.string.chart_list_error), NETWORK_ERROR);
			return;
		}
		// A bookmark keeps the player and lesson it was found for.
		for (EntryItem item : result) {
			item.setPlayer(playerName);
			item.setLesson(lesson);
		}
		// ArrayAdapter.addAll adds every entry and refreshes the list.
		adapter.addAll(result);
	}

	@Override
	public void updateUI(List<RSSItem> result) {
	}

	@Override
	public void updateDB(boolean isUpdated) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		videoId = adapter.getItem(position).getVideoId();
		// loadVideo loads the chosen id into the player above the list.
		player.loadVideo(videoId);
		// Rebuilds the menu, which shows the share items now that videoId is set.
		invalidateOptionsMenu();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		EntryItem item = adapter.getItem(position);
		// A bookmarked entry is removed and any other entry is added, so repeated long presses
		// alternate.
		if (Common.bookmarkPm.findBookmark(item)) {
			Common.bookmarkPm.remove(item);
		} else {
			Common.bookmarkPm.add(item);
		}
		adapter.notifyDataSetChanged();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

	@Override
	public void onPositiveButtonClick(int requestId) {
		// Only the network error dialog closes the screen, and other request ids do nothing.
		if (requestId == NETWORK_ERROR) {
			finish();
		}
	}

	@Override
	public void onNegativeButtonClick(int requestId) {
	}

	@Override
	public void onPositiveButtonClick(int requestId, Object object) {
	}

	@Override
	public void onNegativeButtonClick(int requestId, Object object) {
	}
}
