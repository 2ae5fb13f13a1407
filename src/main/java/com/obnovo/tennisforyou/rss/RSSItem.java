/*
 * Holds the four texts that RSSReader copies out of an item, which AtpNewsFragment shows on a news
 * page.
 */
package com.obnovo.tennisforyou.rss;

/**
 * One item element of an RSS 2.0 feed. Fields start as "" when the item lacks the element.
 */
public class RSSItem {

	/**
	 * The "" defaults keep the getters non-null unless a setter is given null.
	 */
	private String title = "";
	private String link = "";
	private String description = "";
	private String pubDate = "";

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	public String getPubDate() {
		return pubDate;
	}
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
}
