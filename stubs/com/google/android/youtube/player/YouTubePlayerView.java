// Stand-in for the YouTube Android Player API's YouTubePlayerView (the real API needs the YouTube
// app, which is not here): a plain view that reports a successful initialization to its listener
// and shows the id of the video its player was given.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		// Always succeeds and shows the id as text; the real view may fail, and it plays the
		// video.
		listener.onInitializationSuccess(this, new YouTubePlayer() {
			@Override
			public void loadVideo(String videoId) {
				setText(videoId);
			}
		}, false);
	}
}
