/*
 * Follows the path from the start screen to a lesson's video list: Federer's button, then his
 * Forehand lesson, opens YouTubeListActivity, which searches the feed server. The tests check the
 * listed entries, the parser on an indented feed, the error dialog, playing and sharing, and
 * bookmarking into Common.sqlliteManager and reading the bookmarks back. setUp builds a fresh
 * MainActivity for each test. Tests that need answers assign server before opening the list, and
 * tearDown stops it.
 */
package com.obnovo.tennisforyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ActivityChooserModel;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.obnovo.tennisforyou.activity.LessonActivity;
import com.obnovo.tennisforyou.activity.MainActivity;
import com.obnovo.tennisforyou.activity.YouTubeListActivity;
import com.obnovo.tennisforyou.task.EntryItem;
import com.obnovo.tennisforyou.task.YoutubeSearchParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

	private HttpServer server;
	/**
	 * Built fresh in setUp for every test; it is the starting screen for forehandList and for the
	 * bookmark menu.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		Feeds.stop(server);
	}

	/** Federer's lessons, then the Forehand lesson's videos. */
	private YouTubeListActivity forehandList() throws Exception {
		// On the start screen no2 is Federer, and on his lesson screen no2 is the Forehand lesson,
		// as the player and lesson asserted later show.
		main.findViewById(R.id.no2).performClick();
		LessonActivity lessons = Robolectric.buildActivity(LessonActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		lessons.findViewById(R.id.no2).performClick();
		Intent next = shadowOf(lessons).getNextStartedActivity();
		assertEquals(YouTubeListActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(YouTubeListActivity.class, next).setup().get();
	}

	private static ListView list(YouTubeListActivity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	private static String text(ListView list, int position, int id) {
		// Passing a null convertView makes the adapter build a fresh row for the position, so rows
		// can be read without the list laying them out.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void lessonListsTheMatchingVideos() throws Exception {
		server = Feeds.serve();
		final YouTubeListActivity videos = forehandList();
		// The search answer arrives asynchronously, so the test polls until the list has rows.
		Feeds.waitUntil(() -> list(videos).getAdapter().getCount() > 0);

		ListView list = list(videos);
		// FeedServer keeps only the videos.txt lines that hold every query word, so 2 is how many
		// of its videos match the search this lesson sends.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Forehand lesson after Federer: footwork drills", text(list, 1, R.id.title));
		assertEquals("Baseline Academy", text(list, 1, R.id.author));
		// The view count shows as the raw digits of the entry's yt:statistics viewCount attribute.
		assertEquals("48211", text(list, 1, R.id.view_count));
		EntryItem first = (EntryItem) list.getAdapter().getItem(0);
		// The id is the first field of the video's line, which FeedServer writes into the entry's
		// id, link and thumbnail addresses.
		assertEquals("kF3dRfH0a1b", first.getVideoId());
		// The feed FeedServer writes has no player or lesson fields, so these come from the
		// screens the test went through.
		assertEquals("Federer", first.getPlayer());
		assertEquals("Forehand", first.getLesson());
	}

	@Test
	public void indentedFeedKeepsEachEntrysText() throws Exception {
		// The newlines and indentation between tags give the parser whitespace text, and the
		// author's name sits one level deeper; each field must still get only its own element's
		// text.
		String feed = "<feed xmlns='http://www.w3.org/2005/Atom'>\n <entry>\n  <id>http://gdata.youtube.com/feeds/api/videos/abc</id>\n"
				+ "  <published>2013-05-01</published>\n  <title>Serve lesson</title>\n"
				+ "  <author>\n   <name>Coach</name>\n  </author>\n </entry>\n</feed>";
		// The parser reads a stream directly, so no server is involved.
		EntryItem item = new YoutubeSearchParser().run(new ByteArrayInputStream(feed.getBytes("UTF-8"))).get(0);

		assertEquals("http://gdata.youtube.com/feeds/api/videos/abc", item.getVideoIdUrl());
		assertEquals("2013-05-01", item.getPublished());
		assertEquals("Serve lesson", item.getTitle());
		assertEquals("Coach", item.getAuthor());
	}

	@Test
	public void noAnswerShowsTheErrorWhoseButtonClosesTheScreen() throws Exception {
		Feeds.unreachable();
		YouTubeListActivity videos = forehandList();
		Feeds.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(videos.getString(R.string.chart_list_error), shadowOf(alert).getMessage().toString());
		// The positive button closes the screen; idling runs the click's queued work before
		// isFinishing is read.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(videos.isFinishing());
	}

	@Test
	public void tapPlaysTheVideoAndSharesItsAddress() throws Exception {
		server = Feeds.serve();
		final YouTubeListActivity videos = forehandList();
		Feeds.waitUntil(() -> list(videos).getAdapter().getCount() > 0);
		// MenuBuilder gives a real menu to fill outside the framework; before a video is chosen,
		// the share item is hidden.
		Menu menu = new MenuBuilder(videos);
		videos.onCreateOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.action_share).isVisible());

		// Clicking the first row loads its video; the player view here only shows the id as text,
		// which the next assert reads.
		shadowOf(list(videos)).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("kF3dRfH0a1b", ((TextView) videos.findViewById(R.id.youtube_view)).getText().toString());
		// invalidateOptionsMenu has the framework build the menu anew.
		menu = new MenuBuilder(videos);
		videos.onCreateOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.action_share).isVisible());
		assertTrue(menu.findItem(R.id.menu_item_share_action_provider_overflow).isVisible());
		// Both share providers keep their intent in the chooser model of this history file.
		Intent share = ActivityChooserModel.get(videos, "share_history.xml").getIntent();
		// The shared text is the watch address built from the video id, the same form as the link
		// in each entry FeedServer writes.
		assertEquals("http://www.youtube.com/watch?v=kF3dRfH0a1b", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void longPressBookmarksAndTheBookmarkListKeepsThem() throws Exception {
		// With no bookmarks saved, the menu item shows an alert instead of opening a list.
		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_bookmark));
		assertEquals(main.getString(R.string.no_item_bookmark),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		server = Feeds.serve();
		final YouTubeListActivity videos = forehandList();
		Feeds.waitUntil(() -> list(videos).getAdapter().getCount() > 0);
		String title = "Federer Forehand lesson: the take-back in slow motion";

		// The listener is called directly with a null view. The long press toggles: the first one
		// adds the first row's video and the second removes it.
		list(videos).getOnItemLongClickListener().onItemLongClick(list(videos), null, 0, 0);
		assertEquals(title + " " + videos.getString(R.string.add_bookmark), ShadowToast.getTextOfLatestToast());
		// Read back from the database rather than the list, which shows the bookmark was stored.
		assertEquals("kF3dRfH0a1b", Common.sqlliteManager.getAllItems().get(0).getVideoId());

		list(videos).getOnItemLongClickListener().onItemLongClick(list(videos), null, 0, 0);
		assertEquals(title + " " + videos.getString(R.string.remove_bookmark), ShadowToast.getTextOfLatestToast());
		assertTrue(Common.sqlliteManager.getAllItems().isEmpty());

		// Closed and opened again, the database takes the next bookmark and leaves no cursor open.
		Common.sqlliteManager.closeDB();
		Common.sqlliteManager.openDB();
		// The third press comes after reopening the database, so the bookmark count goes 1, 0,
		// then 1 again; the bookmark list below checks that one.
		list(videos).getOnItemLongClickListener().onItemLongClick(list(videos), null, 0, 0);
		// ShadowCloseGuard collects the reports for objects released without being closed; any
		// report mentioning a cursor fails the test, with its message as the failure text.
		for (Throwable open : ShadowCloseGuard.getErrors()) {
			assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
		}
		// A restart runs initManager anew, which loads the bookmarks from the database.
		Common.initManager(main);
		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_bookmark));
		Intent next = shadowOf(main).getNextStartedActivity();
		// Bookmark mode is marked by a BOOK_LIST extra whose value is its own key.
		assertEquals("BOOK_LIST", next.getStringExtra("BOOK_LIST"));
		YouTubeListActivity bookmarks = Robolectric.buildActivity(YouTubeListActivity.class, next).setup().get();

		ListView list = list(bookmarks);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(title, text(list, 0, R.id.title));
		EntryItem saved = (EntryItem) list.getAdapter().getItem(0);
		// Player and lesson survive the database round trip along with the title and id.
		assertEquals("Federer", saved.getPlayer());
		assertEquals("Forehand", saved.getLesson());

		// Playing a bookmark works as from search results: the id appears in the player view.
		shadowOf(list).performItemClick(0);
		assertEquals("kF3dRfH0a1b", ((TextView) bookmarks.findViewById(R.id.youtube_view)).getText().toString());
	}
}
