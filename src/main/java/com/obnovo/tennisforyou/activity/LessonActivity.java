/*
 * Shows the lesson category buttons for the player chosen on the main screen. onCreate reads the
 * Feed from the intent and shows its title. It then fills Common.lessonManager's shared list,
 * binds each entry to the button with its resid, and writes the feed's player into every entry. A
 * click opens YouTubeListActivity with the lesson's title, search and player. A positive click on
 * the NETWORK_ERROR dialog closes the screen.
 */
package com.obnovo.tennisforyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.obnovo.tennisforyou.Common;
import com.obnovo.tennisforyou.Feed;
import com.obnovo.tennisforyou.FeedLesson;
import com.obnovo.tennisforyou.R;
import com.obnovo.tennisforyou.rss.RSSItem;
import com.obnovo.tennisforyou.task.ChartTask;
import com.obnovo.tennisforyou.util.OnAlertDialogClickListener;

import java.util.ArrayList;

public class LessonActivity extends CommonActivity implements OnAlertDialogClickListener, View.OnClickListener {

	private ChartTask chartTask;
	private ArrayList<RSSItem> list;
	private ListView listView;

	private static final int NETWORK_ERROR = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mInflater = LayoutInflater.from(this);
		mMainLayout.addView(mInflater.inflate(R.layout.activity_lesson, mMainLayout, false));

		// The caller must put a Feed under FEED_SERIALIZALBE. Without it, feed is null and
		// feed.title throws.
		final Feed feed = (Feed) getIntent().getSerializableExtra(Feed.FEED_SERIALIZALBE);
		TextView playerLabel = (TextView) findViewById(R.id.player);
		playerLabel.setText(feed.title);
		super.setTitleBarString(feed.title);

		if (Common.lessonManager != null) {
			Common.lessonManager.init();
		}

		// Every entry's resid must name a Button in activity_lesson. Otherwise findViewById
		// returns null and setOnClickListener throws.
		for (FeedLesson item : Common.lessonManager.feedList) {
			Button bt = (Button) findViewById(item.resid);
			bt.setOnClickListener(this);
			bt.setText(item.title);

			// This changes the shared singleton's entries, so they carry the player of the most
			// recently opened lesson screen.
			item.player = feed.player;
		}

	}

	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return null;
	}

	@Override
	public void onPositiveButtonClick(int requestId) {
		if (requestId == NETWORK_ERROR) {
			finish();
		}
	}

	@Override
	public void onPositiveButtonClick(int requestId, Object arg) {

	}

	@Override
	public void onNegativeButtonClick(int requestId, Object arg) {

	}

	@Override
	public void onNegativeButtonClick(int requestId) {

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		// Buttons whose id is not in the lesson list give null and are ignored.
		FeedLesson feed = Common.lessonManager.getFeed(view.getId());
		if (feed != null) {
			Intent i = new Intent(this, YouTubeListActivity.class);

			i.putExtra("TITLE_EXTRA", feed.title);
			i.putExtra("SINGER_EXTRA", feed.search);
			i.putExtra("PLAYER_EXTRA", feed.player);

			startActivity(i);
		}
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		
	}

}
