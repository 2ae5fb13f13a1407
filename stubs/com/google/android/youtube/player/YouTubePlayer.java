// Stand-in for the YouTube Android Player API's YouTubePlayer (the real API needs the YouTube
// app, which is not here): only the members the app calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {

	/**
	 * Only this overload; the real player also takes a start time in milliseconds.
	 */
	void loadVideo(String videoId);

	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
	}
}
