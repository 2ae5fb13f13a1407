/*
 * Routes the JVM's plain HTTP traffic to a loopback port by setting the http.proxyHost and
 * http.proxyPort system properties, so the app's feed addresses stay unchanged. Tests call serve
 * or unreachable before opening a screen and call stop afterwards, because the properties are
 * process-wide and would otherwise reach the next test. waitUntil polls by draining Robolectric's
 * main looper, which is where results from the app's background work arrive.
 */
package com.obnovo.tennisforyou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

/**
 * Points the JVM's HTTP proxy at the stand-in feed server serving stubs/feeds, or at a closed
 * port, and waits for the app's network tasks.
 */
public class Feeds {

	public static HttpServer serve() throws IOException {
		// Port 0 lets the system pick a free port, which is read back from the started server's
		// address; the folder path resolves against the working directory.
		HttpServer server = FeedServer.start(0, new File("stubs/feeds"));
		proxy(server.getAddress().getPort());
		return server;
	}

	/** No server answers: every feed address is refused. */
	public static void unreachable() throws IOException {
		// Binding port 0 and closing at once gives a port that was just free and now has no
		// listener, so proxied connections to it are refused.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		proxy(socket.getLocalPort());
	}

	private static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	public static void stop(HttpServer server) {
		if (server != null) {
			server.stop(0);
		}
		// Cleared even when server is null, as after unreachable, so a refused-port proxy never
		// outlives its test.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Runs the main looper until the condition holds, as background tasks post their results. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// The deadline is 20 seconds with a check about every 20 ms, so at most about 1000 rounds;
		// the sleep runs only after a check fails.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
		}
		throw new AssertionError("timed out");
	}
}
