/*
 * Collects the items that RSSReader parses, and only code in this package can add to it.
 */
package com.obnovo.tennisforyou.rss;

import java.util.ArrayList;
import java.util.List;

public class RSSFeed {

	private final List<RSSItem> items = new ArrayList<RSSItem>();

	void addItem(RSSItem item) {
		items.add(item);
	}

	/** The feed's items in the order the feed lists them. */
	public List<RSSItem> getItems() {
		// Returns the list itself, not a copy.
		return items;
	}
}
