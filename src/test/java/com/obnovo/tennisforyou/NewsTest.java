/*
 * Opens the news screen the way the menu does and checks it three ways: against the served
 * headline feed, against a truncated feed that RSSReader reads directly, and against a proxy port
 * that refuses. Tests that need answers assign server before opening the screen, so the proxy is
 * in place before the screen loads. tearDown stops the server and clears the proxy; in the
 * refused-port test the server is null.
 */
package com.obnovo.tennisforyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obnovo.tennisforyou.activity.AtpRssActivity;
import com.obnovo.tennisforyou.activity.MainActivity;
import com.obnovo.tennisforyou.rss.RSSReader;
import com.obnovo.tennisforyou.rss.RSSReaderException;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private HttpServer server;

	@After
	public void tearDown() {
		Feeds.stop(server);
	}

	/**
	 * Goes through MainActivity's news menu item rather than building AtpRssActivity alone, so the
	 * screen gets exactly the intent the app sends; the assert fails early if the item starts
	 * another screen.
	 */
	private static AtpRssActivity openNews() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_news));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(AtpRssActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(AtpRssActivity.class, next).setup().get();
	}

	@Test
	public void newsItemShowsOnePagePerHeadline() throws Exception {
		server = Feeds.serve();
		AtpRssActivity news = openNews();
		final ViewPager pager = (ViewPager) news.findViewById(R.id.pager);
		// The adapter appears only once the feed has loaded, so the test polls for it instead of
		// reading it at once.
		Feeds.waitUntil(() -> pager.getAdapter() != null);

		PagerAdapter adapter = pager.getAdapter();
		// Three pages, one per headline, with the titles the served feed file holds.
		assertEquals(3, adapter.getCount());
		assertEquals("Djokovic opens the season with a win", adapter.getPageTitle(0));
		assertEquals("Federer adds a new coach", adapter.getPageTitle(1));
		assertEquals("Nadal back on the practice court", adapter.getPageTitle(2));

		// The pager starts on the first headline, whose page is the pager's first child, so that
		// page's title, description and date views can be read directly.
		assertEquals(0, pager.getCurrentItem());
		assertEquals("Djokovic opens the season with a win",
				((TextView) pager.getChildAt(0).findViewById(R.id.news_title)).getText().toString());
		assertEquals("Novak Djokovic won his first match of the season in straight sets & moves on.",
				((TextView) pager.getChildAt(0).findViewById(R.id.news_description)).getText().toString());
		assertEquals("Mon, 06 Jan 2014 10:00:00 GMT",
				((TextView) pager.getChildAt(0).findViewById(R.id.news_date)).getText().toString());
	}

	@Test
	public void readerRefusesAFeedThatIsNotXml() throws Exception {
		File broken = File.createTempFile("feed", ".xml");
		// The title, item and channel are never closed, so parsing fails; a file: URI lets
		// RSSReader read the file with no server or proxy.
		Files.write(broken.toPath(), "<rss><channel><item><title>cut</item>".getBytes("UTF-8"));
		try {
			new RSSReader().load(broken.toURI().toString());
			fail();
		} catch (RSSReaderException e) {
			// RSSReader reports the failure as its own exception and keeps the parser's exception
			// as the cause.
			assertTrue(e.getCause() instanceof XmlPullParserException);
		}
	}

	@Test
	public void noAnswerShowsTheError() throws Exception {
		Feeds.unreachable();
		AtpRssActivity news = openNews();
		// The alert comes from the failed fetch, so the test waits for it the same way it waits
		// for the adapter.
		Feeds.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		// The message is the chart_list_error string, the same one the video list shows on a
		// refused connection.
		assertEquals(news.getString(R.string.chart_list_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
