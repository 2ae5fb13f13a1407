/*
 * Opens the address, runs an XmlPullParser over the stream and turns each item element into an
 * RSSItem. Every read or parse failure is wrapped in an RSSReaderException.
 */
package com.obnovo.tennisforyou.rss;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads an RSS 2.0 feed from an address: the title, link, description and pubDate of each item.
 */
public class RSSReader {

	public RSSFeed load(String url) throws RSSReaderException {
		// Stays null when opening fails, so the finally block skips the close.
		InputStream stream = null;
		try {
			stream = new URL(url).openStream();
			return parse(stream);
		} catch (IOException e) {
			// A malformed address throws MalformedURLException, which is an IOException, so it
			// also reports "Can't read".
			throw new RSSReaderException("Can't read " + url, e);
		} catch (XmlPullParserException e) {
			throw new RSSReaderException("Not an RSS feed: " + url, e);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					// A failed close is only printed, so the parsed feed is still returned.
					e.printStackTrace();
				}
			}
		}
	}

	private RSSFeed parse(InputStream stream) throws XmlPullParserException, IOException {
		XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
		// A null encoding lets the parser detect it from the XML declaration.
		xpp.setInput(stream, null);

		RSSFeed feed = new RSSFeed();
		RSSItem item = null;
		for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
			if (eventType == XmlPullParser.START_TAG) {
				String tag = xpp.getName();
				// Tag names match case-sensitively, so an element named Title is ignored.
				if (tag.equals("item")) {
					item = new RSSItem();
				} else if (item != null) {
					// Only the item's own elements are read; the channel's title and link are not.
					if (tag.equals("title")) {
						// nextText returns the element's text and leaves the parser on the end
						// tag, and it throws if the element holds child elements. For example, "
						// Final " becomes "Final".
						item.setTitle(xpp.nextText().trim());
					} else if (tag.equals("link")) {
						item.setLink(xpp.nextText().trim());
					} else if (tag.equals("description")) {
						item.setDescription(xpp.nextText().trim());
					} else if (tag.equals("pubDate")) {
						item.setPubDate(xpp.nextText().trim());
					}
				}
			} else if (eventType == XmlPullParser.END_TAG && xpp.getName().equals("item")) {
				feed.addItem(item);
				item = null;
			}
		}
		return feed;
	}
}
