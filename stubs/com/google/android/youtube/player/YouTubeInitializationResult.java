// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the real API needs
// the YouTube app, which is not here): the reason a player could not start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
	/**
	 * One value only; the real enum has many more, SUCCESS among them.
	 */
	SERVICE_MISSING
}
