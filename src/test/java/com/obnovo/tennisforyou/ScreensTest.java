/*
 * Checks the screens that load no feeds: the start screen's title, ad view and ten player buttons,
 * the lesson screen the Federer button opens, and the settings and clear-cache menu items. Each
 * test builds MainActivity first; the assertions then read the lists in Common, fm and
 * lessonManager, that building the screens has filled. No proxy or server is set up.
 */
package com.obnovo.tennisforyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.obnovo.tennisforyou.activity.LessonActivity;
import com.obnovo.tennisforyou.activity.MainActivity;
import com.obnovo.tennisforyou.util.DialogUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Ordered so that BUTTONS[i] is the button showing entry i of Common.fm.feedList.
	 */
	private static final int[] BUTTONS = {R.id.no1, R.id.no2, R.id.no3, R.id.no4, R.id.no5, R.id.no6, R.id.no7,
			R.id.no8, R.id.no9, R.id.no10};

	@Test
	public void startShowsTitleAdAndTenPlayers() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(main.getString(R.string.title_main), main.getTitle());
		assertTrue(main.findViewById(R.id.adView) instanceof AdView);
		// Ten entries, one per button, so the loop below covers the whole list.
		assertEquals(10, Common.fm.feedList.size());
		for (int i = 0; i < BUTTONS.length; i++) {
			assertEquals(Common.fm.feedList.get(i).title, ((Button) main.findViewById(BUTTONS[i])).getText().toString());
		}
		// A label holds the name, a space and a line break, then the country in brackets; no2 is
		// Federer, which the lesson tests rely on.
		assertEquals("Federer, Roger \n(SUI)", ((Button) main.findViewById(R.id.no2)).getText().toString());

		// Called directly; the menu layout is then GONE, so it takes no room rather than just
		// being invisible.
		main.hideMenu();
		assertEquals(View.GONE, main.findViewById(R.id.menu_layout).getVisibility());
	}

	@Test
	public void playerButtonOpensHisLessons() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.no2).performClick();

		// The click only records the started intent; the test builds LessonActivity from it so the
		// extras it carries reach the lesson screen.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LessonActivity.class.getName(), next.getComponent().getClassName());
		LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, next).setup().get();

		assertEquals("Federer, Roger \n(SUI)", ((TextView) lesson.findViewById(R.id.player)).getText().toString());
		assertEquals("Federer, Roger \n(SUI)", lesson.getTitle());
		// Federer has eleven lessons. Each one's resid names the button that shows its title, and
		// each is tagged with his surname rather than the full label.
		assertEquals(11, Common.lessonManager.feedList.size());
		for (FeedLesson item : Common.lessonManager.feedList) {
			assertEquals(item.title, ((Button) lesson.findViewById(item.resid)).getText().toString());
			assertEquals("Federer", item.player);
		}
	}

	@Test
	public void settingsShowsInfoAndClearCacheEmptiesDiscCache() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A file created in the image loader's disk cache directory gives clear-cache something to
		// delete; createNewFile returns false if the file already exists, which fails the test.
		File cached = new File(Common.imageLoader.getDiskCache().getDirectory(), "thumbnail");
		assertTrue(cached.createNewFile());

		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
		// The settings item shows the info text as an alert dialog message.
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.info_message), shadowOf(info).getMessage().toString());

		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_clear_cache));
		// Idling the main looper runs what clear-cache queued there. Afterwards the progress
		// dialog it showed must be closed, the file gone and DialogUtil.threadCount back at 0.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		assertFalse(cached.exists());
		assertEquals(0, DialogUtil.threadCount);
	}
}
