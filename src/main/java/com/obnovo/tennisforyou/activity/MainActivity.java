/*
 * The entry screen. After the base setup, Common.initManager(this) prepares the shared managers.
 * Each Feed in Common.fm.feedList is then bound to the button with its resid and labelled with its
 * title. A click finds the Feed by button id and passes it as a serializable extra to
 * LessonActivity. The ReceiveTaskEvent callbacks do nothing.
 */
package com.obnovo.tennisforyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.android.youtube.player.YouTubePlayer;
import com.obnovo.tennisforyou.Common;
import com.obnovo.tennisforyou.Feed;
import com.obnovo.tennisforyou.R;
import com.obnovo.tennisforyou.rss.RSSItem;
import com.obnovo.tennisforyou.task.EntryItem;
import com.obnovo.tennisforyou.task.ReceiveTaskEvent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends CommonActivity implements View.OnClickListener, ReceiveTaskEvent {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mInflater = LayoutInflater.from(this);
		mMainLayout.addView(mInflater.inflate(R.layout.main_activity, mMainLayout, false));
		super.setTitleBarString(getString(R.string.title_main));

		// Must run before the loop below, which reads Common.fm.
		Common.initManager(this);

		for (Feed feed : Common.fm.feedList) {
		    Button bt = (Button)findViewById(feed.resid);
		    bt.setOnClickListener(this);
		    bt.setText(feed.title);
		}
	}

	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return null;
	}

    @Override
    public void onClick(View btn) {
    	super.onClick(btn);
    	
        // Ids with no matching Feed return null, and the click is ignored.
        Feed feed = Common.fm.getFeed(btn.getId());
        if(feed != null) {
            Intent i = new Intent(this, LessonActivity.class);
            i.putExtra(Feed.FEED_SERIALIZALBE , feed);
            startActivity(i);
        }
    }

	@Override
	public void updateUI(ArrayList<EntryItem> chartList) {

	}

	@Override
	public void updateDB(boolean isDBInsert) {

	}

	@Override
	public void updateUI(List<RSSItem> chartList) {
		
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		
	}

}
