/*
 * Carries the underlying IOException or XmlPullParserException as its cause, with the address in
 * the message.
 */
package com.obnovo.tennisforyou.rss;

/**
 * Thrown when a feed address can't be read or its content isn't RSS.
 */
public class RSSReaderException extends Exception {

	private static final long serialVersionUID = 1L;

	public RSSReaderException(String message, Throwable cause) {
		super(message, cause);
	}
}
