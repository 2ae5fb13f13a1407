/*
 * Gives PackageMonitor's register and unregister empty bodies, so the monitor never reaches the
 * package manager; isInAndroidSdk is false because the class lives in the framework's internal
 * package.
 */
package com.obnovo.tennisforyou;

import android.content.Context;
import android.os.Looper;
import android.os.UserHandle;

import com.android.internal.content.PackageMonitor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ShareActionProvider registers a PackageMonitor, whose package manager callback Robolectric
 * doesn't support at sdk 35: registering does nothing here.
 */
@Implements(value = PackageMonitor.class, isInAndroidSdk = false)
public class ShadowPackageMonitor {

	@Implementation
	protected void register(Context context, Looper thread, UserHandle user, boolean externalStorage) {
	}

	/**
	 * Empty like register, so the pair stays balanced: nothing was registered for it to undo.
	 */
	@Implementation
	protected void unregister() {
	}
}
