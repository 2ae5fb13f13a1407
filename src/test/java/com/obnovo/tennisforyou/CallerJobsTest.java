/*
 * Runs the app's helpers under Robolectric against a recording Caller activity. The helpers
 * covered are the XML chart parser, the network feed loader, alert dialogs, the shared progress
 * dialog and its counter, notifications and process killing. Each test inspects what a helper did
 * through the Caller's records, Common's shared lists or Robolectric shadows. Posted work runs
 * only when the main looper is idled.
 */
package com.obnovo.tennisforyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.obnovo.tennisforyou.activity.MainActivity;
import com.obnovo.tennisforyou.rss.RSSItem;
import com.obnovo.tennisforyou.task.EntryItem;
import com.obnovo.tennisforyou.task.ReceiveTaskEvent;
import com.obnovo.tennisforyou.util.BackgroudThread;
import com.obnovo.tennisforyou.util.DialogUtil;
import com.obnovo.tennisforyou.util.OnAlertDialogClickListener;
import com.obnovo.tennisforyou.util.SystemServiceUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CallerJobsTest {

	/** A caller's screen: records what the app's tasks and dialogs hand it. */
	public static class Caller extends Activity implements ReceiveTaskEvent, OnAlertDialogClickListener {
		/**
		 * Records button callbacks in the order they arrive, each as kind, request id and, when
		 * given, the object.
		 */
		final List<String> calls = new ArrayList<String>();
		/**
		 * Stays null until updateUI(List) delivers items, which is what the network test waits
		 * for.
		 */
		List<RSSItem> rss;

		@Override public void updateUI(ArrayList<EntryItem> result) { }
		@Override public void updateUI(List<RSSItem> result) { rss = result; }
		@Override public void updateDB(boolean isUpdated) { }
		@Override public void onPositiveButtonClick(int requestId) { calls.add("positive " + requestId); }
		@Override public void onNegativeButtonClick(int requestId) { calls.add("negative " + requestId); }
		@Override public void onPositiveButtonClick(int requestId, Object object) { calls.add("positive " + requestId + " " + object); }
		@Override public void onNegativeButtonClick(int requestId, Object object) { calls.add("negative " + requestId + " " + object); }
	}

	private static Caller caller() {
		// setup drives the activity through create, start and resume, so it is a running screen
		// that dialogs can use.
		return Robolectric.buildActivity(Caller.class).setup().get();
	}

	@Test
	public void xmlParserAddsOneChartItemPerRssElement() throws Exception {
		File xml = File.createTempFile("chart", ".xml");
		Files.write(xml.toPath(), ("<chart><rss><title>First</title><link>http://a</link><desc>One</desc>"
				+ "<pubDate>Mon</pubDate><guid>g1</guid></rss><rss><TITLE>Second</TITLE></rss></chart>").getBytes("UTF-8"));
		// Common.chartList is shared static state, so it is cleared before parsing.
		Common.chartList.clear();

		new XmlDomParser().parserArticle(new Feed("Chart", xml.toURI().toString(), 0));

		assertEquals(2, Common.chartList.size());
		ChartItem first = Common.chartList.get(0);
		assertEquals("First", first.title);
		assertEquals("http://a", first.link);
		assertEquals("One", first.desc);
		assertEquals("Mon", first.pubDate);
		assertEquals("g1", first.guid);
		// The second element uses TITLE in upper case yet still fills title, and its missing link
		// reads as "".
		assertEquals("Second", Common.chartList.get(1).title);
		assertEquals("", Common.chartList.get(1).link);
	}

	@Test
	public void networkFeedHandsTheParsedItemsToTheCaller() throws Exception {
		HttpServer server = Feeds.serve();
		// The server is stopped in finally, even when an assertion fails.
		try {
			final Caller caller = caller();
			new FeedManager().getNetworkFeed(caller, new Feed("ATP", Common.ATP_RSS_URL, 0));
			// The feed arrives later, so the test polls until updateUI(List) has set rss.
			Feeds.waitUntil(() -> caller.rss != null);

			assertEquals(3, caller.rss.size());
			assertEquals("Federer adds a new coach", caller.rss.get(1).getTitle());
			assertEquals("http://www.atpworldtour.com/news/federer-new-coach", caller.rss.get(1).getLink());
		} finally {
			Feeds.stop(server);
		}
	}

	@Test
	public void alertButtonsReachTheListener() {
		Caller caller = caller();

		DialogUtil.showAlertDialog(caller, "two", 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		DialogUtil.showAlertDialog(caller, "two with object", 2, "obj");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		DialogUtil.showAlertDialogOneButton(caller, "one", 3);
		AlertDialog one = ShadowAlertDialog.getLatestAlertDialog();
		// A one-button dialog hides its negative button.
		assertEquals(View.GONE, one.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		one.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		DialogUtil.showAlertDialogOneButton(caller, "one with object", 4, "obj");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so that any work the clicks posted has run.
		shadowOf(Looper.getMainLooper()).idle();

		// Four dialogs give four calls, in order, and the variants with an object append "obj".
		assertEquals("[negative 1, positive 2 obj, positive 3, positive 4 obj]", caller.calls.toString());
	}

	@Test
	public void progressDialogClosesWhenTheCountReturnsToZero() throws Exception {
		Caller caller = caller();
		DialogUtil.notifiedDisabled(caller);
		DialogUtil.notifiedDisabled(caller);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());

		DialogUtil.notifiedEnabled();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(progress.isShowing());

		// The count goes to 2 after the two disables and to 1 after one enable, then to 0 after
		// two more enables rather than -1, as the asserts below show.
		DialogUtil.notifiedEnabled();
		DialogUtil.notifiedEnabled();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
		assertEquals(0, DialogUtil.threadCount);

		// A cancelled task releases its count too.
		BackgroudThread task = new BackgroudThread(caller) {
			@Override
			protected String doInBackground(String... params) {
				try {
					// Sleeps long enough that only the cancel can end the task.
					Thread.sleep(60000);
				} catch (InterruptedException e) {
				}
				return null;
			}
		};
		task.execute("");
		shadowOf(Looper.getMainLooper()).idle();
		final Dialog running = ShadowDialog.getLatestDialog();
		assertTrue(running.isShowing());
		// cancel(true) interrupts the sleep, and the dialog must still close and the count drop
		// back to 0.
		task.cancel(true);
		// The close is not immediate, so the test polls for it.
		Feeds.waitUntil(() -> !running.isShowing());
		assertEquals(0, DialogUtil.threadCount);
	}

	@Test
	public void notificationOpensTheGivenScreenAndKillEndsOwnProcess() {
		Context context = caller();
		// 7 is the notification id, which is used below to fetch it.
		SystemServiceUtil.showNotification(context, MainActivity.class, 7, "New lessons");

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> all = shadowOf(manager).getAllNotifications();
		assertEquals(1, all.size());
		Notification notification = shadowOf(manager).getNotification(7);
		assertEquals("New lessons", notification.tickerText.toString());
		// FLAG_AUTO_CANCEL removes the notification once it is tapped.
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// The tap intent targets the screen class that was passed in.
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		SystemServiceUtil.killProcess(context);
		// ShadowProcess records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
