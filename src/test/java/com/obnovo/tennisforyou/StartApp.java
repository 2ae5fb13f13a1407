/*
 * Resolves the launcher activity through the package manager and builds it with Robolectric. It
 * then walks the view tree printing visible text and draws the decor view into a bitmap saved as
 * PNG. The feed server runs throughout so any feeds the screen loads get answers. Nothing is
 * asserted: the run fails only when a step throws.
 */
package com.obnovo.tennisforyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android does, from the manifest's launcher, with the stand-in feed server
 * answering its feeds; prints what the screen shows and saves a picture of it as target/start.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Started before the try so the finally always stops it and clears the proxy, even when
		// building or drawing throws.
		HttpServer server = Feeds.serve();
		try {
			Context context = RuntimeEnvironment.getApplication();
			// Resolved from the manifest's launcher entry; with none, launch is null and the next
			// line throws.
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity activity = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

			System.out.println("Screen: " + launch.getComponent().getClassName());
			System.out.println("Title: " + activity.getTitle());
			View root = activity.getWindow().getDecorView();
			print(root);

			// NATIVE graphics mode makes draw paint real pixels. The size is the decor view's
			// after setup laid it out, and createBitmap throws if either side is 0.
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			// The target folder must already exist, as it does after a Maven build; otherwise
			// FileOutputStream throws.
			OutputStream out = new FileOutputStream("target/start.png");
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Picture: target/start.png");
		} finally {
			Feeds.stop(server);
		}
	}

	/**
	 * Depth-first over the tree. A view that is not VISIBLE is skipped along with its whole
	 * subtree. Line breaks become spaces, so the label "Federer, Roger \n(SUI)" prints as
	 * "Federer, Roger  (SUI)" with two spaces.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] "
					+ ((TextView) view).getText().toString().replace("\n", " "));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
