// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (the real API needs the
// YouTube app, which is not here): a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Adds nothing to Activity; the real class also runs its player views' lifecycle.
 */
public class YouTubeBaseActivity extends Activity {
}
