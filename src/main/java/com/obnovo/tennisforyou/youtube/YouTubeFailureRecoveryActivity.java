/*
 * Gives player screens one place to start the YouTube player. Each subclass names its player view,
 * and this class initializes that view with itself as the listener. Success therefore reaches the
 * subclass's onInitializationSuccess, and failure is handled here.
 */
package com.obnovo.tennisforyou.youtube;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.obnovo.tennisforyou.R;

/**
 * Initializes the screen's player view, if it has one, once the screen is created, and tells the
 * user when the player could not start.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// onPostCreate runs after the subclass's onCreate, so its layout and the player view that
		// the provider looks up already exist.
		super.onPostCreate(savedInstanceState);

		// Screens without a player return null.
		YouTubePlayer.Provider provider = getYouTubePlayerProvider();
		if (provider != null) {
			provider.initialize(DeveloperKey.DEVELOPER_KEY, this);
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
		// The name of errorReason fills the argument of the error_player string.
		Toast.makeText(this, getString(R.string.error_player, errorReason.toString()), Toast.LENGTH_LONG).show();
	}

	protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
