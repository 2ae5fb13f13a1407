/*
 * Serializable value object for one video search result, filled field by field by the parser and
 * read by the UI. The stored video URL and the bare video id are linked: setting the URL also
 * derives the id, while setVideoId changes only the id.
 */
package com.obnovo.tennisforyou.task;

import java.io.Serializable;

public class EntryItem implements Serializable {

	/**
	 * Fixed so that already serialized items stay readable; changing it makes them fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 3993543841097666619L;
	private int entryItemNo;
	private String title;
	private String content;
	private String linkAlternate;	// playerURL
	private String thumbnailURL;
	private String author;
	private String published;
	private String id;				// video id URL
	private String vid;
	private String player;
	private int watcherCount;
	private int siteIdx;
	/**
	 * Default false, so only items explicitly marked stand for an empty result.
	 */
	private boolean isNoResult = false;
	private boolean isBookmark;
	/**
	 * Starts as an empty string rather than null, unlike the other text fields.
	 */
	private String lesson = "";
	
	public EntryItem() {
		
	}
	
	public void setEntryItemNo(int entryItemNo) {
		this.entryItemNo = entryItemNo;
	}
	public int getEntryItemNo() {
		return entryItemNo;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getLinkAlternate() {
		return linkAlternate;
	}
	public void setLinkAlternate(String linkAlternate) {
		this.linkAlternate = linkAlternate;
	}
	
	public String getThumbnailURL() {
		return thumbnailURL;
	}
	public void setThumbnailURL(String thumbnailURL) {
		this.thumbnailURL = thumbnailURL;
	}
	
	public void setWatcherCount(int watcherCount) {
		this.watcherCount = watcherCount;
	}
	public int getWatcherCount() {
		return watcherCount;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getAuthor() {
		return author;
	}
	
	public void setSiteIdx(int idx) {
		this.siteIdx = idx;
	}
	public int getSiteIdx() {
		return siteIdx;
	}
	
	public void setIsNoResult(boolean isNoResult) {
		this.isNoResult = isNoResult;
	}
	public boolean getIsNoResult() {
		return isNoResult;
	}
	
	public void setPublished(String published) {
		this.published = published;
	}
	public String getPublished() {
		return published;
	}
	
	public void setVideoIdUrl(String id) {
		this.id = id;
		this.vid = this.id.substring(id.lastIndexOf("/") + 1, id.length());
	}
	public String getVideoIdUrl() {
		return this.id;
	}
	
	public String getVideoId() {
		return this.vid;
	}
	
	public void setPlayer(String player) {
		this.player = player;
	}
	public String getPlayer() {
		return this.player;
	}


	/**
	 * Overwrites only the id; the URL is untouched, so the two getters can disagree, and a later
	 * setVideoIdUrl replaces this value.
	 */
	public void setVideoId(String vid) {
		this.vid = vid;
	}

	public void setBookmark(boolean isBookmark) {
		this.isBookmark = isBookmark;
	}
	public boolean isBookmark() {
		return isBookmark;
	}

	public void setLesson(String lesson) {
		this.lesson = lesson;
	}
	public String getLesson() {
		return lesson;
	}

}
