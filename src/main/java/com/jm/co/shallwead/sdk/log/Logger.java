/*
 * Reports an error by printing its stack trace to standard error.
 */
package com.jm.co.shallwead.sdk.log;

public class Logger {

	public static void error(Throwable t) {
		t.printStackTrace();
	}
}
